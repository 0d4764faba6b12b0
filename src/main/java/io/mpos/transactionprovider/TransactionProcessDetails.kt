package io.mpos.transactionprovider

import io.mpos.errors.MposError

/** A snapshot of a transaction process: its stage, step, display lines and error. */
interface TransactionProcessDetails {
    val state: TransactionProcessDetailsState
    val stateDetails: TransactionProcessDetailsStateDetails
    val information: Array<String>
    val error: MposError?
    val transactionInformation: TransactionInformation
    val isAbortable: Boolean
}
