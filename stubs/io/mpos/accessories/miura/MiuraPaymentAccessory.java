/*
 * Stand-in for the Miura card reader (a device; its driver is not part of this project). It keeps
 * the chain handlers the SDK's reader components register and hands each message it is given to
 * the handlers that take that message type, as the reader's message chain does. Its display keeps
 * the lines it was asked to show and answers at once.
 */
package io.mpos.accessories.miura;

import io.mpos.paymentdetails.PinInformation;
import io.mpos.shared.accessories.modules.listener.DisplayPinUpdateListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.miura.messages.response.ResponseMessage;
import io.mpos.accessories.miura.obfuscated.ChainHandler;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.shared.accessories.modules.GenericNotificationDisplayModule;
import io.mpos.shared.accessories.modules.listener.DisplayIdleScreenListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MiuraPaymentAccessory extends AbstractPaymentAccessory {
    public static final String[] IDLE_SCREEN = {"Welcome"};
    private final List<ChainHandler> handlers = new ArrayList<>();
    private final Display display = new Display(this);

    public MiuraPaymentAccessory(Locale locale) {
        super(locale);
    }

    public synchronized void addAndSetupChainHandler(ChainHandler handler) {
        handlers.add(handler);
        handler.setup();
    }

    public synchronized void removeChainHandler(ChainHandler handler) {
        handlers.remove(handler);
    }

    public synchronized List<ChainHandler> getChainHandlers() {
        return new ArrayList<>(handlers);
    }

    /** A message from the reader: each registered handler of its type handles it; false when none does. */
    public boolean receive(ResponseMessage message) {
        boolean handled = false;
        for (ChainHandler handler : getChainHandlers()) {
            for (Class<?> type : handler.getHandledMessageTypes()) {
                if (type.isInstance(message)) {
                    handler.handleResponse(message);
                    handled = true;
                    break;
                }
            }
        }
        return handled;
    }

    @Override
    public Display getDisplayModule() {
        return display;
    }

    public static class Display extends GenericNotificationDisplayModule {
        private String[] shown = IDLE_SCREEN;

        Display(PaymentAccessory accessory) {
            super(accessory);
        }

        public String[] getShownLines() {
            return shown;
        }

        @Override
        public void displayIdleScreen(DisplayIdleScreenListener listener) {
            shown = IDLE_SCREEN;
            listener.success(mAccessory);
        }

        @Override
        public void displayText(String[] lines, GenericOperationSuccessFailureListener<Accessory, String[]> listener) {
            shown = lines;
            listener.onOperationSuccess(mAccessory, lines);
        }

        @Override
        public void displayPinUpdate(PinInformation pinInformation, String[] lines, DisplayPinUpdateListener listener) {
            shown = lines;
            listener.success(mAccessory, pinInformation, lines);
        }

        @Override
        public void displayIdleScreenAfterTimeout() {
        }

        @Override
        public void cancelDisplayIdleScreenAfterTimeout() {
        }

        @Override
        public int getLineWidth() {
            return 20;
        }
    }
}
