package io.mpos.transactionprovider.configuration;

/** Listens to the synchronisation of the merchant's configuration. */
public interface SynchronizeConfigurationProcessListener {
}
