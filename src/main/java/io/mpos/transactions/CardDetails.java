package io.mpos.transactions;

/**
 * What a reader read from a card.
 */
public interface CardDetails {
}
