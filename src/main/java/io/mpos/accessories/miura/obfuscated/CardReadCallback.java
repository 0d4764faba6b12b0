/*
 * Receives a card read's result: a card type with magstripe data, a cancel with its reason, or an
 * error. Each callback also passes a ChainHandler alongside its result.
 */
package io.mpos.accessories.miura.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.paymentdetails.MagstripeInformation;

public interface CardReadCallback {
    void onCardRead(ChainHandler handler, AbstractCardProcessingModule.CardType type, MagstripeInformation magstripeInformation);

    void onCancel(ChainHandler handler, AbstractCardProcessingModule.CancelReason reason);

    void onError(ChainHandler handler, MposError error);
}
