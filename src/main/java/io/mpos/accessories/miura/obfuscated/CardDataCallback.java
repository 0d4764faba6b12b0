package io.mpos.accessories.miura.obfuscated;

import io.mpos.errors.MposError;

public interface CardDataCallback {
    void onUserAbort();

    void onFailure(MposError error);

    /** The card data as the reader hands it out: encrypted data, its key serial number and the masked PAN. */
    void onCardDataRead(String sred, String ksn, String maskedPan);
}
