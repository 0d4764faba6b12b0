package io.mpos.accessories.payment;

/** Optional abilities of a payment accessory. */
public enum PaymentAccessoryFeatures {
    ANDROID_EMBEDDED,
    SCA_ONLINE_PIN_SUPPORT
}
