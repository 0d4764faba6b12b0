package io.mpos.shared.paymentdetails;

/**
 * The service code of a magnetic stripe (ISO/IEC 7813): the first digit says whether the card has
 * a chip, the third which verification and services the issuer allows.
 */
public class MagstripeServiceCode {

    private final String digits;

    public MagstripeServiceCode(String digits) {
        this.digits = digits;
    }

    /** 2 or 6 in the first place: an integrated circuit card, to be read from its chip. */
    public boolean serviceCodeIndicatesChipPresent() {
        return digits.charAt(0) == '2' || digits.charAt(0) == '6';
    }

    /** 3 in the third place restricts the card to cash machines, 4 to cash only. */
    public boolean serviceCodeIndicatesGoodsAndServicesAllowed() {
        return digits.charAt(2) != '3' && digits.charAt(2) != '4';
    }

    /** 0, 3 or 5 in the third place: PIN required. */
    public boolean serviceCodeIndicatesPINRequired() {
        char c = digits.charAt(2);
        return c == '0' || c == '3' || c == '5';
    }

    /** 6 or 7 in the third place: PIN where a PIN pad is present. */
    public boolean serviceCodeIndicatesPINWhenFeasible() {
        char c = digits.charAt(2);
        return c == '6' || c == '7';
    }

    @Override
    public String toString() {
        return digits;
    }
}
