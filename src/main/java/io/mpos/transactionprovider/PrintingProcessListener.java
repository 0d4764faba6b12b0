package io.mpos.transactionprovider;

/** Hears how a printing process goes. */
public interface PrintingProcessListener {
    void onStatusChanged(PrintingProcess process, PrintingProcessDetails details);

    void onCompleted(PrintingProcess process, PrintingProcessDetails details);
}
