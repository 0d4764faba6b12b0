/*
 * Subclasses call the protected get, post, put, patch and upload helpers with a URL suffix. Each
 * helper rebuilds the headers from getHeaderFields and hands the request to the HttpClient.
 * Replies return through a new ListenerAdapter, which forwards them to the httpServiceListener
 * field with this service as the source, so that field must be set before a response arrives.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderMode;

import java.io.File;
import java.util.Map;

/**
 * Base for the HTTP services: holds the base URL and header fields and hands the requests to the injected client.
 */
public abstract class HttpService {

    protected DeviceInformation deviceInformation;
    /**
     * Read when the reply arrives, not when the request is sent; if it is null at that point,
     * ListenerAdapter throws.
     */
    protected HttpServiceListener httpServiceListener;
    private final HttpClient serviceWrapper;
    /**
     * Stored as the enum name and used only in the User-Agent header.
     */
    private String providerMode;
    private String deviceId;
    private String baseURL;

    public HttpService(DeviceInformation deviceInformation, ServiceConfig serviceConfig, ProviderMode providerMode, HttpClient serviceWrapper) {
        this.deviceInformation = deviceInformation;
        this.serviceWrapper = serviceWrapper;
        this.providerMode = providerMode.name();
        this.deviceId = deviceInformation.getDeviceIdentifier();
        // The base URL depends on the provider mode; setBaseURL can replace it later.
        this.baseURL = serviceConfig.getBaseUrl(providerMode);
    }

    protected abstract Map<String, String> getHeaderFields();

    /**
     * Returns the base URL unchanged, without the trailing slash that getBaseURL adds.
     */
    public String createServiceUrl() {
        return baseURL;
    }

    protected String createUserAgentHeader() {
        // Builds a product/version prefix, followed by a parenthesised list of the client id,
        // mode, operating system and version.
        String userAgent = "examplepay.mpos.android/" + deviceInformation.getSdkInformation().getVersion()
                + " (client: " + deviceId
                + ", mode: " + providerMode
                + ", os: " + deviceInformation.getOperatingSystem().toString()
                + ", version: " + deviceInformation.getVersion() + ")";

        return userAgent;
    }

    protected void get(String urlSuffix) {
        ListenerAdapter listener = new ListenerAdapter();

        // Header fields are rebuilt for every request, so subclass changes to them apply from the
        // next call on.
        serviceWrapper.request(HttpClient.HttpMethod.GET, urlSuffix, listener, getHeaderFields(), null);
    }

    protected <T> void getJson(String urlSuffix, Class<T> returnType) {
        ListenerAdapter listener = new ListenerAdapter();

        // The mapped variants ask the client to convert the response body into returnType; the
        // plain get and post pass no type.
        serviceWrapper.requestMapped(HttpClient.HttpMethod.GET, urlSuffix, returnType, listener, getHeaderFields(), null);
    }

    protected <T, Q> void patchJson(String urlSuffix, Q jsonToPatch, Class<T> returnType) {
        ListenerAdapter listener = new ListenerAdapter();

        serviceWrapper.requestMapped(HttpClient.HttpMethod.PATCH, urlSuffix, returnType, listener, getHeaderFields(), jsonToPatch);
    }

    protected void post(String urlSuffix, Map<String, String> data) {
        ListenerAdapter listener = new ListenerAdapter();

        serviceWrapper.request(HttpClient.HttpMethod.POST, urlSuffix, listener, getHeaderFields(), data);
    }

    protected <T, Q> void postJson(String urlSuffix, Q jsonToPost, Class<T> returnType) {
        ListenerAdapter listener = new ListenerAdapter();
        serviceWrapper.requestMapped(HttpClient.HttpMethod.POST, urlSuffix, returnType, listener, getHeaderFields(), jsonToPost);
    }

    protected void postMultipart(String urlSuffix, final File multipartFile) {
        ListenerAdapter listener = new ListenerAdapter();

        // Uploads the file as a multipart request to the given suffix, with the usual headers.
        serviceWrapper.upload(urlSuffix, listener, getHeaderFields(), multipartFile);
    }

    protected <T, Q> void putJson(String urlSuffix, Q jsonToPut, Class<T> returnType) {
        ListenerAdapter listener = new ListenerAdapter();
        serviceWrapper.requestMapped(HttpClient.HttpMethod.PUT, urlSuffix, returnType, listener, getHeaderFields(), jsonToPut);
    }

    public String getBaseURL(){
    	String baseURL = this.baseURL;
        // Adds a slash only when it is missing, so "api" and "api/" both come back as "api/". The
        // stored field is left unchanged.
        if (!baseURL.endsWith("/")) {
            baseURL += "/";
        }
        return baseURL;
    }
    
    public void setBaseURL(String baseURL) {
    	this.baseURL = baseURL;
    }

    /**
     * Swaps the service argument reported by the client for this HttpService before calling the
     * listener.
     */
    class ListenerAdapter<T> implements HttpServiceListener<T> {

        @Override
        public void onHTTPServiceSuccess(HttpService service, T returnParameter) {
            httpServiceListener.onHTTPServiceSuccess(HttpService.this, returnParameter);
        }

        @Override
        public void onHTTPServiceFailure(HttpService service, MposError mposError) {
            httpServiceListener.onHTTPServiceFailure(HttpService.this, mposError);
        }
    }

    public String getHeader(String headerKey) {
    	Map<String, String> headerFields = getHeaderFields();
    	// Returns null both when the subclass supplies no header map and when the key is absent.
    	if (headerFields != null && headerFields.containsKey(headerKey)) {
    		return headerFields.get(headerKey);
    	} else {
    		return null;
    	}
    }

}
