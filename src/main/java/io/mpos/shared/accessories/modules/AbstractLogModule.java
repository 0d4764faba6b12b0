/*
 * Base for reading and deleting a reader's log. Subclasses implement both operations, report
 * through listeners, and share the accessory the module was made for.
 */
package io.mpos.shared.accessories.modules;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.shared.accessories.modules.listener.LogDeleteListener;
import io.mpos.shared.accessories.modules.listener.LogGetListener;

/** The log kept on a payment accessory. */
public abstract class AbstractLogModule {
    protected final PaymentAccessory mAccessory;

    public AbstractLogModule(PaymentAccessory accessory) {
        this.mAccessory = accessory;
    }

    public abstract void deleteLog(LogDeleteListener listener);

    public abstract void getLog(LogGetListener listener);
}
