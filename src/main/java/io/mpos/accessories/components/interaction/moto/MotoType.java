/*
 * The kind of remote order; MotoStrategy takes it into account for the CVV decision.
 */
package io.mpos.accessories.components.interaction.moto;

public enum MotoType {
    MAIL_ORDER,
    TELEPHONE_ORDER
}
