package io.mpos.specs.helper;

/**
 * Hex text of byte arrays.
 */
public final class EnDecodeHelper {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private EnDecodeHelper() {
    }

    public static String toHex(byte[] bytes) {
        StringBuilder out = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            out.append(DIGITS[(b >> 4) & 0xF]).append(DIGITS[b & 0xF]);
        }
        return out.toString();
    }

    /** The hex text of a string's bytes (UTF-8), e.g. "A0" gives "4130". */
    public static String toHex(String text) {
        return toHex(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
