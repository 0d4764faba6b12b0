package io.mpos.transactions;

import io.mpos.errors.MposError;
import io.mpos.paymentdetails.PaymentDetails;

import java.math.BigDecimal;

/** One payment, refund or other money movement, as the SDK sees it while it runs and after. */
public interface Transaction {
    String getIdentifier();

    String getSessionIdentifier();

    BigDecimal getAmount();

    Currency getCurrency();

    TransactionType getType();

    TransactionWorkflowType getWorkflow();

    TransactionMode getMode();

    TransactionStatus getStatus();

    TransactionStatusDetails getStatusDetails();

    TransactionState getState();

    PaymentDetails getPaymentDetails();

    DccDetails getDccDetails();

    GiftCardDetails getGiftCardDetails();

    RefundDetails getRefundDetails();

    MposError getError();

    boolean canBeAborted();
}
