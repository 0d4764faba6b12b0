/*
 * Keeps two on/off flags and a count of running processes, each read and changed under the
 * instance's lock, since every method is synchronized. Callers read the flags before starting work
 * and set them around their own processes.
 */
package io.mpos.shared.transactionprovider;

/** Which processes run, so that a card process and a batch submission never overlap. */
public class ProcessTracker {
    private boolean cardProcessOngoing;
    private boolean batchSubmissionProcessOngoing;
    /**
     * Unlike the two flags this is a count, so two increments need two decrements before
     * isNonCardProcessOngoing turns false.
     */
    private int nonCardProcessesOngoing;

    public synchronized boolean isCardProcessOngoing() {
        return cardProcessOngoing;
    }

    public synchronized void setCardProcessOngoing(boolean ongoing) {
        this.cardProcessOngoing = ongoing;
    }

    public synchronized boolean isBatchSubmissionProcessOngoing() {
        return batchSubmissionProcessOngoing;
    }

    public synchronized void setBatchSubmissionProcessOngoing(boolean ongoing) {
        this.batchSubmissionProcessOngoing = ongoing;
    }

    public synchronized void incrementNonCardProcessOngoing() {
        nonCardProcessesOngoing++;
    }

    public synchronized void decrementNonCardProcessOngoing() {
        // Clamped at zero: from 0 a decrement leaves 0 rather than -1, so the next increment gives
        // 1.
        nonCardProcessesOngoing = Math.max(0, nonCardProcessesOngoing - 1);
    }

    public synchronized boolean isNonCardProcessOngoing() {
        return nonCardProcessesOngoing > 0;
    }
}
