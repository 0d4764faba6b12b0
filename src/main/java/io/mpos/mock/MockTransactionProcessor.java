package io.mpos.mock;

import io.mpos.accessories.AccessoryDetails;
import io.mpos.core.common.obfuscated.AccessoryOperationListener;
import io.mpos.core.common.obfuscated.AccessoryTransactionCallback;
import io.mpos.core.common.obfuscated.AccountTransactionCallback;
import io.mpos.core.common.obfuscated.AlternateTransactionCallback;
import io.mpos.core.common.obfuscated.BatchSubmitListener;
import io.mpos.core.common.obfuscated.DccListener;
import io.mpos.core.common.obfuscated.ExtendedTransactionCallback;
import io.mpos.core.common.obfuscated.FinalizeListener;
import io.mpos.core.common.obfuscated.MerchantDetailsCallback;
import io.mpos.core.common.obfuscated.ProcessTransactionCallback;
import io.mpos.core.common.obfuscated.RefundListener;
import io.mpos.core.common.obfuscated.TransactionAborter;
import io.mpos.core.common.obfuscated.TransactionProcessor2;
import io.mpos.core.common.obfuscated.TransactionStatusCallback;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.provider.Provider;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.processors.payworks.services.response.dto.BackendMetricsDTO;
import io.mpos.shared.transactions.DefaultDccDetails;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.transactions.DefaultTransactionStatusDetails;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.Currency;
import io.mpos.transactions.DccStatusDetails;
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
 * The backend of MOCK mode, for the payment workflows: it executes what the mock reader read
 * (approved), finalizes with the card's own final decision, voids and looks up the transactions
 * it has seen, and offers a conversion when its MockConfiguration supports DCC. Operations of
 * other jobs (accounts, batches, terminals) are not offered in MOCK mode and fail.
 */
public class MockTransactionProcessor extends TransactionProcessor2 {
    /** The rate of the mock conversion offer: 1 EUR or GBP in USD, 1 USD in EUR. */
    static final BigDecimal DCC_RATE = new BigDecimal("1.10");

    private final MockConfiguration configuration;
    private final Map<String, DefaultTransaction> seen = new ConcurrentHashMap<>();

    public MockTransactionProcessor(Provider provider, MockConfiguration configuration) {
        super(provider);
        this.configuration = configuration;
    }

    /**
     * The transaction as the backend now holds it: on execute (AWAITING_EXECUTION) approved; on
     * completion (a finalize or a void) with the status the workflow gave it (the card's decline,
     * an abort or an error), approved otherwise.
     */
    @Override
    public void getTransactionDetailsForLocale(Transaction transaction, Locale locale, FinalizeListener callback) {
        DefaultTransaction local = (DefaultTransaction) transaction;
        seen.put(local.getIdentifier(), local);
        TransactionStatus status = local.getState() == TransactionState.AWAITING_EXECUTION || local.getStatus() == TransactionStatus.PENDING
                || local.getStatus() == TransactionStatus.INITIALIZED ? TransactionStatus.APPROVED : local.getStatus();
        DefaultTransaction answer = new DefaultTransaction(local.getAmount(), local.getCurrency(), local.getType());
        answer.setIdentifier(local.getIdentifier());
        answer.setSessionIdentifier(local.getSessionIdentifier());
        answer.setStatus(status);
        TransactionStatusDetailsCodes code = status == TransactionStatus.APPROVED ? TransactionStatusDetailsCodes.APPROVED
                : local.getStatusDetails().getCode();
        answer.setStatusDetails(new DefaultTransactionStatusDetails(code, "", ""));
        answer.setDccDetails(local.getDccDetails());
        callback.success(answer);
    }

    @Override
    public void getTransactionStatus(Transaction transaction, Locale locale, TransactionStatusCallback callback) {
        callback.success(transaction);
    }

    @Override
    public void retrieveTransactionById(String identifier, AccessoryOperationListener callback) {
        DefaultTransaction transaction = seen.get(identifier);
        if (transaction == null) {
            callback.failure(identifier, new DefaultMposError(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND, "no transaction " + identifier));
        } else {
            callback.success(identifier, transaction, null);
        }
    }

    @Override
    public void abortTransaction(String identifier, AbortReason reason, TransactionStatusCallback callback) {
        DefaultTransaction transaction = seen.get(identifier);
        if (transaction == null) {
            callback.failure(null, new DefaultMposError(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND, "no transaction " + identifier));
            return;
        }
        TransactionAborter.applyAbortReason(reason, transaction);
        callback.success(transaction);
    }

    /** With DCC_SUPPORTED, EUR and GBP amounts are offered in USD and USD amounts in EUR, at DCC_RATE. */
    @Override
    public void refreshTransaction(Transaction transaction, DccListener callback) {
        if (!configuration.getGatewayOptions().contains(MockConfiguration.GatewayOptions.DCC_SUPPORTED)) {
            callback.failure();
            return;
        }
        DefaultDccDetails offer = new DefaultDccDetails();
        offer.setRate(DCC_RATE);
        offer.setConvertedCurrency(transaction.getCurrency() == Currency.USD ? Currency.EUR : Currency.USD);
        offer.setConvertedAmount(transaction.getAmount().multiply(DCC_RATE).setScale(2, RoundingMode.HALF_UP));
        offer.setMarkup(BigDecimal.ZERO);
        offer.setStatusDetails(DccStatusDetails.APPLIED);
        callback.success(transaction, offer);
    }

    /** Metrics are dropped in MOCK mode. */
    @Override
    public void reportMetrics(GenericOperationSuccessFailureListener<TransactionProcessor2, Void> callback) {
        callback.onOperationSuccess(this, null);
    }

    @Override
    public void sendBackendMetrics(List<BackendMetricsDTO> metrics, GenericOperationSuccessFailureListener<TransactionProcessor2, Void> callback) {
        callback.onOperationSuccess(this, null);
    }

    private static MposError notOffered(String operation) {
        return new DefaultMposError(ErrorType.TRANSACTION_ERROR, operation + " is not offered in MOCK mode");
    }

    @Override
    public void getTransactionByAccount(Transaction transaction, AccountParameters accountParameters, AccountTransactionCallback callback) {
        callback.failure(transaction, notOffered("account lookup"));
    }

    @Override
    public void getTransactionByAccountLocalized(Transaction transaction, AccountParameters accountParameters, Locale locale, AccountTransactionCallback callback) {
        callback.failure(transaction, notOffered("account lookup"));
    }

    @Override
    public void getTransactionForLocale(Transaction transaction, Locale locale, AccountTransactionCallback callback) {
        callback.failure(transaction, notOffered("account lookup"));
    }

    @Override
    public void initializeWithAccessory(TransactionParameters parameters, AccessoryDetails details, AccessoryTransactionCallback callback) {
        callback.failure(notOffered("accessory initialization"));
    }

    @Override
    public void processTransaction(TransactionParameters parameters, Locale locale, ProcessTransactionCallback callback) {
        callback.failure(notOffered("processing from parameters"));
    }

    @Override
    public void processTransactionExtended(TransactionParameters parameters, Locale locale, ExtendedTransactionCallback callback) {
        callback.failure(notOffered("processing from parameters"));
    }

    @Override
    public void startTransaction(TransactionParameters parameters, Locale locale, RefundListener callback) {
        callback.failure(notOffered("starting from parameters"));
    }

    @Override
    public void startTransactionV21(TransactionParameters parameters, Locale locale, RefundListener callback) {
        callback.failure(notOffered("starting from parameters"));
    }

    @Override
    public void startTransactionAlternate(TransactionParameters parameters, Locale locale, AlternateTransactionCallback callback) {
        callback.failure(notOffered("alternative payment"));
    }

    @Override
    public void initializeTerminal(String terminalIdentifier, String accessoryName, AccessoryOperationListener callback) {
        callback.failure(terminalIdentifier, notOffered("terminal initialization"));
    }

    @Override
    public void submitOfflineTransactions(String terminalIdentifier, List<Transaction> transactions, BatchSubmitListener callback) {
        callback.failure(notOffered("offline batch submission"));
    }

    @Override
    public void fetchMerchantDetails(Locale locale, MerchantDetailsCallback callback) {
        callback.failure(notOffered("merchant details"));
    }
}
