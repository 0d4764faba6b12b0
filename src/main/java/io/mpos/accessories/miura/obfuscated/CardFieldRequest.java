package io.mpos.accessories.miura.obfuscated;

/**
 * One card field to enter on the reader, with its prompt lines; a hidden field is not echoed.
 */
public class CardFieldRequest {
    private final CardField field;
    private final int[] lineIndexes;
    private final boolean hidden;

    public CardFieldRequest(CardField field, int[] lineIndexes, boolean hidden) {
        this.field = field;
        this.lineIndexes = lineIndexes;
        this.hidden = hidden;
    }

    public CardField getField() {
        return field;
    }

    public int[] getLineIndexes() {
        return lineIndexes;
    }

    public boolean isHidden() {
        return hidden;
    }
}
