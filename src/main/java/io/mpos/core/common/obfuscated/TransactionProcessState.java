/*
 * Read access to a transaction process's identifier, transaction parameters and accessory, plus a
 * setter for its state details. ProcessStepsRunner hands this state to each step it executes.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.Accessory;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactions.parameters.TransactionParameters;

public interface TransactionProcessState {

    String getIdentifier();

    void setStateDetails(TransactionProcessDetailsStateDetails stateDetails);

    TransactionParameters getTransactionParameters();

    Accessory getAccessory();

}
