package io.mpos.transactionprovider;

/** Hears how a read-card process goes. */
public interface ReadCardProcessListener {
    void onStatusChanged(CardProcess process, CardProcessDetails details);

    void onCompleted(CardProcess process, CardProcessDetails details);
}
