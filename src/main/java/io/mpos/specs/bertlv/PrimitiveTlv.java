package io.mpos.specs.bertlv;

/** A TLV item whose value is data, not further items. */
public class PrimitiveTlv extends TlvObject {
    public PrimitiveTlv(byte[] tag, byte[] value) {
        super(tag, value);
    }
}
