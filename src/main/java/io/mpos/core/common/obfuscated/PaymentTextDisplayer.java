/*
 * Contract for showing payment progress on an accessory: PIN entry text, completion, processing
 * and remove-card messages. The Runnable is the completion callback. Methods that also take a
 * failure listener report prompt errors there; the listener is typed by status code, or by
 * accessory for showProcessingForAccessory. In CardStep, failures become ERROR_TERMINAL_ERROR, and
 * the methods without a failure listener run the Runnable on failure as well.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.paymentdetails.PinInformation;
import io.mpos.shared.accessories.modules.listener.GenericOperationFailureListener;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Currency;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;

import java.math.BigDecimal;

public interface PaymentTextDisplayer {
    /**
     * Takes no callback, so the caller is not told when the text appears.
     */
    void displayPinInformation(PaymentAccessory accessory, PinInformation pinInformation);

    /**
     * The explicit type lets the caller show a type other than the transaction's own.
     */
    void showCompletedWithType(PaymentAccessory accessory,
                               DefaultTransaction transaction,
                               TransactionType type, Runnable listener);

    void showCompletedWithTypeAndListener(final PaymentAccessory accessory,
                                          final DefaultTransaction transaction, final TransactionType type,
                                          final Runnable listener,
                                          final GenericOperationFailureListener<TransactionStatusDetailsCodes> failureListener);

    void showCompleted(final PaymentAccessory accessory, final DefaultTransaction transaction, Runnable listener);

    void showCompletedWithListener(PaymentAccessory accessory,
                                   final DefaultTransaction transaction,
                                   Runnable listener,
                                   final GenericOperationFailureListener<TransactionStatusDetailsCodes> failureListener);

    /**
     * For moments without a DefaultTransaction, so type, amount and currency are passed
     * separately.
     */
    void showProcessing(final PaymentAccessory accessory,
                        final TransactionType type,
                        Runnable listener,
                        BigDecimal amount,
                        Currency currency,
                        GenericOperationFailureListener<TransactionStatusDetailsCodes> failureListener);

    void showProcessingForAccessory(final PaymentAccessory accessory,
                                    Runnable listener,
                                    GenericOperationFailureListener<Accessory> failureListener);

    /**
     * The two remove-card methods differ only in the prompt CardStep chooses: the status-bearing
     * one or the plain one.
     */
    void showRemoveCard(final PaymentAccessory accessory,
                        final DefaultTransaction transaction,
                        final Runnable listener,
                        final GenericOperationFailureListener<TransactionStatusDetailsCodes> failureListener);

    void showRemoveCardPrompt(final PaymentAccessory accessory,
                              final DefaultTransaction transaction,
                              final Runnable listener,
                              final GenericOperationFailureListener<TransactionStatusDetailsCodes> failureListener);
}
