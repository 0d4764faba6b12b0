package io.mpos.core.common.obfuscated;

/**
 * Receives a string result. The second method also passes the listener to notify.
 */
public interface StringResultListener {

    public void deliver(String data);
    public void deliverWithListener(final String data, final TransactionListener3 listener);
}
