package io.mpos.shared.provider;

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
        US_MAGSTRIPE_REQUIRES_CREDIT_DEBIT_SELECTION_BY_MERCHANT
    }

    /** SDK features the backend turns on for the merchant. */
    public enum Feature {
        PIN_ENTRY_BYPASS,
        OFFLINE_TRANSACTION_PROCESSING
    }
}
