package io.mpos.core.common.obfuscated;

import java.io.File;
import java.util.Map;

/**
 * Sends the SDK's HTTP requests and reports each outcome once to its listener: the body as text, the
 * body mapped to a class, or an MposError.
 */
public interface HttpClient {

    enum HttpMethod {GET, POST, PUT, PATCH, DELETE}

    /** The payload, when given, is sent as a form. */
    void request(HttpMethod method, String url, HttpServiceListener<String> listener, Map<String, String> headers, Map<String, String> payload);

    /** The body, when given, is sent as JSON; the answer is mapped to mappingClass (null for Void). */
    <T, B> void requestMapped(HttpMethod method, String url, Class<T> mappingClass, HttpServiceListener<? super T> listener, Map<String, String> headers, B body);

    void upload(String url, HttpServiceListener<String> listener, Map<String, String> headers, File file);
}
