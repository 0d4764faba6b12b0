/*
 * Mutable implementation of TransactionParameters: type and currency are fixed at construction,
 * while amount, workflow, scheme and the other fields have setters.
 * TransactionParameters.Builder.build creates one and fills it through those setters. The copy
 * constructor lets code take a snapshot of any TransactionParameters and then change the copy,
 * e.g. set a new amount.
 */
package io.mpos.transactions.parameters;

import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.transactions.Currency;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;

import java.math.BigDecimal;

/** Transaction parameters the SDK may change while preparing (e.g. a tip added to the amount). */
public class DefaultTransactionParameters implements TransactionParameters {
    /**
     * TransactionParameters.isAutoCapture reads this through getType: PREAUTHORIZE gives false,
     * and every other type gives true.
     */
    private final TransactionType type;
    /**
     * Not final, unlike type and currency, so setAmount can replace it. The Builder sets it to
     * BigDecimal.ZERO for balance inquiry, cashout and verification.
     */
    private BigDecimal amount;
    private final Currency currency;
    private TransactionWorkflowType workflow;
    private String subject;
    private String customIdentifier;
    /**
     * The tip already counted inside the amount. Setting it does not change the amount, so code
     * that adds a tip must update both. Example: amount 10.00 with tip 1.50 means 8.50 before the
     * tip.
     */
    private BigDecimal includedTipAmount;
    /**
     * Stays null unless setWorkflowConfiguration is called; TransactionParameters.Builder never
     * sets it.
     */
    private MotoWorkflowConfiguration workflowConfiguration;
    private String referencedTransactionIdentifier;
    private PaymentDetailsScheme scheme;

    public DefaultTransactionParameters(TransactionType type, BigDecimal amount, Currency currency) {
        this.type = type;
        this.amount = amount;
        this.currency = currency;
    }

    /** A copy; later changes to either do not show in the other. */
    public DefaultTransactionParameters(TransactionParameters parameters) {
        // Type, amount and currency go through the main constructor, and the remaining fields are
        // copied one by one. BigDecimal, String and enum values are immutable, so sharing them
        // keeps the copies independent. The shared MotoWorkflowConfiguration has only final
        // fields.
        this(parameters.getType(), parameters.getAmount(), parameters.getCurrency());
        this.workflow = parameters.getWorkflow();
        this.subject = parameters.getSubject();
        this.customIdentifier = parameters.getCustomIdentifier();
        this.includedTipAmount = parameters.getIncludedTipAmount();
        this.workflowConfiguration = parameters.getWorkflowConfiguration();
        this.referencedTransactionIdentifier = parameters.getReferencedTransactionIdentifier();
        this.scheme = parameters.getScheme();
    }

    @Override
    public TransactionType getType() {
        return type;
    }

    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * Accepts null and any sign; nothing here checks the new value against includedTipAmount.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    @Override
    public Currency getCurrency() {
        return currency;
    }

    @Override
    public TransactionWorkflowType getWorkflow() {
        return workflow;
    }

    public void setWorkflow(TransactionWorkflowType workflow) {
        this.workflow = workflow;
    }

    @Override
    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public String getCustomIdentifier() {
        return customIdentifier;
    }

    public void setCustomIdentifier(String customIdentifier) {
        this.customIdentifier = customIdentifier;
    }

    @Override
    public BigDecimal getIncludedTipAmount() {
        return includedTipAmount;
    }

    public void setIncludedTipAmount(BigDecimal includedTipAmount) {
        this.includedTipAmount = includedTipAmount;
    }

    @Override
    public PaymentDetailsScheme getScheme() {
        return scheme;
    }

    public void setScheme(PaymentDetailsScheme scheme) {
        this.scheme = scheme;
    }

    @Override
    public String getReferencedTransactionIdentifier() {
        return referencedTransactionIdentifier;
    }

    public void setReferencedTransactionIdentifier(String referencedTransactionIdentifier) {
        this.referencedTransactionIdentifier = referencedTransactionIdentifier;
    }

    @Override
    public MotoWorkflowConfiguration getWorkflowConfiguration() {
        return workflowConfiguration;
    }

    public void setWorkflowConfiguration(MotoWorkflowConfiguration workflowConfiguration) {
        this.workflowConfiguration = workflowConfiguration;
    }

    @Override
    public String toString() {
        // Prints only type, amount, currency and tip; subject, identifiers, scheme and workflow
        // are left out. Example: TransactionParameters{CHARGE 10.00 EUR, tip=null}.
        return "TransactionParameters{" + type + " " + amount + " " + currency + ", tip=" + includedTipAmount + "}";
    }
}
