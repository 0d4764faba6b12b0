package io.mpos.transactionprovider;

/** The coarse state of a scan; each detailed state belongs to one. */
public enum BarcodeScanState {
    INITIALIZED,
    CONNECTING_TO_ACCESSORY,
    SCANNING,
    COMPLETED,
    ABORTED,
    FAILED;

    public static BarcodeScanState fromDetails(BarcodeScanStateDetails details) {
        switch (details) {
            case CONNECTING_TO_ACCESSORY:
            case CONNECTING_TO_ACCESSORY_WAITING_FOR_READER:
                return CONNECTING_TO_ACCESSORY;
            case WAITING_FOR_SCAN:
                return SCANNING;
            case COMPLETED:
                return COMPLETED;
            case ABORTED:
                return ABORTED;
            case FAILED:
                return FAILED;
            default:
                return INITIALIZED;
        }
    }
}
