package io.mpos.provider.listener;

/** Marks the SDK's listener types, the ones a {@code ListenerDispatcher} calls. */
public interface MposListener {
}
