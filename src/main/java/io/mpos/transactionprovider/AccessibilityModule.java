package io.mpos.transactionprovider;

/** The accessibility settings of the transaction screens. */
public interface AccessibilityModule {
}
