package io.mpos.transactionprovider

import io.mpos.paymentdetails.ContactlessIndicatorState

/** What the reader shows about the transaction besides text (the contactless lights). */
interface TransactionInformation {
    val contactlessIndicatorState: ContactlessIndicatorState
}
