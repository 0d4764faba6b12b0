package io.mpos.accessories;

import java.util.Locale;

/**
 * A device the SDK works with, such as a card reader.
 */
public interface Accessory {
    Locale getLocale();
}
