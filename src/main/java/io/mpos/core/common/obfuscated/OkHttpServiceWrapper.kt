/*
 * Turns the SDK's three request kinds (form, JSON and multipart upload) into OkHttp requests
 * through build. They then run through send, which maps the answer body or turns a status or
 * exception into an error. Each call moves to the executor, so the request methods return at once
 * and listener callbacks arrive on an executor thread.
 */
package io.mpos.core.common.obfuscated

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import io.mpos.errors.ErrorType
import io.mpos.errors.MposError
import io.mpos.errors.MposRuntimeException
import io.mpos.shared.errors.DefaultMposError
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.net.ssl.SSLException
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The [HttpClient] on OkHttp: each request runs on a background thread and ends in exactly one
 * listener call. Bodies are JSON (Jackson); failures become the SDK's errors: no answer is
 * SERVER_UNAVAILABLE (SERVER_TIMEOUT when it timed out, SERVER_PINNING_WITH_REMOTE_FAILED when the
 * server's certificate is not trusted), 401/403 SERVER_AUTHENTICATION_FAILED, 502-504
 * SERVER_UNAVAILABLE, any other error status SERVER_ERROR with the backend's message, and an answer
 * that can't be read SERVER_INVALID_RESPONSE.
 */
class OkHttpServiceWrapper(
    private val client: OkHttpClient,
    private val objectMapper: ObjectMapper = backendObjectMapper(),
    private val executor: ExecutorService = Executors.newCachedThreadPool(),
) : HttpClient {

    override fun request(method: HttpClient.HttpMethod, url: String, listener: HttpServiceListener<String>, headers: Map<String, String>, payload: Map<String, String>?) {
        // A null payload means no form body; build then chooses between no body and an empty one.
        val body = payload?.let { FormBody.Builder().apply { it.forEach { (k, v) -> add(k, v) } }.build() }
        send(build(method, url, headers, body), listener) { it }
    }

    override fun <T, B> requestMapped(method: HttpClient.HttpMethod, url: String, mappingClass: Class<T>?, listener: HttpServiceListener<in T>, headers: Map<String, String>, body: B?) {
        val json = body?.let { objectMapper.writeValueAsString(it).toRequestBody(JSON) }
        // The answer is mapped only when a class is given and the text is not blank, so a 204 or
        // an empty 200 yields null instead of a Jackson error. A parse failure is a
        // JsonProcessingException, which is an IOException, so send reports it as
        // SERVER_INVALID_RESPONSE.
        send(build(method, url, headers, json), listener) { text ->
            if (mappingClass == null || mappingClass == Void::class.java || text.isBlank()) null
            else objectMapper.readValue(text, mappingClass)
        }
    }

    override fun upload(url: String, listener: HttpServiceListener<String>, headers: Map<String, String>, file: File) {
        // The file goes as a single form part named file, typed as raw bytes whatever its content.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name, file.asRequestBody("application/octet-stream".toMediaType()))
            .build()
        send(build(HttpClient.HttpMethod.POST, url, headers, body), listener) { it }
    }

    private fun build(method: HttpClient.HttpMethod, url: String, headers: Map<String, String>, body: RequestBody?): Request {
        val builder = Request.Builder().url(url)
        headers.forEach { (k, v) -> builder.header(k, v) }
        // OkHttp rejects POST, PUT and PATCH without a body, so any method other than GET and
        // DELETE gets an empty body with no content type, while GET and DELETE keep null. For
        // example, a POST with no payload sends zero bytes.
        val sent = body ?: if (method == HttpClient.HttpMethod.GET || method == HttpClient.HttpMethod.DELETE) null else ByteArray(0).toRequestBody(null)
        return builder.method(method.name, sent).build()
    }

    private fun <T> send(request: Request, listener: HttpServiceListener<in T>, map: (String) -> T?) {
        executor.execute {
            // outcome holds either a Result or an MposError. The Result wrapper keeps a successful
            // null mapping apart from a failure.
            val outcome: Any? = try {
                client.newCall(request).execute().use { response ->
                    val text = response.body?.string() ?: ""
                    if (response.isSuccessful) {
                        try {
                            Result.success(map(text))
                        } catch (e: IOException) {
                            DefaultMposError(ErrorType.SERVER_INVALID_RESPONSE, "Could not read the answer of ${request.url}: ${e.message}").apply { add(e) }
                        }
                    } else {
                        statusError(response.code, text)
                    }
                }
            } catch (e: MposRuntimeException) {
                DefaultMposError(e.errorType, e.message)
            } catch (e: SSLException) {
                DefaultMposError(ErrorType.SERVER_PINNING_WITH_REMOTE_FAILED, "The backend's certificate is not trusted: ${e.message}").apply { add(e) }
            } catch (e: SocketTimeoutException) {
                DefaultMposError(ErrorType.SERVER_TIMEOUT, "No answer from ${request.url} in time").apply { add(e) }
            } catch (e: IOException) {
                DefaultMposError(ErrorType.SERVER_UNAVAILABLE, "Could not reach ${request.url}: ${e.message}").apply { add(e) }
            } catch (e: RuntimeException) {
                DefaultMposError(ErrorType.UNKNOWN, "Request to ${request.url} failed: $e").apply { add(e) }
            }
            // Unchecked cast: a Result here always wraps map's output, which send types as T?.
            @Suppress("UNCHECKED_CAST")
            if (outcome is MposError) listener.onHTTPServiceFailure(null, outcome)
            else listener.onHTTPServiceSuccess(null, (outcome as Result<T?>).getOrNull() as T)
        }
    }

    private fun statusError(code: Int, text: String): MposError {
        val message = try {
            // The message comes from the JSON field message, else the field error, else the raw
            // body. Example: a 404 with {"message":"Not found"} gives SERVER_ERROR "HTTP 404: Not
            // found". A 503 with the plain text busy fails to parse, so it gives
            // SERVER_UNAVAILABLE "HTTP 503: busy".
            objectMapper.readTree(text)?.let { it.path("message").asText(null) ?: it.path("error").asText(null) }
        } catch (e: IOException) {
            null
        } ?: text
        val type = when (code) {
            401, 403 -> ErrorType.SERVER_AUTHENTICATION_FAILED
            502, 503, 504 -> ErrorType.SERVER_UNAVAILABLE
            else -> ErrorType.SERVER_ERROR
        }
        return DefaultMposError(type, "HTTP $code: $message")
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()

        /** Reads the backend's JSON into Kotlin and Java classes, skipping fields it doesn't know. */
        fun backendObjectMapper(): ObjectMapper = jacksonObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    }
}
