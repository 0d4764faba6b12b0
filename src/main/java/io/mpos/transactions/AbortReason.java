package io.mpos.transactions;

/** Why a transaction is aborted. */
public enum AbortReason {
    MERCHANT_ABORTED,
    USER_ABORTED,
    TIMED_OUT,
    ACCESSORY_ERROR,
    ACCESSORY_NOT_WHITELISTED
}
