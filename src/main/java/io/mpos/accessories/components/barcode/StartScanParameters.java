/*
 * Immutable scan settings, made only through the nested Builder, whose values the private
 * constructor copies at build time. The builder setters chain and may be called in any order; a
 * later call to the same setter replaces the earlier value.
 */
package io.mpos.accessories.components.barcode;

/** How a scan is started: its trigger, its mode and whether the scanner beeps on a code. */
public class StartScanParameters {
    private final BarcodeScanTriggerType triggerType;
    private final BarcodeScanMode scanMode;
    private final boolean beep;

    private StartScanParameters(Builder builder) {
        this.triggerType = builder.triggerType;
        this.scanMode = builder.scanMode;
        this.beep = builder.beep;
    }

    public BarcodeScanTriggerType getTriggerType() {
        return triggerType;
    }

    public BarcodeScanMode getScanMode() {
        return scanMode;
    }

    public boolean isBeep() {
        return beep;
    }

    public static class Builder {
        /**
         * An unset builder gives a button-triggered, single-mode scan with no beep, since the beep
         * flag starts false.
         */
        private BarcodeScanTriggerType triggerType = BarcodeScanTriggerType.BUTTON_PRESSED;
        private BarcodeScanMode scanMode = BarcodeScanMode.SINGLE;
        private boolean beep;

        public Builder triggerType(BarcodeScanTriggerType triggerType) {
            this.triggerType = triggerType;
            return this;
        }

        public Builder mode(BarcodeScanMode scanMode) {
            this.scanMode = scanMode;
            return this;
        }

        public Builder beep(boolean beep) {
            this.beep = beep;
            return this;
        }

        /**
         * Each call makes a new object, so reusing the builder does not change objects already
         * built.
         */
        public StartScanParameters build() {
            return new StartScanParameters(this);
        }
    }
}
