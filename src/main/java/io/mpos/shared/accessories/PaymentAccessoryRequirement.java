package io.mpos.shared.accessories;

/** How a reader's keypad behaves where the payment workflows must adapt to it. */
public enum PaymentAccessoryRequirement {
    /** The abort key on an address entry during a MOTO payment skips the entry. */
    MOTO_ABORT_SKIPS_ENTRY
}
