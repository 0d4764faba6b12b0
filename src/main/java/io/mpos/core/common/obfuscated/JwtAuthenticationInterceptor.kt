/*
 * Adds JWT authentication to outgoing HTTP calls. A request with merchant credentials in its
 * Authorization header, when the JWT feature toggle is on for that merchant and host, gets a
 * stored or newly issued bearer token in place of that header. Tokens are kept per merchant in the
 * token store. A missing or expired token is first fetched by posting the credentials to the login
 * path on the same origin, and a 401 reply triggers one refresh and resend. A token that the
 * server returns in the JWT response header replaces the stored one.
 */
package io.mpos.core.common.obfuscated

import android.util.Base64
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import io.mpos.component.CoreComponent
import io.mpos.errors.ErrorType
import io.mpos.errors.MposRuntimeException
import io.mpos.featuretoggles.FeatureToggle
import io.mpos.featuretoggles.SdkFeatureToggle
import io.mpos.shared.helper.Log
import java.io.IOException
import java.net.HttpURLConnection
import java.nio.charset.Charset
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

@Singleton
class JwtAuthenticationInterceptor @Inject constructor(private val jwtTokenRepository: TokenStore,
                                                       private val coreComponent: Provider<CoreComponent>,
                                                       private val serviceConfig: ServiceConfig) : Interceptor {
    private val objectMapper = jacksonObjectMapper()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!hasAuthorizationHeader(request)) {
            //forwarding request for unknown merchants
            return chain.proceed(request)
        }
        // Runs before the toggle check, so a malformed Authorization header throws
        // MposRuntimeException even when JWT is off.
        val (merchantId, merchantSecret) = parseCredentials(getAuthorizationHeader(request.headers))

        if (!isJwtEnabled(merchantId, request.url.host, SdkFeatureToggle.MOBILE_SDK_JWT_AUTHENTICATION_TOGGLE)) {
            return chain.proceed(request)
        }

        val baseUrl = buildBaseUrl(request.url)
        // fetch a new token when none is stored or the stored one has expired
        if (jwtTokenRepository.hasToken(merchantId)) {
            if (jwtTokenRepository.loadToken(merchantId)?.isExpired == true) {
                refreshToken(chain, merchantId, merchantSecret, baseUrl)
            }
        } else {
            refreshToken(chain, merchantId, merchantSecret, baseUrl)
        }

        // Loaded again so that a token saved by refreshToken is used.
        val jwtToken = jwtTokenRepository.loadToken(merchantId)
        if (jwtToken != null) {
            return handleResponse(chain.proceed(buildRequestWithJwt(request, jwtToken)), chain, merchantId, merchantSecret, baseUrl, request)
        } else {
            Log.w("JwtAuthenticationInterceptor", "JWT token is not present in jwtTokenRepository for merchant $merchantId")
            return chain.proceed(request)
        }
    }

    private fun handleResponse(response: Response, chain: Interceptor.Chain, merchantId: String, merchantSecret: String, baseUrl: String, request:Request): Response {
        var result = response
        if (HttpURLConnection.HTTP_UNAUTHORIZED == result.code) {
            // Closed before a new proceed call, because OkHttp refuses a further request while the
            // previous response is still open. Only one retry is made.
            result.close()
            refreshToken(chain, merchantId, merchantSecret, baseUrl)
            val jwtToken = jwtTokenRepository.loadToken(merchantId)
            if (jwtToken != null) {
                result = chain.proceed(buildRequestWithJwt(request, jwtToken))
            }
        }

        // A JWT header on the final response replaces the stored token. A value without "Bearer "
        // or with a malformed JWT throws.
        if (hasJwtHeader(result)) {
            jwtTokenRepository.saveToken(merchantId, parseJwt(extractBearerToken(getJwtHeader(result.headers))))
        }

        return result
    }

    private fun refreshToken(chain: Interceptor.Chain, merchantId: String, merchantSecret: String, baseUrl:String) {
        // A login reply without a token field fails on !!, and a malformed token throws from
        // parseJwt.
        jwtTokenRepository.saveToken(merchantId, parseJwt(requestToken(chain, merchantId, merchantSecret, baseUrl).token!!))
    }


    private fun isJwtEnabled(merchantId: String, host:String, toggle:FeatureToggle):Boolean {
        // The CoreComponent is fetched from the provider on each call. Toggles are resolved per
        // merchant and per provider mode, which is derived from the host.
        return coreComponent.get().provideFTM(merchantId, serviceConfig.getProviderMode(host)).isFeatureEnabled(toggle)
    }

    private fun hasAuthorizationHeader(request: Request): Boolean  = (null != request.headers["Authorization"])
    private fun hasJwtHeader(response: Response): Boolean = (null != response.headers[JWT_HEADER])
    /**
     * toString turns a missing header into the text "null". Both getters are only called after the
     * matching presence check.
     */
    private fun getAuthorizationHeader(headers: Headers):String = headers["Authorization"].toString()
    private fun getJwtHeader(headers: Headers):String = headers[JWT_HEADER].toString()
    private fun buildBaseUrl(url:HttpUrl):String = url.scheme + "://" + url.host + ":" + url.port

    private fun parseCredentials(header:String): Pair<String, String> {
        if (!MERCHANT_CREDENTIALS_PATTERN.containsMatchIn(header)) { //checking whether header value matches merchantIdentifier=[merchantIdentifierValue],merchantSecretKey=[merchantSecretValue]
            throw MposRuntimeException(ErrorType.SERVER_AUTHENTICATION_FAILED, "AUTHORIZATION header value doesn't match the expected format 'merchantIdentifier=[merchantIdentifierValue],merchantSecretKey=[merchantSecretValue]', instead was '$header'")
        }
        // For merchantIdentifier=m1,merchantSecretKey=k2,x this gives (m1, k2,x): the id stops at
        // the first comma, and the secret takes everything after its key.
        return Pair(header.substringAfter("merchantIdentifier=").substringBefore(","), header.substringAfter("merchantSecretKey="))
    }

    /**
     * Replaces any existing JWT header rather than adding a second one, and drops Authorization so
     * the merchant credentials do not travel with the bearer token.
     */
    private fun buildRequestWithJwt(request: Request, jwtToken: JwtToken): Request = request.newBuilder()
            .removeHeader(JWT_HEADER).addHeader(JWT_HEADER, "Bearer ${jwtToken.token}")
            .removeHeader("Authorization").build()
    
    private fun requestToken(chain: Interceptor.Chain, merchantId: String, merchantSecret: String, baseUrl:String): JwtTokenResponse {
        // Builds a new POST with the JSON body {"id":"m1","secret":"k2"} instead of copying the
        // intercepted request, so none of that request's headers are sent along.
        val merchantCredentialsMap = mapOf("id" to merchantId, "secret" to merchantSecret)
        val httpRequestBuilder = Request.Builder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")

        val response = chain.proceed(httpRequestBuilder.post(objectMapper.writeValueAsString(merchantCredentialsMap).toRequestBody("application/json".toMediaTypeOrNull()))
                .url("$baseUrl${JWT_ISSUE_REQUEST_URL_PATH}").build())

        if (!response.isSuccessful) {
            response.close()
            throw MposRuntimeException(ErrorType.SERVER_INVALID_RESPONSE, "response from $baseUrl${JWT_ISSUE_REQUEST_URL_PATH} was unsuccessful. Response code is ${response.code}")
        }

        // A missing body becomes an empty string, which Jackson rejects with an exception.
        return objectMapper.readValue(response.body?.string() ?: "", JwtTokenResponseType())
    }

    private fun extractBearerToken(headerValue:String):String {
        if (!BEARER_PATTERN.containsMatchIn(headerValue)) {
            throw MposRuntimeException(ErrorType.SERVER_INVALID_RESPONSE, "Invalid value in response header $JWT_HEADER  => $headerValue")
        }
        // Returns the text after the first space, so "Bearer h.p.s" gives "h.p.s".
        return headerValue.substringAfter(" ")
    }

    private fun parseJwt(token:String):JwtToken {
        if (!JWT_PATTERN.containsMatchIn(token)) {
            throw MposRuntimeException(ErrorType.SERVER_INVALID_RESPONSE, "Invalid JWT token string => $token")
        }
        // decode the payload part of the token
        val payload:JwtTokenPayload = objectMapper.readValue(String(Base64.decode(token.split(".")[1], Base64.URL_SAFE), Charset.defaultCharset()), JwtTokenPayloadType())
        return JwtToken(token, payload.exp)
    }

    companion object {
        private const val JWT_HEADER = "X-AUTH-JWT"
        private const val JWT_ISSUE_REQUEST_URL_PATH = "/login"
        /**
         * Only requires merchantIdentifier= to be followed somewhere later by ,merchantSecretKey=.
         */
        private val MERCHANT_CREDENTIALS_PATTERN = Regex("merchantIdentifier=(.*?),merchantSecretKey=")
        /**
         * Matches any text that contains at least two dots.
         */
        private val JWT_PATTERN = Regex("^(.*?)+\\.(.*?)+\\.(.*?)$")
        private val BEARER_PATTERN = Regex("Bearer (.*?)")
    }

    /**
     * exp is the JWT expiry claim, read as Int. All other claims are ignored.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class JwtTokenPayload(val exp: Int)

    data class JwtTokenResponse(val token: String?)
}
