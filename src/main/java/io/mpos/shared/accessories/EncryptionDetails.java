package io.mpos.shared.accessories;

/**
 * The state of the reader's keys: for card data (SRED), PIN and generic encryption, and whether
 * the reader takes key updates at all.
 */
public class EncryptionDetails {
    private final EncryptionDetailsState sredState;
    private final EncryptionDetailsState pinState;
    private final EncryptionDetailsState genericState;
    private final EncryptionDetailsState keyUpdates;

    public EncryptionDetails(EncryptionDetailsState sredState, EncryptionDetailsState pinState, EncryptionDetailsState genericState, EncryptionDetailsState keyUpdates) {
        this.sredState = sredState;
        this.pinState = pinState;
        this.genericState = genericState;
        this.keyUpdates = keyUpdates;
    }

    public EncryptionDetailsState getSredState() {
        return sredState;
    }

    public EncryptionDetailsState getPinState() {
        return pinState;
    }

    public EncryptionDetailsState getGenericState() {
        return genericState;
    }

    public EncryptionDetailsState getKeyUpdates() {
        return keyUpdates;
    }
}
