/*
 * Callbacks for a provider's component changes: an accessory's state, text shown on its display,
 * and a transaction's state.
 */
package io.mpos.provider.listener;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryState;
import io.mpos.accessories.displayupdate.DisplayUpdateSupport;
import io.mpos.accessories.displayupdate.DisplayUpdateType;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionState;

/** Hears what the provider's accessories show and where its transactions are. */
public interface ProviderComponentListener {
    void onAccessoryStateChange(Accessory accessory, AccessoryState state);

    /**
     * The display update comes as an array of lines together with its type and support.
     */
    void onDisplayUpdate(String[] lines, DisplayUpdateType type, DisplayUpdateSupport support);

    void onTransactionStateChange(Transaction transaction, TransactionState state, boolean modeChanged);
}
