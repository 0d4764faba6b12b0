package io.mpos.specs.emv;

import io.mpos.specs.bertlv.PrimitiveTlv;

/** EMV tag 5F28: the issuer's country as an ISO 3166 number. */
public class TagIssuerCountryCode {

    public static final byte[] TAG_BYTES = {(byte) 0x5F, (byte) 0x28};

    public static NumericTag wrap(PrimitiveTlv tlv) {
        return new NumericTag(tlv);
    }
}
