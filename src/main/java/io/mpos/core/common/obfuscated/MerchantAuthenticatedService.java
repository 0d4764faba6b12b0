/*
 * Adds a merchant Authorization header on top of the base headers, using credentials copied once
 * from ProviderOptions when the service is built.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;

import java.util.Map;

/**
 * Stores the merchant credentials and sends them in the Authorization header of every request.
 */
public abstract class MerchantAuthenticatedService extends BaseHttpService {

    private String mMerchantIdentifier;
    private String mMerchantSecretKey;

    public MerchantAuthenticatedService(DeviceInformation deviceInformation, ServiceConfig serviceConfig, ProviderOptions providerOptions, HttpClient serviceWrapper) {
        super(deviceInformation, serviceConfig, providerOptions.getProviderMode(), serviceWrapper);
        mMerchantIdentifier = providerOptions.getMerchantIdentifier();
        mMerchantSecretKey = providerOptions.getMerchantSecretKey();
    }

    @Override
    protected Map<String, String> getHeaderFields() {
        // Starts from the base headers and adds Authorization to that same map, so every base
        // field is kept. The value is a scheme token followed by comma-separated
        // merchantIdentifier and merchantSecretKey pairs. Because the credentials were copied at
        // construction, later changes to ProviderOptions do not reach them.
        Map<String, String> headerFields = super.getHeaderFields();

        headerFields.put("Authorization", "examplepay-merchantIdentifier merchantIdentifier=" + mMerchantIdentifier + ",merchantSecretKey=" + mMerchantSecretKey);

        return headerFields;
    }
    
    public String getMerchantIdentifier() {
    	return mMerchantIdentifier;
    }
}
