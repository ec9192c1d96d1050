package authconfig

import android.content.Context
import android.net.Uri

/** The app link that the sign-in pages send the user back to with the authorization code. */
object RedirectUris {
    fun redirectUri(context: Context): String = Uri.Builder()
        .scheme(context.getString(R.string.auth_redirect_schema))
        .authority(context.getString(R.string.host))
        .appendPath("login")
        .build()
        .toString()
}
