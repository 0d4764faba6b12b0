package io.mpos.core.common.obfuscated

import com.fasterxml.jackson.databind.ObjectMapper
import java.net.URLEncoder

/**
 * Turns an object's properties into a URL query (`name=value&...`, URL-encoded); null ones are left out.
 */
class QueryStringBuilder(private val objectMapper: ObjectMapper) {

    fun toQueryString(value: Any): String {
        val fields: Map<String, Any?> = objectMapper.convertValue(value, Map::class.java) as Map<String, Any?>
        return fields.filterValues { it != null }
            .map { (k, v) -> "${URLEncoder.encode(k, "UTF-8")}=${URLEncoder.encode(v.toString(), "UTF-8")}" }
            .joinToString("&")
    }
}
