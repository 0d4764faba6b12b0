/*
 * A type reference that lets Jackson read the login response into its token holder.
 */
package io.mpos.core.common.obfuscated

import com.fasterxml.jackson.core.type.TypeReference

class JwtTokenResponseType: TypeReference<JwtAuthenticationInterceptor.JwtTokenResponse>()
