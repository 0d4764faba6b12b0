package io.mpos.shared.accessories.modules;

/**
 * The card reading part of a payment accessory.
 */
public abstract class AbstractCardProcessingModule {

    public enum CardType {
        MAGSTRIPE
    }

    public enum CancelReason {
        USER_CANCELLED
    }

    /** The ways a card can be read. */
    public enum ActiveInterface {
        MAGSTRIPE, ICC
    }
}
