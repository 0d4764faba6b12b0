/*
 * A failed call becomes an ANError with code 0 and no body; this includes a body that could not be
 * read, which is sent through onFailure. An HTTP error status becomes an ANError carrying that
 * code and the body text. A successful answer that cannot be parsed becomes code 0 with the body
 * kept. Any method other than GET always has a body: the JSON body if one was added, otherwise the
 * form built from the body parameters, which may be empty.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the Fast Android Networking library (see AndroidNetworking): one request, sent on
 * OkHttp's threads; the answer (or the error with its HTTP status and body) reaches the listener on
 * the main thread.
 */
public class ANRequest {
    private static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final Request request;

    private ANRequest(Request request) {
        this.request = request;
    }

    public static class Builder {
        private final String method;
        private final HttpUrl.Builder url;
        private RequestBody jsonBody;
        private FormBody.Builder form;

        public Builder(String method, String url) {
            this.method = method;
            this.url = HttpUrl.get(url).newBuilder();
        }

        public Builder addQueryParameter(String key, String value) {
            url.addQueryParameter(key, value);
            return this;
        }

        public Builder addQueryParameter(Map<String, String> params) {
            for (Map.Entry<String, String> e : params.entrySet()) addQueryParameter(e.getKey(), e.getValue());
            return this;
        }

        public Builder addApplicationJsonBody(Object body) {
            jsonBody = RequestBody.create(GSON.toJson(body), JSON);
            return this;
        }

        public Builder addBodyParameter(String key, String value) {
            if (form == null) form = new FormBody.Builder();
            form.add(key, value);
            return this;
        }

        public ANRequest build() {
            RequestBody body = null;
            if (!method.equals("GET")) body = jsonBody != null ? jsonBody : (form != null ? form : new FormBody.Builder()).build();
            return new ANRequest(new Request.Builder().url(url.build()).method(method, body).build());
        }
    }

    /** What to make of a successful answer's text. */
    private interface Parser<T> {
        T parse(String body) throws Exception;
    }

    private interface Delivery<T> {
        void onResponse(T response);

        void onError(ANError error);
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        send(JSONObject::new, new Delivery<JSONObject>() {
            public void onResponse(JSONObject response) { listener.onResponse(response); }
            public void onError(ANError error) { listener.onError(error); }
        });
    }

    public <T> void getAsObject(Class<T> objectClass, ParsedRequestListener<T> listener) {
        send(body -> GSON.fromJson(body, objectClass), listenerDelivery(listener));
    }

    public <T> void getAsObjectList(Class<T> objectClass, ParsedRequestListener<List<T>> listener) {
        send(body -> GSON.<List<T>>fromJson(body, TypeToken.getParameterized(List.class, objectClass).getType()),
                listenerDelivery(listener));
    }

    private static <T> Delivery<T> listenerDelivery(ParsedRequestListener<T> listener) {
        return new Delivery<T>() {
            public void onResponse(T response) { listener.onResponse(response); }
            public void onError(ANError error) { listener.onError(error); }
        };
    }

    private <T> void send(Parser<T> parser, Delivery<T> delivery) {
        Handler main = new Handler(Looper.getMainLooper());
        AndroidNetworking.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ANError error = new ANError(0, null, e);
                main.post(() -> delivery.onError(error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                String body;
                try (Response r = response) {
                    body = r.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                if (!response.isSuccessful()) {
                    ANError error = new ANError(code, body, null);
                    main.post(() -> delivery.onError(error));
                    return;
                }
                try {
                    T parsed = parser.parse(body);
                    main.post(() -> delivery.onResponse(parsed));
                } catch (Exception e) {
                    ANError error = new ANError(0, body, e);
                    main.post(() -> delivery.onError(error));
                }
            }
        });
    }
}
