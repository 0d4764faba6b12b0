package io.mpos.accessories.components.interaction;

/**
 * Card data typed in on the reader; the reader hands out only the encrypted data and a masked number.
 */
public interface CardData {
    String getSred();

    String getKsn();

    String getMaskedPan();
}
