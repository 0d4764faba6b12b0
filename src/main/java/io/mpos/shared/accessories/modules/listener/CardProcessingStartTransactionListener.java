/*
 * Callbacks through which a card transaction on the reader reports its outcomes and its
 * intermediate steps. Outcomes such as approved, declined, cancel and failure sit beside steps
 * that hand control back mid-flow: online authorization, identification, application selection,
 * PIN updates and currency choice. Two of the methods return a boolean, so the listener answers
 * the caller directly instead of through a later call.
 */
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.paymentdetails.PinInformation;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.paymentdetails.MagstripeInformation;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;
import java.util.List;
import java.util.Locale;

/** Hears a card transaction on the reader, step by step. */
public interface CardProcessingStartTransactionListener {
    void approved(PaymentAccessory accessory, DefaultTransaction transaction);

    void declined(PaymentAccessory accessory, DefaultTransaction transaction);

    void onlineAuthorization(PaymentAccessory accessory, DefaultTransaction transaction);

    void identified(PaymentAccessory accessory, DefaultTransaction transaction);

    void manualApplicationSelection(PaymentAccessory accessory, DefaultTransaction transaction);

    void cancel(PaymentAccessory accessory, DefaultTransaction transaction, AbstractCardProcessingModule.CancelReason reason);

    /**
     * Reports the card with its type and magstripe data; isFallback flags whether this read is a
     * fallback.
     */
    void alternativeCard(PaymentAccessory accessory, DefaultTransaction transaction, AbstractCardProcessingModule.CardType cardType, MagstripeInformation magstripeInformation, boolean isFallback);

    /**
     * Unlike the void callbacks, the listener's decision comes back as the return value, so it has
     * to be made within this call.
     */
    boolean continueAfterIdentification(PaymentAccessory accessory, DefaultTransaction transaction);

    /**
     * Also answered through the return value, within the call.
     */
    boolean dccSelection(PaymentAccessory accessory, DefaultTransaction transaction);

    /**
     * Carries both the kind of EMV error and the fallback status reported with it.
     */
    void emvError(PaymentAccessory accessory, DefaultTransaction transaction, AbstractCardProcessingModule.EmvErrorType errorType, AbstractCardProcessingModule.FallbackStatus fallbackStatus);

    void failure(PaymentAccessory accessory, DefaultTransaction transaction, MposError error);

    void appSelection(PaymentAccessory accessory, DefaultTransaction transaction, List<ApplicationInformation> applications);

    void pinUpdate(PaymentAccessory accessory, DefaultTransaction transaction, PinInformation pinInformation, String[] lines);

    /**
     * Unlike the others, it gets no accessory or transaction, only the card's and the terminal's
     * language lists and a continuation Runnable for the listener to run.
     */
    void switchToShopperLanguage(List<Locale> cardLanguages, List<Locale> terminalLanguages, Runnable continuation);
}
