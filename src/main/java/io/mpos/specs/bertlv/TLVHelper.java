package io.mpos.specs.bertlv;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Reads and writes flat lists of BER-TLV items (EMV data). */
public final class TLVHelper {
    private TLVHelper() {
    }

    /** Items one after another; a constructed tag (bit 0x20 of its first byte) is kept as one item with its raw value. */
    public static TlvObject[] deserializeFlatTlvObjects(byte[] data) {
        List<TlvObject> items = new ArrayList<>();
        int i = 0;
        while (i < data.length) {
            int tagStart = i;
            // multi-byte tag: low five bits all set, then bytes while bit 0x80 is set
            if ((data[i++] & 0x1F) == 0x1F) {
                while ((data[i++] & 0x80) != 0) {
                }
            }
            byte[] tag = Arrays.copyOfRange(data, tagStart, i);
            int length = data[i++] & 0xFF;
            if (length > 0x80) {
                int count = length & 0x7F;
                length = 0;
                for (int k = 0; k < count; k++) {
                    length = (length << 8) | (data[i++] & 0xFF);
                }
            }
            byte[] value = Arrays.copyOfRange(data, i, i + length);
            i += length;
            items.add((tag[0] & 0x20) != 0 ? new TlvObject(tag, value) : new PrimitiveTlv(tag, value));
        }
        return items.toArray(new TlvObject[0]);
    }

    public static byte[] serializeFlatTlvObjects(TlvObject[] items) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (items != null) {
            for (TlvObject item : items) {
                byte[] bytes = item.serialize();
                out.write(bytes, 0, bytes.length);
            }
        }
        return out.toByteArray();
    }

    /** The first primitive item with that tag, or null. */
    public static PrimitiveTlv findFirstPrimitiveItemInArray(byte[] tag, TlvObject[] items) {
        if (items != null) {
            for (TlvObject item : items) {
                if (item instanceof PrimitiveTlv && Arrays.equals(item.getTag(), tag)) {
                    return (PrimitiveTlv) item;
                }
            }
        }
        return null;
    }
}
