/*
 * Each accessor reads the string resources again through the stored Context, so nothing is cached.
 * basicAuthHeader builds on credentials, which builds on the two resource getters.
 */
package app.auth.anonymous

import android.content.Context
import android.util.Base64
import authentication.R

/**
 * Builds the `clientId:clientSecret` string from string resources and its Base64 Basic-auth form.
 */
class AnonymousClientCredentials(private val context: Context) {

    fun clientId(): String = context.getString(R.string.auth_anonymous_client_id)

    fun clientSecret(): String = context.getString(R.string.auth_anonymous_client_secret)

    fun credentials(): String = "${clientId()}:${clientSecret()}"

    fun basicAuthHeader(): String {
        // NO_WRAP leaves out line breaks, which would otherwise split the single-line header
        // value.
        val encoded = Base64.encodeToString(
            credentials().toByteArray(Charsets.UTF_8),
            Base64.NO_WRAP
        )
        return "Basic $encoded"
    }

    companion object
}
