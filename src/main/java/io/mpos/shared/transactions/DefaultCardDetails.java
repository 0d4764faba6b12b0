/*
 * Wraps the magnetic-stripe information read from a card as the SDK's card details; the value is
 * fixed at construction, and null is not refused.
 */
package io.mpos.shared.transactions;

import io.mpos.shared.paymentdetails.MagstripeInformation;
import io.mpos.transactions.CardDetails;

public class DefaultCardDetails implements CardDetails {
    private final MagstripeInformation magstripeInformation;

    public DefaultCardDetails(MagstripeInformation magstripeInformation) {
        this.magstripeInformation = magstripeInformation;
    }

    public MagstripeInformation getMagstripeInformation() {
        return magstripeInformation;
    }
}
