/*
 * Both callbacks get the offered application list; success adds the chosen application, failure
 * the error.
 */
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.ApplicationInformation;
import java.util.List;

/** Hears the application chosen. */
public interface InteractionApplicationSelectionListener {
    void success(Accessory accessory, List<ApplicationInformation> applications, ApplicationInformation selected);

    void failure(Accessory accessory, List<ApplicationInformation> applications, MposError error);
}
