package io.mpos.accessories.components.interaction.moto;

import io.mpos.accessories.components.interaction.AbortReason;
import io.mpos.errors.MposError;

public interface AskForOrderTypeListener {
    /**
     * @param motoType the chosen order type, or null when none was asked for
     */
    void success(MotoType motoType);

    void aborted(AbortReason abortReason);

    void failure(MposError error);
}
