package io.mpos.shared.provider;

import io.mpos.transactions.TransactionType;

import java.math.BigDecimal;
import java.util.EnumSet;

/** What the backend allows for one scheme and source. */
public class ProcessingOptions {
    /** Workflow behaviours the backend turns on for the accessory. */
    public enum Behavior {
        QUICK_CHIP,
        OVERRIDE_DEFAULT_TERMINAL_PROMPTS,
        PREFER_MERCHANT_LANGUAGE_FOR_ACCESSORY_PROMPTS,
        USE_SHOPPER_LANGUAGE_FOR_ACCESSORY_PROMPTS,
        PREFERRED_AID_SELECTION,
        VOID_ON_MAGSTRIPE_FALLBACK,
        VOID_ON_TRY_ANOTHER_CARD,
        EXTENDED_MAGSTRIPE_SERVICE_CODE_BACKEND_CHECKS,
        FULL_EMV_REFUND_WORKFLOW,
        US_MAGSTRIPE_REQUIRES_CREDIT_DEBIT_SELECTION_BY_MERCHANT,
        CONSUMER_CHOICE
    }

    /** Features the backend turns on for the merchant. */
    public enum Feature {
        PIN_ENTRY_BYPASS,
        OFFLINE_TRANSACTION_PROCESSING,
        US_MAGSTRIPE,
        QUICK_CHIP_REFUND,
        FULL_EMV_REFUND
    }

    /** The cardholder verification the backend asks for; DEFAULT leaves it to the card. */
    public enum CVM {
        DEFAULT,
        NONE,
        PIN,
        SIGNATURE
    }

    private final CVM cvm;
    private final EnumSet<TransactionType> allowedTransactionTypes;
    private final BigDecimal noCvmLimit;

    public ProcessingOptions(CVM cvm, EnumSet<TransactionType> allowedTransactionTypes) {
        this(cvm, allowedTransactionTypes, null);
    }

    /** {@code noCvmLimit}: amounts up to it need no cardholder verification; null for no such limit. */
    public ProcessingOptions(CVM cvm, EnumSet<TransactionType> allowedTransactionTypes, BigDecimal noCvmLimit) {
        this.cvm = cvm;
        this.allowedTransactionTypes = allowedTransactionTypes;
        this.noCvmLimit = noCvmLimit;
    }

    public BigDecimal getNoCvmLimit() {
        return noCvmLimit;
    }

    public CVM getCvm() {
        return cvm;
    }

    public EnumSet<TransactionType> getAllowedTransactionTypes() {
        return allowedTransactionTypes;
    }
}
