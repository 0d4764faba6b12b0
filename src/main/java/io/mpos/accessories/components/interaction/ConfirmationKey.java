/*
 * Keys a confirmation prompt can accept, reported through AskForConfirmationListener.success.
 */
package io.mpos.accessories.components.interaction;

public enum ConfirmationKey {
    OK,
    CANCEL,
    BACK,
    NUMERIC
}
