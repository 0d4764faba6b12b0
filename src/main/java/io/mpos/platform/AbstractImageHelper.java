package io.mpos.platform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposRuntimeException;

import java.io.ByteArrayOutputStream;

/**
 * Prepares images the SDK sends to the backend, such as the shopper's signature: decoded and
 * written again as a compact PNG.
 */
public abstract class AbstractImageHelper {

    /** Throws an MposRuntimeException with TRANSACTION_ACTION_ERROR when the bytes are not an image. */
    public byte[] compressImage(byte[] image) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        if (bitmap == null) {
            throw new MposRuntimeException(ErrorType.TRANSACTION_ACTION_ERROR, "the signature is not an image");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
