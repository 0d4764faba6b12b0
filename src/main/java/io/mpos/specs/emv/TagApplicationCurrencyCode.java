package io.mpos.specs.emv;

import io.mpos.specs.bertlv.PrimitiveTlv;

/** EMV tag 9F42: the card application's currency as an ISO 4217 number. */
public class TagApplicationCurrencyCode {

    public static final byte[] TAG_BYTES = {(byte) 0x9F, (byte) 0x42};

    public static NumericTag wrap(PrimitiveTlv tlv) {
        return new NumericTag(tlv);
    }
}
