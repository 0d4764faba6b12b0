package io.mpos.shared.transactions;

import io.mpos.transactions.TransactionVerificationResults;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.provider.listener.ProviderComponentListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.transactions.Currency;
import io.mpos.transactions.DccDetails;
import io.mpos.transactions.RefundDetails;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetails;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;
import io.mpos.transactions.parameters.MotoWorkflowConfiguration;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * The SDK's transaction: what the backend registered, what the reader and workflows add to it, and
 * where it stands. State changes are told to the listener set by the provider that runs it.
 */
public class DefaultTransaction implements Transaction {
    private String identifier;
    private String sessionIdentifier;
    private BigDecimal amount;
    private final Currency currency;
    private TransactionType type;
    private TransactionWorkflowType workflow = TransactionWorkflowType.POS;
    private TransactionMode mode = TransactionMode.ONLINE;
    private String subject;
    private String customIdentifier;
    private BigDecimal includedTipAmount;
    private TransactionStatus status = TransactionStatus.INITIALIZED;
    private TransactionStatusDetails statusDetails = new DefaultTransactionStatusDetails(TransactionStatusDetailsCodes.INITIALIZED, "", "");
    private TransactionState state = TransactionState.IDLE;
    private PaymentDetails paymentDetails = new DefaultPaymentDetails();
    private DccDetails dccDetails = new DefaultDccDetails();
    private RefundDetails refundDetails;
    private MposError error;
    private AbstractPaymentAccessory accessory;
    private TransactionVerificationResults verificationResults;
    private TransactionFlags.ApprovalType approvalType;
    private boolean unableToGoOnline;
    private boolean overwriteTypeToRefund;
    private ProviderComponentListener stateListener;
    // used by the payment workflows
    private DefaultTransaction previousTransaction;
    private TransactionFlags.TransactionGeneration transactionGeneration = TransactionFlags.TransactionGeneration.ORIGINAL;

    /** A pre-authorization holds the amount and is captured later; every other type captures at once. */
    public boolean isAutoCapture() {
        return type != TransactionType.PREAUTHORIZE;
    }

    /** The transaction this one replaces, when it is a replacement. */
    public DefaultTransaction getPreviousTransaction() {
        return previousTransaction;
    }

    public void setPreviousTransaction(DefaultTransaction previousTransaction) {
        this.previousTransaction = previousTransaction;
    }

    public TransactionFlags.TransactionGeneration getTransactionGeneration() {
        return transactionGeneration;
    }

    public void setTransactionGeneration(TransactionFlags.TransactionGeneration transactionGeneration) {
        this.transactionGeneration = transactionGeneration;
    }

    private boolean transactionLookedUp;
    private MotoWorkflowConfiguration workflowConfiguration;

    public DefaultTransaction(BigDecimal amount, Currency currency, TransactionType type) {
        this.amount = amount;
        this.currency = currency;
        this.type = type;
    }

    public static TransactionWorkflowType getWorkflowOrNull(Transaction transaction) {
        return transaction == null ? null : transaction.getWorkflow();
    }

    /** Sets the state and tells the provider's listener (onTransactionStateChange). */
    public void propagateStateChange(TransactionState state) {
        this.state = state;
        if (stateListener != null) {
            stateListener.onTransactionStateChange(this, state, false);
        }
    }

    public void setStateListener(ProviderComponentListener stateListener) {
        this.stateListener = stateListener;
    }

    /** Takes over what the backend says about this transaction (identifier, status, amount); the local accessory stays. */
    public void mergeWithTransaction(Transaction other) {
        if (other == null || other == this) {
            return;
        }
        if (other.getIdentifier() != null) {
            identifier = other.getIdentifier();
        }
        if (other.getSessionIdentifier() != null) {
            sessionIdentifier = other.getSessionIdentifier();
        }
        amount = other.getAmount();
        status = other.getStatus();
        statusDetails = other.getStatusDetails();
        if (other.getDccDetails() != null) {
            dccDetails = other.getDccDetails();
        }
    }

    /** Only a transaction that has not ended can be aborted. */
    @Override
    public boolean canBeAborted() {
        return state != TransactionState.ENDED;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public String getSessionIdentifier() {
        return sessionIdentifier;
    }

    public void setSessionIdentifier(String sessionIdentifier) {
        this.sessionIdentifier = sessionIdentifier;
    }

    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    @Override
    public Currency getCurrency() {
        return currency;
    }

    @Override
    public TransactionType getType() {
        return type;
    }

    public void setType(TransactionType type) {
        this.type = type;
    }

    @Override
    public TransactionWorkflowType getWorkflow() {
        return workflow;
    }

    public void setWorkflow(TransactionWorkflowType workflow) {
        this.workflow = workflow;
    }

    @Override
    public TransactionMode getMode() {
        return mode;
    }

    public void setMode(TransactionMode mode) {
        this.mode = mode;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getCustomIdentifier() {
        return customIdentifier;
    }

    public void setCustomIdentifier(String customIdentifier) {
        this.customIdentifier = customIdentifier;
    }

    public BigDecimal getIncludedTipAmount() {
        return includedTipAmount;
    }

    public void setIncludedTipAmount(BigDecimal includedTipAmount) {
        this.includedTipAmount = includedTipAmount;
    }

    /** The backend's MOTO verification results (address, security code), if it sent any. */
    public TransactionVerificationResults getVerificationResults() {
        return verificationResults;
    }

    public void setVerificationResults(TransactionVerificationResults verificationResults) {
        this.verificationResults = verificationResults;
    }

    @Override
    public TransactionStatus getStatus() {
        return status;
    }

    public void setStatus(TransactionStatus status) {
        this.status = status;
    }

    @Override
    public TransactionStatusDetails getStatusDetails() {
        return statusDetails;
    }

    public void setStatusDetails(TransactionStatusDetails statusDetails) {
        this.statusDetails = statusDetails;
    }

    @Override
    public TransactionState getState() {
        return state;
    }

    public void setState(TransactionState state) {
        this.state = state;
    }

    @Override
    public PaymentDetails getPaymentDetails() {
        return paymentDetails;
    }

    public void setPaymentDetails(PaymentDetails paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    @Override
    public DccDetails getDccDetails() {
        return dccDetails;
    }

    public void setDccDetails(DccDetails dccDetails) {
        this.dccDetails = dccDetails;
    }

    @Override
    public RefundDetails getRefundDetails() {
        return refundDetails;
    }

    public void setRefundDetails(RefundDetails refundDetails) {
        this.refundDetails = refundDetails;
    }

    @Override
    public MposError getError() {
        return error;
    }

    public void setError(MposError error) {
        this.error = error;
    }

    public AbstractPaymentAccessory getAccessory() {
        return accessory;
    }

    public void setAccessory(AbstractPaymentAccessory accessory) {
        this.accessory = accessory;
    }

    public MotoWorkflowConfiguration getWorkflowConfiguration() {
        return workflowConfiguration;
    }

    public void setWorkflowConfiguration(MotoWorkflowConfiguration workflowConfiguration) {
        this.workflowConfiguration = workflowConfiguration;
    }

    public TransactionFlags.ApprovalType getApprovalType() {
        return approvalType;
    }

    public void setApprovalType(TransactionFlags.ApprovalType approvalType) {
        this.approvalType = approvalType;
    }

    public boolean isOnlineAuthorized() {
        return approvalType == TransactionFlags.ApprovalType.ONLINE;
    }

    public boolean isUnableToGoOnline() {
        return unableToGoOnline;
    }

    public void setUnableToGoOnline(boolean unableToGoOnline) {
        this.unableToGoOnline = unableToGoOnline;
    }

    /** Whether the transaction was found by its session identifier (registered elsewhere) rather than registered here. */
    public boolean isTransactionLookedUp() {
        return transactionLookedUp;
    }

    public void setTransactionLookedUp(boolean transactionLookedUp) {
        this.transactionLookedUp = transactionLookedUp;
    }

    public boolean isOverwriteTypeToRefund() {
        return overwriteTypeToRefund;
    }

    public void setOverwriteTypeToRefund(boolean overwriteTypeToRefund) {
        this.overwriteTypeToRefund = overwriteTypeToRefund;
    }

    /** Two transactions are the same when the backend gave them the same identifier (or they are one object). */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Transaction) || identifier == null) {
            return false;
        }
        return identifier.equals(((Transaction) o).getIdentifier());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identifier);
    }

    @Override
    public String toString() {
        return "DefaultTransaction{" + identifier + ", " + type + " " + amount + " " + currency + ", " + status + "/" + statusDetails + ", " + state + "}";
    }
}
