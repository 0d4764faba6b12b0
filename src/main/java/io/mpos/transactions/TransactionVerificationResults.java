package io.mpos.transactions;

/** What the issuer's checks of a keyed card's data (CVV, address) gave. */
public interface TransactionVerificationResults {
}
