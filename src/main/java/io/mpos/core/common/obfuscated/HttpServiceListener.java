/*
 * Receives the outcome of an HttpService request, either the mapped result or an MposError,
 * together with the service that sent it.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;

public interface HttpServiceListener<T> {

    void onHTTPServiceSuccess(HttpService service, T returnParameter);

    void onHTTPServiceFailure(HttpService service, MposError mposError);
}
