package io.mpos.accessories.components.interaction.moto;

public interface AskForOrderTypeListener {
    /**
     * @param motoType the chosen order type, or null when none was asked for
     */
    void success(MotoType motoType);
}
