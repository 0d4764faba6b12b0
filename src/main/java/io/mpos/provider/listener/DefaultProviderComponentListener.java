/*
 * Gives every ProviderComponentListener callback an empty body, so a subclass overrides only the
 * events it cares about and the rest are ignored.
 */
package io.mpos.provider.listener;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryState;
import io.mpos.accessories.displayupdate.DisplayUpdateSupport;
import io.mpos.accessories.displayupdate.DisplayUpdateType;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionState;

/** A ProviderComponentListener that ignores everything; override what you need. */
public class DefaultProviderComponentListener implements ProviderComponentListener {
    /**
     * Each of the three methods returns at once and keeps no state.
     */
    @Override
    public void onAccessoryStateChange(Accessory accessory, AccessoryState state) {
    }

    @Override
    public void onDisplayUpdate(String[] lines, DisplayUpdateType type, DisplayUpdateSupport support) {
    }

    @Override
    public void onTransactionStateChange(Transaction transaction, TransactionState state, boolean modeChanged) {
    }
}
