/*
 * Card fields a reader entry can request, with the expiry given as MMYY.
 */
package io.mpos.accessories.miura.obfuscated;

public enum CardField {
    PAN,
    EXPIRY_DATE_MMYY,
    CVV
}
