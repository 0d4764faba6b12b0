package io.mpos.accessories.miura.obfuscated;

/**
 * The reader's display lines that prompt for each card field.
 */
public enum CardFieldLine {
    CARD_NUMBER_FIRST_LINE(1),
    CARD_NUMBER_SECOND_LINE(2),
    EXPIRY_DATE_MMYY(3),
    CVV(4);

    private final int lineIndex;

    CardFieldLine(int lineIndex) {
        this.lineIndex = lineIndex;
    }

    public int getLineIndex() {
        return lineIndex;
    }
}
