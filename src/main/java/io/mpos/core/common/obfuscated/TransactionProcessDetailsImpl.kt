/*
 * A read-only holder that meets the TransactionProcessDetails interface for the values the mapper
 * computes.
 */
package io.mpos.core.common.obfuscated

import io.mpos.errors.MposError
import io.mpos.transactionprovider.TransactionInformation
import io.mpos.transactionprovider.TransactionProcessDetails
import io.mpos.transactionprovider.TransactionProcessDetailsState
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails

/**
 * Each override is set once from the matching constructor argument. The information array is
 * stored by reference, so changing it afterwards changes what state readers see.
 */
internal class TransactionProcessDetailsImpl(
    transactionProcessDetailsState: TransactionProcessDetailsState,
    transactionProcessDetailsStateDetails: TransactionProcessDetailsStateDetails,
    information: Array<String>,
    error: MposError?,
    transactionInformation: TransactionInformation,
    isAbortable: Boolean,
) : TransactionProcessDetails {
    override val state: TransactionProcessDetailsState = transactionProcessDetailsState
    override val stateDetails: TransactionProcessDetailsStateDetails = transactionProcessDetailsStateDetails
    override val information: Array<String> = information
    override val error: MposError? = error
    override val transactionInformation: TransactionInformation = transactionInformation
    override val isAbortable: Boolean = isAbortable
}
