package io.mpos.specs.emv;

/** EMV tag 8A: the issuer's authorisation response code, two ASCII characters. */
public class TagAuthorisationResponseCode {

    public static final byte[] TAG_BYTES = {(byte) 0x8A};
}
