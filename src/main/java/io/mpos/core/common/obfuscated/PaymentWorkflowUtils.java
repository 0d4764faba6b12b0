package io.mpos.core.common.obfuscated;

/**
 * Timing shared by the payment workflows.
 */
public class PaymentWorkflowUtils {

    /** Milliseconds the display is given between two updates of the same prompt. */
    public static final long DISPLAY_UPDATE_DELAY = 500;
}
