package io.mpos.transactionprovider;

import io.mpos.core.common.obfuscated.DisplayMessage;
import io.mpos.paymentdetails.PinInformationStatus;
import io.mpos.platform.TextToSpeechProxy;
import io.mpos.transactionprovider.accessibility.AccessibilityLocalization;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionState;

/**
 * Speaks what happens in a transaction to a visually impaired shopper: the amount when a card is
 * asked for, PIN results, card removal and the result. Silent without a localization or a speech
 * engine.
 */
public class DefaultAccessibilityModule implements AccessibilityModule {
    private final AccessibilityLocalization localization;
    private final TextToSpeechProxy speech;

    public DefaultAccessibilityModule(AccessibilityLocalization localization, TextToSpeechProxy speech) {
        this.localization = localization;
        this.speech = speech;
    }

    public void pinStateChanged(PinInformationStatus status, int digits) {
        switch (status) {
            case COMPLETED:
                say(DisplayMessage.PIN_ACCEPTED);
                break;
            case INCORRECT:
                say(DisplayMessage.PIN_IS_INCORRECT);
                break;
            case LAST_TRY:
                say(DisplayMessage.PIN_IS_INCORRECT_ON_LAST_TRY);
                break;
            case STARTED:
                say(DisplayMessage.PIN_PAD_DESCRIPTION);
                break;
            default:
                break;
        }
    }

    public void transactionStateChanged(Transaction transaction) {
        if (!enabled()) {
            return;
        }
        if (transaction.getState() == TransactionState.AWAITING_CARD) {
            speech.speak(localization.rnibIntro(transaction.getAmount(), transaction.getCurrency()));
        } else if (transaction.getState() == TransactionState.AWAITING_CARD_REMOVAL) {
            say(DisplayMessage.REMOVE_CARD);
        } else if (transaction.getState() == TransactionState.ENDED && transaction.getStatus() != null) {
            switch (transaction.getStatus()) {
                case APPROVED:
                    say(DisplayMessage.TRANSACTION_APPROVED);
                    break;
                case ACCEPTED:
                    say(DisplayMessage.TRANSACTION_ACCEPTED);
                    break;
                case DECLINED:
                    say(DisplayMessage.TRANSACTION_DECLINED);
                    break;
                default:
                    say(DisplayMessage.TRANSACTION_FAILED);
                    break;
            }
        }
    }

    private boolean enabled() {
        return localization != null && speech != null && speech.isTssEnginePresent();
    }

    private void say(DisplayMessage message) {
        if (enabled()) {
            speech.speak(localization.rnibText(message));
        }
    }
}
