/*
 * Holds the currency conversion data in mutable fields that a builder sets one by one, and exposes
 * them through DccDetails. Two status notions coexist. statusDetails starts as NOT_AVAILABLE and
 * changes only when set explicitly. getStatus is worked out on each call from whether
 * supportedSchemes is empty. lookupStatus tracks the progress of a lookup separately, starting at
 * UNKNOWN.
 */
package io.mpos.shared.transactions;

import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.transactions.Currency;
import io.mpos.transactions.DccDetails;
import io.mpos.transactions.DccLookupStatus;
import io.mpos.transactions.DccStatus;
import io.mpos.transactions.DccStatusDetails;

import java.math.BigDecimal;
import java.util.EnumSet;

/** The conversion offered for a transaction and what became of it. */
public class DefaultDccDetails implements DccDetails {
    private BigDecimal rate;
    private BigDecimal convertedAmount;
    private Currency convertedCurrency;
    private BigDecimal markup;
    /**
     * Not kept in step with getStatus: setting schemes leaves this at NOT_AVAILABLE until
     * setStatusDetails is called.
     */
    private DccStatusDetails statusDetails = DccStatusDetails.NOT_AVAILABLE;
    /**
     * Starts empty, so getStatus gives NOT_AVAILABLE until schemes are set. The set is stored and
     * returned as given, so a caller that changes it changes this object too.
     */
    private EnumSet<PaymentDetailsScheme> supportedSchemes = EnumSet.noneOf(PaymentDetailsScheme.class);

    @Override
    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    @Override
    public BigDecimal getConvertedAmount() {
        return convertedAmount;
    }

    public void setConvertedAmount(BigDecimal convertedAmount) {
        this.convertedAmount = convertedAmount;
    }

    @Override
    public Currency getConvertedCurrency() {
        return convertedCurrency;
    }

    public void setConvertedCurrency(Currency convertedCurrency) {
        this.convertedCurrency = convertedCurrency;
    }

    @Override
    public BigDecimal getMarkup() {
        return markup;
    }

    public void setMarkup(BigDecimal markup) {
        this.markup = markup;
    }

    @Override
    public DccStatusDetails getStatusDetails() {
        return statusDetails;
    }

    public void setStatusDetails(DccStatusDetails statusDetails) {
        this.statusDetails = statusDetails;
    }

    public EnumSet<PaymentDetailsScheme> getSupportedSchemes() {
        return supportedSchemes;
    }

    public void setSupportedSchemes(EnumSet<PaymentDetailsScheme> supportedSchemes) {
        this.supportedSchemes = supportedSchemes;
    }

    // used by the payment workflows
    private DccLookupStatus lookupStatus = DccLookupStatus.UNKNOWN;

    /** Offered only for the schemes the backend named when the transaction was registered. */
    public DccStatus getStatus() {
        // One scheme or more gives AVAILABLE and an empty set gives NOT_AVAILABLE.
        // supportedSchemes must not be null here, because isEmpty is called on it.
        return supportedSchemes.isEmpty() ? DccStatus.NOT_AVAILABLE : DccStatus.AVAILABLE;
    }

    public DccLookupStatus getLookupStatus() {
        return lookupStatus;
    }

    public void setDccLookupStatus(DccLookupStatus lookupStatus) {
        this.lookupStatus = lookupStatus;
    }

    /** Fresh details for a transaction that replaces another: the same schemes, nothing looked up yet. */
    public static DefaultDccDetails fromSupportedSchemes(EnumSet<PaymentDetailsScheme> supportedSchemes) {
        // Every other field keeps its default: rate, amounts, currency and markup stay null, and
        // statusDetails stays NOT_AVAILABLE. The given set is shared with the caller, not copied.
        DefaultDccDetails details = new DefaultDccDetails();
        details.setSupportedSchemes(supportedSchemes);
        return details;
    }
}
