package io.mpos.core.common.obfuscated;

import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderMode;

import java.util.HashMap;
import java.util.Map;

/**
 * An HTTP service of the payment backend: every request says who sends it and that it takes JSON.
 */
public abstract class BaseHttpService extends HttpService {

    public BaseHttpService(DeviceInformation deviceInformation, ServiceConfig serviceConfig, ProviderMode providerMode, HttpClient serviceWrapper) {
        super(deviceInformation, serviceConfig, providerMode, serviceWrapper);
    }

    @Override
    protected Map<String, String> getHeaderFields() {
        Map<String, String> headerFields = new HashMap<>();
        headerFields.put("User-Agent", createUserAgentHeader());
        headerFields.put("Accept", "application/json");
        headerFields.put("X-Sdk-Build", deviceInformation.getSdkInformation().getBuild());
        return headerFields;
    }
}
