package io.mpos.shared.transactions.actionresponse;

import io.mpos.transactions.actionresponse.TransactionActionResponse;

/** Whether the converted amount was chosen (true) or the original one (false). */
public class TransactionActionDccSelectionResponse implements TransactionActionResponse {
    private final boolean selected;

    public TransactionActionDccSelectionResponse(boolean selected) {
        this.selected = selected;
    }

    public boolean getSelected() {
        return selected;
    }
}
