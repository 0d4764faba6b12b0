/*
 * Immutable CardData that stores the three values passed to its constructor and returns each one
 * unchanged. There are no checks, so any of them may be null or empty.
 */
package io.mpos.accessories.components.interaction;

public class DefaultCardData implements CardData {
    private final String sred;
    private final String ksn;
    private final String maskedPan;

    public DefaultCardData(String sred, String ksn, String maskedPan) {
        this.sred = sred;
        this.ksn = ksn;
        this.maskedPan = maskedPan;
    }

    @Override
    public String getSred() {
        return sred;
    }

    @Override
    public String getKsn() {
        return ksn;
    }

    @Override
    public String getMaskedPan() {
        return maskedPan;
    }
}
