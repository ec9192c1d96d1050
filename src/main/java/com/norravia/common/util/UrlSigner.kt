package com.norravia.common.util

import android.util.Base64
import java.net.URL
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs a maps URL (written from its caller, StaticMapsConfig.signUrl): HMAC-SHA1 of the URL's path
 * and query with the URL-safe Base64 secret, appended as the "signature" parameter.
 */
object UrlSigner {
    fun sign(unsignedUrl: String, secret: String): String {
        val url = URL(unsignedUrl)
        val resource = url.path + "?" + url.query
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec(Base64.decode(secret, Base64.URL_SAFE), "HmacSHA1"))
        val signature = Base64.encodeToString(mac.doFinal(resource.toByteArray()), Base64.URL_SAFE or Base64.NO_WRAP)
        return "$unsignedUrl&signature=$signature"
    }
}
