package io.mpos.shared.accessories;

/** Whether the reader's keys of one kind are in place. */
public enum EncryptionDetailsState {
    READY,
    NOT_READY,
    NOT_AVAILABLE
}
