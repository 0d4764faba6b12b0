/*
 * Holds a transaction process's current details and reports each change to the listener. Every
 * update method builds a complete new DefaultTransactionProcessDetails while holding the monitor.
 * It snapshots the listener, transaction and details, then fires the callback through the
 * EventDispatcher after releasing the lock. The Localizer turns a step and transaction type into
 * display lines. setInformation replaces the lines without telling the listener; notifyCompleted
 * later reports them in onCompleted. A null listener still lets the state be stored, but nothing
 * is reported.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.platform.EventDispatcher;
import io.mpos.transactionprovider.BasicTransactionProcessListener;
import io.mpos.transactionprovider.BasicTransactionProcessWithRegistrationListener;
import io.mpos.transactionprovider.TransactionInformation;
import io.mpos.transactionprovider.TransactionProcess;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionType;

/**
 * Keeps a transaction process's details and tells its listener of every change
 * (onStatusChanged) and of the end (onCompleted), through the event dispatcher.
 */
public class ProcessDetailsNotifier {
    /**
     * Used only in toString.
     */
    private final String tag;
    private final TransactionProcess process;
    private final EventDispatcher eventDispatcher;
    /**
     * Not final: setListener can swap it at any time. Each event goes to whichever listener is
     * current when that event's snapshot is taken.
     */
    private BasicTransactionProcessListener listener;
    private final Localizer localizer;
    /**
     * Stays null until setTransaction is called. Until then, updateState passes a null type to the
     * localizer, and the listener receives a null transaction.
     */
    private Transaction transaction;
    /**
     * Replaced as a whole on each change and never modified in place. So a snapshot handed to a
     * listener does not change when a later update happens.
     */
    private DefaultTransactionProcessDetails details;
    /**
     * Set by setInformation and never cleared.
     */
    private boolean informationSet;
    /**
     * Set only by notifyCompleted, and never reset.
     */
    private boolean finished;

    public ProcessDetailsNotifier(String tag, TransactionProcess process, EventDispatcher eventDispatcher, BasicTransactionProcessListener listener) {
        // Uses DetailsMessageBuilder::linesFor as the default localizer.
        this(tag, process, eventDispatcher, listener, DetailsMessageBuilder::linesFor);
    }

    /** With the localizer that gives each step's lines. */
    public ProcessDetailsNotifier(String tag, TransactionProcess process, EventDispatcher eventDispatcher, BasicTransactionProcessListener listener, Localizer localizer) {
        this.localizer = localizer;
        this.tag = tag;
        this.process = process;
        this.eventDispatcher = eventDispatcher;
        this.listener = listener;
        // Starts at INITIALIZING_TRANSACTION / INITIALIZED with no lines, before any listener is
        // told anything.
        this.details = new DefaultTransactionProcessDetails(TransactionProcessDetailsState.INITIALIZING_TRANSACTION,
                TransactionProcessDetailsStateDetails.INITIALIZED, new String[0], true);
    }

    public synchronized TransactionProcessDetails getDetails() {
        return details;
    }

    public synchronized void setListener(BasicTransactionProcessListener listener) {
        this.listener = listener;
    }

    public synchronized void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

    /** The step, in the stage it belongs to, with the step's text for the transaction type. */
    public void updateStateDetails(TransactionProcessDetailsStateDetails stateDetails, TransactionType type) {
        // Derives the stage from the step through stateFor. It keeps the previous details'
        // transaction information, so the reader's lights survive a text-only update.
        update(stateFor(stateDetails), stateDetails, localizer.linesFor(stateDetails, type), null, details.getTransactionInformation());
    }

    /** The step with the lines given (e.g. the accessory's own). */
    public void updateStateDetails(TransactionProcessDetailsStateDetails stateDetails, String[] information) {
        update(stateFor(stateDetails), stateDetails, information, null, details.getTransactionInformation());
    }

    /**
     * Takes the type from the stored transaction, or null if none has been set yet.
     */
    public void updateState(TransactionProcessDetailsState state, TransactionProcessDetailsStateDetails stateDetails) {
        update(state, stateDetails, localizer.linesFor(stateDetails, transaction != null ? transaction.getType() : null), null, details.getTransactionInformation());
    }

    public void updateStateWithInformation(TransactionProcessDetailsState state, TransactionProcessDetailsStateDetails stateDetails, TransactionType type) {
        update(state, stateDetails, localizer.linesFor(stateDetails, type), null, details.getTransactionInformation());
    }

    /** The step's lines for the transaction type, with the reader's lights. */
    public void setStateDetailsWithInformation(TransactionInformation transactionInformation, TransactionProcessDetailsStateDetails stateDetails, TransactionType type) {
        update(stateFor(stateDetails), stateDetails, localizer.linesFor(stateDetails, type), null, transactionInformation);
    }

    /** The state with one line of information (e.g. the amount to pay). */
    public void updateStateWithInformation(TransactionProcessDetailsState state, TransactionProcessDetailsStateDetails stateDetails, String information) {
        // Wraps the single line in a one-element array.
        update(state, stateDetails, new String[]{information}, null, details.getTransactionInformation());
    }

    /** What the accessory shows, as the process's information. */
    public void updateDisplay(TransactionProcessDetailsStateDetails stateDetails, String[] lines, TransactionInformation transactionInformation) {
        update(stateFor(stateDetails), stateDetails, lines, null, transactionInformation);
    }

    /** FAILED, or INCONCLUSIVE when the outcome at the backend is unknown, with the error. */
    public void fail(MposError error, boolean inconclusive, TransactionType type) {
        // The one flag picks both the state and the step, so the two always agree.
        TransactionProcessDetailsStateDetails stateDetails = inconclusive ? TransactionProcessDetailsStateDetails.INCONCLUSIVE : TransactionProcessDetailsStateDetails.FAILED;
        update(inconclusive ? TransactionProcessDetailsState.INCONCLUSIVE : TransactionProcessDetailsState.FAILED, stateDetails,
                localizer.linesFor(stateDetails, type), error, details.getTransactionInformation());
    }

    /** The final lines of an outcome: the step's text for the type, then the status code (e.g. a decline's) when there is one. */
    public void setResultInformation(TransactionType type, String statusDetailsCode) {
        // Uses the current step's lines, so call this after the outcome step has been set. For
        // example, two lines plus a code become three lines, with the code last.
        String[] lines = localizer.linesFor(details.getStateDetails(), type);
        if (statusDetailsCode != null) {
            // copyOf grows the array by one slot, filled with null, which the next line replaces.
            lines = java.util.Arrays.copyOf(lines, lines.length + 1);
            lines[lines.length - 1] = statusDetailsCode;
        }
        setInformation(lines);
    }

    public synchronized boolean hasInformation() {
        return informationSet;
    }

    /** The final lines; set once, they are what onCompleted reports. */
    public synchronized void setInformation(String[] information) {
        // The flag is set before the details are replaced, and it stays true even if a later
        // update replaces these lines.
        informationSet = true;
        details = new DefaultTransactionProcessDetails(details.getState(), details.getStateDetails(), information,
                details.getTransactionInformation(), details.getError(), false);
    }

    /** Whether the process has reported its end. */
    public synchronized boolean isProcessFinished() {
        return finished;
    }

    /** Tells a listener that hears registrations that the process's transaction now exists. */
    public void notifyTransactionAvailable() {
        BasicTransactionProcessListener target;
        Transaction tx;
        // Snapshots under the lock and dispatches outside it, so listener code never runs while
        // holding this monitor.
        synchronized (this) {
            target = listener;
            tx = transaction;
        }
        // Listeners that are not BasicTransactionProcessWithRegistrationListener are silently
        // skipped.
        if (target instanceof BasicTransactionProcessWithRegistrationListener) {
            eventDispatcher.fire(() -> ((BasicTransactionProcessWithRegistrationListener) target).onRegistered(process, tx));
        }
    }

    public void notifyCompleted() {
        synchronized (this) {
            // The flag is set in its own locked block, so isProcessFinished reports true even
            // while the completion event is still being dispatched.
            finished = true;
        }
        BasicTransactionProcessListener target;
        TransactionProcessDetails current;
        Transaction tx;
        synchronized (this) {
            target = listener;
            current = details;
            tx = transaction;
        }
        if (target != null) {
            // Reports the details as they were at the snapshot, including any lines stored by
            // setInformation.
            eventDispatcher.fire(() -> target.onCompleted(process, tx, current));
        }
    }

    private void update(TransactionProcessDetailsState state, TransactionProcessDetailsStateDetails stateDetails, String[] information,
                        MposError error, TransactionInformation transactionInformation) {
        BasicTransactionProcessListener target;
        TransactionProcessDetails current;
        Transaction tx;
        synchronized (this) {
            // Asks process.canBeAborted() on every update, so each reported details object has the
            // abortability at that moment.
            details = new DefaultTransactionProcessDetails(state, stateDetails, information, transactionInformation, error, process.canBeAborted());
            target = listener;
            current = details;
            tx = transaction;
        }
        if (target != null) {
            // The lambda captures this update's snapshot. A later update that replaces details
            // does not change what this event reports.
            eventDispatcher.fire(() -> target.onStatusChanged(process, tx, current));
        }
    }

    /** The stage a step belongs to. */
    static TransactionProcessDetailsState stateFor(TransactionProcessDetailsStateDetails stateDetails) {
        // Steps not listed here map to PROCESSING. For example, APPROVED_PARTIALLY maps to
        // APPROVED, and CONNECTING_TO_ACCESSORY_UPDATING maps to CONNECTING_TO_ACCESSORY. A null
        // step throws NullPointerException from the enum switch.
        switch (stateDetails) {
            case INITIALIZED:
            case INITIALIZING_TRANSACTION_QUERYING:
            case INITIALIZING_TRANSACTION_REGISTERING:
                return TransactionProcessDetailsState.INITIALIZING_TRANSACTION;
            case PREPARING_TRANSACTION_ASKING_FOR_TIP:
                return TransactionProcessDetailsState.PREPARING;
            case CONNECTING_TO_ACCESSORY:
            case CONNECTING_TO_ACCESSORY_CHECKING_FOR_UPDATE:
            case CONNECTING_TO_ACCESSORY_UPDATING:
            case CONNECTING_TO_ACCESSORY_WAITING_FOR_READER:
                return TransactionProcessDetailsState.CONNECTING_TO_ACCESSORY;
            case PROCESSING_WAITING_FOR_CARD_PRESENTATION:
                return TransactionProcessDetailsState.WAITING_FOR_CARD_PRESENTATION;
            case PROCESSING_WAITING_FOR_CARD_REMOVAL:
                return TransactionProcessDetailsState.WAITING_FOR_CARD_REMOVAL;
            case APPROVED:
            case APPROVED_PARTIALLY:
                return TransactionProcessDetailsState.APPROVED;
            case ACCEPTED:
                return TransactionProcessDetailsState.ACCEPTED;
            case DECLINED:
                return TransactionProcessDetailsState.DECLINED;
            case ABORTED:
                return TransactionProcessDetailsState.ABORTED;
            case FAILED:
                return TransactionProcessDetailsState.FAILED;
            case INCONCLUSIVE:
                return TransactionProcessDetailsState.INCONCLUSIVE;
            default:
                return TransactionProcessDetailsState.PROCESSING;
        }
    }

    @Override
    public String toString() {
        // Shows the tag followed by the current details.
        return tag + ": " + details;
    }
}
