package io.mpos.shared.helper;

import java.util.Arrays;
import java.util.Base64;

/** Small helpers shared by the SDK's processes. */
public final class Helper {
    private Helper() {
    }

    /** The array padded with nulls (or cut) to exactly size entries; null gives size nulls. */
    public static String[] ensureStringArrayWithSize(String[] array, int size) {
        return array == null ? new String[size] : Arrays.copyOf(array, size);
    }

    /** Whether value is one of the candidates. */
    public static boolean isInEnum(Enum<?> value, Enum<?>[] candidates) {
        for (Enum<?> candidate : candidates) {
            if (candidate == value) {
                return true;
            }
        }
        return false;
    }

    public static byte[] decodeBase64AsBytes(String base64) {
        return Base64.getDecoder().decode(base64);
    }
}
