package com.norravia.common.parameter

import java.net.URLEncoder

/** Encodes a parameter value for use in a key or query, as in a URL query (UTF-8, spaces as '+'). */
object ParameterValueEncoder {
    fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")
}
