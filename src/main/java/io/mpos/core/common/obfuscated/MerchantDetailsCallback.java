package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.shared.provider.configuration.MerchantDetails;

/** The merchant's details, or why they could not be fetched. */
public interface MerchantDetailsCallback {
    void success(MerchantDetails merchantDetails);

    void failure(MposError error);
}
