/*
 * Outcome of a display call that returns no data: success or failure.
 */
package io.mpos.accessories.components.interaction;

import io.mpos.errors.MposError;

public interface GenericInteractionComponentListener {
    void success();

    void failure(MposError mposError);
}
