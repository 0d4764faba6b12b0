/*
 * Whether a keyed field is skipped, may be entered, or must be entered.
 */
package io.mpos.accessories.components.interaction.moto;

public enum MotoInputBehaviour {
    DISABLED,
    OPTIONAL,
    MANDATORY
}
