/*
 * Simulates a receipt printer whose outcome is chosen by MockConfiguration's printer behavior.
 * printReceipt adds the caller's listener to a list that is never emptied, then prints on a
 * background thread after a short delay. Each print result goes to every listener registered so
 * far, so a second receipt also notifies the first caller's listener. getState always reports
 * NORMAL and isBusy always reports false, even while a print is pending.
 */
package io.mpos.core.common.obfuscated;

import bolts.Task;

import io.mpos.accessories.components.AccessoryComponentType;
import io.mpos.accessories.components.printer.PrinterAccessoryComponent;
import io.mpos.accessories.components.printer.PrinterAccessoryComponentState;
import io.mpos.accessories.components.printer.ReceiptPrintingListener;
import io.mpos.errors.ErrorType;
import io.mpos.mock.MockConfiguration;
import io.mpos.mock.MockDelay;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.transactions.receipts.Receipt;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * {@link PrinterAccessoryComponent} implementation simulating different scenarios / behaviors that
 * might happen for a payment accessory during tests.
 */
public class MockPrinterComponent implements PrinterAccessoryComponent {

    /**
     * CopyOnWriteArrayList lets background print tasks iterate while other threads add listeners
     * without ConcurrentModificationException.
     */
    private List<ReceiptPrintingListener> listeners = new CopyOnWriteArrayList<>();

    private final MockConfiguration mockConfiguration;
    private final MockDelay mockDelay;

    /**
     * Instantiates a new mock printer component.
     *
     * @param mockConfiguration the mock configuration
     * @param mockDelay         the mock delay
     */
    public MockPrinterComponent(MockConfiguration mockConfiguration, MockDelay mockDelay) {
        super();
        this.mockConfiguration = mockConfiguration;
        this.mockDelay = mockDelay;
    }

    @Override
    public void abort() {
        // do nothing
    }

    public void addListener(ReceiptPrintingListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public PrinterAccessoryComponentState getState() {
        return PrinterAccessoryComponentState.NORMAL;
    }

    @Override
    public AccessoryComponentType getType() {
        return AccessoryComponentType.PRINTER;
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public void printReceipt(final Receipt receipt, ReceiptPrintingListener listener) {
        // The listener is added synchronously, before the background job reads the list, so it
        // takes part in this print's notifications. Adding the same listener twice makes it
        // receive each result twice.
        this.addListener(listener);
        this.printInBackground(receipt);
    }

    /**
     * Prints the receipt in background.
     *
     * @param receipt the receipt that should be printed
     */
    public void printInBackground(final Receipt receipt) {
        Task.callInBackground(() -> {
            mockDelay.waitDelayShort();
            // NORMAL reports success; EMPTY_PAPER and COVER_OPEN report the matching error; any
            // other value reports nothing. A null behavior throws NullPointerException inside the
            // task, and no listener is called.
            switch (mockConfiguration.getPrinterAccessoryComponentBehavior()) {
                case NORMAL:
                    for (ReceiptPrintingListener listener : listeners) {
                        listener.success(receipt);
                    }
                    break;
                case EMPTY_PAPER:
                    for (ReceiptPrintingListener listener : listeners) {
                        listener.failure(receipt, new DefaultMposError(ErrorType.ACCESSORY_COMPONENT_PRINTER_PAPER_LOW_OR_OUT));
                    }
                    break;
                case COVER_OPEN:
                    for (ReceiptPrintingListener listener : listeners) {
                        listener.failure(receipt, new DefaultMposError(ErrorType.ACCESSORY_COMPONENT_PRINTER_COVER_OPEN));
                    }
                    break;
                default:
                    break;
            }
            return null;
        });
    }
}
