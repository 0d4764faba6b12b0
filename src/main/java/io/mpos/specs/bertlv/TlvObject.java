package io.mpos.specs.bertlv;

/** One BER-TLV item: its tag bytes and value bytes. */
public class TlvObject {
    private final byte[] tag;
    private final byte[] value;

    public TlvObject(byte[] tag, byte[] value) {
        this.tag = tag;
        this.value = value;
    }

    public byte[] getTag() {
        return tag;
    }

    public byte[] getValue() {
        return value;
    }

    /** Tag, length (short or long form) and value, as on the wire. */
    public byte[] serialize() {
        int n = value.length;
        byte[] length = n < 0x80 ? new byte[]{(byte) n}
                : n <= 0xFF ? new byte[]{(byte) 0x81, (byte) n}
                : new byte[]{(byte) 0x82, (byte) (n >> 8), (byte) n};
        byte[] out = new byte[tag.length + length.length + n];
        System.arraycopy(tag, 0, out, 0, tag.length);
        System.arraycopy(length, 0, out, tag.length, length.length);
        System.arraycopy(value, 0, out, tag.length + length.length, n);
        return out;
    }
}
