package io.mpos.specs.emv;

import io.mpos.specs.bertlv.PrimitiveTlv;
import io.mpos.specs.helper.ByteHelper;

/**
 * A tag whose value is EMV format n: digits packed two to a byte (BCD), read back as the digit
 * string, leading zeros kept.
 */
public class NumericTag {

    private final PrimitiveTlv tlv;

    NumericTag(PrimitiveTlv tlv) {
        this.tlv = tlv;
    }

    public String getValueAsString() {
        return ByteHelper.toHexShortString(tlv.getValue());
    }
}
