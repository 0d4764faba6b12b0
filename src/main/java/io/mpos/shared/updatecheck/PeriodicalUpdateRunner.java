package io.mpos.shared.updatecheck;

/**
 * Runs the accessories' update checks on a schedule until stopped.
 */
public interface PeriodicalUpdateRunner {
    void start();

    void stop();
}
