package io.mpos.core.common.obfuscated;

import io.mpos.accessories.AccessoryDetails;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.mock.MockConfiguration;
import io.mpos.provider.Provider;
import io.mpos.shared.accessories.AdditionalAccessoryCapabilities;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.MagstripeInformation;
import io.mpos.shared.paymentdetails.PaymentDetailsMagstripeWrapper;
import io.mpos.shared.transactions.DefaultGiftCardDetails;
import io.mpos.transactions.TransactionWorkflowType;
import io.mpos.shared.processors.payworks.services.response.dto.BackendMetricsDTO;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.transactions.DefaultTransactionStatusDetails;
import io.mpos.shared.transactions.DefaultDccDetails;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.Currency;
import io.mpos.transactions.DccLookupStatus;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.account.AccountParameters;
import io.mpos.transactions.parameters.TransactionParameters;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The payment gateway of MOCK mode, for the card workflows: it executes, finalizes and voids the
 * transactions sent to it, remembers them for lookups, and answers as the mock configuration
 * says: declined under DECLINE_ONLINE, otherwise approved, a payment the shopper signs for staying
 * pending until it is finalized. The
 * processor's other operations belong to account, offline and refund payments, which MOCK mode
 * does not run through here; they fail.
 */
public class MockTransactionProcessor extends TransactionProcessor2 {

    private static final BigDecimal MOCK_RATE = new BigDecimal("1.1");
    private static final BigDecimal MOCK_MARKUP = new BigDecimal("3.5");

    private final MockConfiguration configuration;
    private final Map<String, DefaultTransaction> processed = new ConcurrentHashMap<>();
    private final Map<String, BigDecimal> giftCardBalances = new ConcurrentHashMap<>();

    public MockTransactionProcessor(Provider provider, MockConfiguration configuration) {
        super(provider);
        this.configuration = configuration;
    }

    /**
     * Processes the transaction by the step it is in: awaiting execution it is executed; awaiting
     * completion it is finalized (approved or pending) or voided (declined, aborted or failed, which
     * the gateway confirms).
     */
    @Override
    public void getTransactionDetailsForLocale(Transaction transaction, Locale locale, FinalizeListener callback) {
        DefaultTransaction local = (DefaultTransaction) transaction;
        TransactionStatus status;
        TransactionStatusDetailsCodes code;
        if (local.getState() == TransactionState.AWAITING_EXECUTION) {
            DefaultPaymentDetails details = (DefaultPaymentDetails) local.getPaymentDetails();
            if (configuration.getPaymentAccessoryBehavior() == MockConfiguration.PaymentAccessoryBehavior.DECLINE_ONLINE) {
                status = TransactionStatus.DECLINED;
                code = TransactionStatusDetailsCodes.DECLINED_CARD_OR_TERMINAL_DECLINED;
            } else if (details.requiresSignature()) {
                status = TransactionStatus.PENDING;
                code = TransactionStatusDetailsCodes.PENDING_AWAITING_FINALIZATION;
            } else {
                status = TransactionStatus.APPROVED;
                code = TransactionStatusDetailsCodes.APPROVED;
            }
        } else if (local.getStatus() == TransactionStatus.APPROVED || local.getStatus() == TransactionStatus.PENDING) {
            status = TransactionStatus.APPROVED;
            code = TransactionStatusDetailsCodes.APPROVED;
        } else {
            status = local.getStatus();
            code = local.getStatusDetails().getCode();
        }
        DefaultTransaction answer = new DefaultTransaction(local.getAmount(), local.getCurrency(), local.getType());
        if (local.getState() == TransactionState.AWAITING_EXECUTION && status == TransactionStatus.APPROVED
                && ((DefaultPaymentDetails) local.getPaymentDetails()).getWorkflowType() == TransactionWorkflowType.GIFT_CARD) {
            DefaultGiftCardDetails giftCard = giftCard(local);
            answer.setGiftCardDetails(giftCard);
            if (giftCard.getCurrentBalance().signum() < 0) {
                // A charge beyond the balance is declined and leaves the card as it was.
                giftCardBalances.put(giftCardOf(local), giftCard.getPreviousBalance());
                status = TransactionStatus.DECLINED;
                code = TransactionStatusDetailsCodes.DECLINED_CARD_OR_TERMINAL_DECLINED;
            }
        }
        answer.setIdentifier(local.getIdentifier());
        answer.setStatus(status);
        answer.setStatusDetails(new DefaultTransactionStatusDetails(code, "", ""));
        answer.setDccDetails(local.getDccDetails());
        processed.put(local.getIdentifier(), answer);
        callback.success(answer);
    }

    /**
     * The mock gift card's balances, per card: an activation loads the amount, a charge takes it, a
     * cashout pays the card out, a balance inquiry reads it.
     */
    private DefaultGiftCardDetails giftCard(DefaultTransaction transaction) {
        String card = giftCardOf(transaction);
        BigDecimal previous = giftCardBalances.getOrDefault(card, BigDecimal.ZERO);
        BigDecimal current;
        switch (transaction.getType()) {
            case ACTIVATION:
                current = previous.add(transaction.getAmount());
                break;
            case CHARGE:
                current = previous.subtract(transaction.getAmount());
                break;
            case CASHOUT:
                current = BigDecimal.ZERO;
                break;
            default:
                current = previous;
        }
        giftCardBalances.put(card, current);
        return new DefaultGiftCardDetails(previous, current, transaction.getCurrency());
    }

    /** The card's number as swiped (masked), or its typed-in data. */
    private static String giftCardOf(DefaultTransaction transaction) {
        DefaultPaymentDetails details = (DefaultPaymentDetails) transaction.getPaymentDetails();
        MagstripeInformation stripe = new PaymentDetailsMagstripeWrapper(details).getMagstripeInformation();
        return stripe != null ? stripe.getMaskedAccountNumber() : String.valueOf(details.getData().get("manualCardData"));
    }

    /** A transaction this gateway processed, as it last answered it. */
    @Override
    public void retrieveTransactionById(String transactionIdentifier, AccessoryOperationListener callback) {
        DefaultTransaction known = processed.get(transactionIdentifier);
        if (known == null) {
            callback.failure(transactionIdentifier, new DefaultMposError(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND, "unknown transaction " + transactionIdentifier));
        } else {
            callback.success(transactionIdentifier, known, new AdditionalAccessoryCapabilities(false));
        }
    }

    /**
     * The conversion offer, where the configuration supports it: into the currency of the card's
     * issuer country at the mock rate, unless that is the transaction's currency.
     */
    @Override
    public void refreshTransaction(Transaction transaction, DccListener callback) {
        if (!configuration.getGatewayOptions().contains(MockConfiguration.GatewayOptions.DCC_SUPPORTED)) {
            callback.failure();
            return;
        }
        DefaultDccDetails offer = new DefaultDccDetails();
        Currency cardCurrency = new CurrencyResolver().currencyForPaymentDetails(transaction.getPaymentDetails());
        if (cardCurrency == Currency.UNKNOWN || cardCurrency == transaction.getCurrency()) {
            offer.setDccLookupStatus(DccLookupStatus.SAME_CURRENCY);
        } else {
            offer.setDccLookupStatus(DccLookupStatus.SUCCESSFUL);
            offer.setRate(MOCK_RATE);
            offer.setConvertedAmount(transaction.getAmount().multiply(MOCK_RATE).setScale(2, RoundingMode.HALF_UP));
            offer.setConvertedCurrency(cardCurrency);
            offer.setMarkup(MOCK_MARKUP);
        }
        callback.success(transaction, offer);
    }

    private static MposError notSimulated(String operation) {
        return new DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "MOCK mode does not simulate " + operation);
    }

    @Override
    public void reportMetrics(GenericOperationSuccessFailureListener<TransactionProcessor2, Void> callback) {
        callback.onOperationSuccess(this, null);
    }

    @Override
    public void sendBackendMetrics(List<BackendMetricsDTO> backendMetricsDTOs, GenericOperationSuccessFailureListener<TransactionProcessor2, Void> callback) {
        callback.onOperationSuccess(this, null);
    }

    @Override
    public void getTransactionByAccount(Transaction localTransaction, AccountParameters accountParameters, AccountTransactionCallback callback) {
        callback.failure(localTransaction, notSimulated("account payments"));
    }

    @Override
    public void getTransactionByAccountLocalized(Transaction localTransaction, AccountParameters accountParameters, Locale locale, AccountTransactionCallback callback) {
        callback.failure(localTransaction, notSimulated("account payments"));
    }

    @Override
    public void getTransactionForLocale(Transaction transaction, Locale locale, AccountTransactionCallback callback) {
        callback.failure(transaction, notSimulated("account payments"));
    }

    @Override
    public void getTransactionStatus(Transaction localTransaction, Locale locale, TransactionStatusCallback callback) {
        callback.failure(localTransaction, notSimulated("status polling"));
    }

    @Override
    public void initializeWithAccessory(TransactionParameters transactionParameters, AccessoryDetails accessoryDetails, AccessoryTransactionCallback callback) {
        callback.failure(notSimulated("accessory transactions"));
    }

    @Override
    public void processTransaction(TransactionParameters transactionParameters, Locale locale, ProcessTransactionCallback callback) {
        callback.failure(notSimulated("transactions without a card"));
    }

    @Override
    public void processTransactionExtended(TransactionParameters transactionParameters, Locale locale, ExtendedTransactionCallback callback) {
        callback.failure(notSimulated("transactions without a card"));
    }

    @Override
    public void startTransaction(TransactionParameters transactionParameters, Locale locale, RefundListener refundListener) {
        refundListener.failure(notSimulated("refunds"));
    }

    @Override
    public void startTransactionV21(TransactionParameters transactionParameters, Locale locale, RefundListener refundListener) {
        refundListener.failure(notSimulated("refunds"));
    }

    @Override
    public void startTransactionAlternate(TransactionParameters transactionParameters, Locale locale, AlternateTransactionCallback callback) {
        callback.failure(notSimulated("alternative payment methods"));
    }

    @Override
    public void abortTransaction(String identifier, AbortReason abortReason, TransactionStatusCallback callback) {
        callback.failure(processed.get(identifier), notSimulated("aborts by identifier"));
    }

    @Override
    public void initializeTerminal(String terminalIdentifier, String accessoryName, AccessoryOperationListener callback) {
        callback.failure(terminalIdentifier, notSimulated("terminal set-up"));
    }

    @Override
    public void submitOfflineTransactions(String terminalIdentifier, List<Transaction> transactions, BatchSubmitListener callback) {
        callback.failure(notSimulated("offline batches"));
    }

    @Override
    public void fetchMerchantDetails(Locale locale, MerchantDetailsCallback callback) {
        callback.failure(notSimulated("merchant details"));
    }
}
