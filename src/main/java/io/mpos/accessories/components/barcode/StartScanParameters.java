package io.mpos.accessories.components.barcode;

/** How to scan: trigger, mode, beep. */
public class StartScanParameters {
    private final BarcodeScanTriggerType triggerType;
    private final BarcodeScanMode scanMode;
    private final boolean beep;

    private StartScanParameters(BarcodeScanTriggerType triggerType, BarcodeScanMode scanMode, boolean beep) {
        this.triggerType = triggerType;
        this.scanMode = scanMode;
        this.beep = beep;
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
        private BarcodeScanTriggerType triggerType = BarcodeScanTriggerType.BUTTON_PRESSED;
        private BarcodeScanMode mode = BarcodeScanMode.SINGLE;
        private boolean beep = true;

        public Builder triggerType(BarcodeScanTriggerType triggerType) {
            this.triggerType = triggerType;
            return this;
        }

        public Builder mode(BarcodeScanMode mode) {
            this.mode = mode;
            return this;
        }

        public Builder beep(boolean beep) {
            this.beep = beep;
            return this;
        }

        public StartScanParameters build() {
            return new StartScanParameters(triggerType, mode, beep);
        }
    }
}
