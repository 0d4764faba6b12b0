package io.mpos.paymentdetails;

/** Where the card data came from. */
public enum PaymentDetailsSource {
    UNKNOWN,
    ICC,
    MAGNETIC_STRIPE,
    MAGNETIC_STRIPE_FALLBACK,
    MANUAL,
    NFC_ICC,
    NFC_MAGSTRIPE,
    BARCODE,
    QR_CODE;

    /** Read with the card in contact with the reader (chip, stripe), not contactless or typed. */
    public boolean isContact() {
        return this == ICC || this == MAGNETIC_STRIPE || this == MAGNETIC_STRIPE_FALLBACK;
    }
}
