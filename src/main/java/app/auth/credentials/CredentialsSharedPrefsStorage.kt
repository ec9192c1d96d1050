/*
 * Stores access token, refresh token, expiry and acquisition time in a SharedPreferences instance
 * supplied by EncryptedPrefsHelper, and rebuilds a Credentials from those four keys on read. Every
 * method except clearCredentials is @Synchronized on this instance, so their reads and writes do
 * not interleave. Writes use apply(), which updates the in-memory values at once and writes to
 * disk in the background.
 */
package app.auth.credentials

import android.content.Context
import android.content.SharedPreferences
import com.norravia.common.auth.Credentials
import com.norravia.common.auth.CredentialsManager
import com.norravia.common.util.BugTracker
import fi.EncryptedPrefsHelper

class CredentialsSharedPrefsStorage(
    private val context: Context,
    private val bugTracker: BugTracker,
    private val encryptedPrefs: EncryptedPrefsHelper
) : CredentialsManager {

    private var cachedCredentials: Credentials? = null

    /**
     * Lazy, so the helper is first called when a method first touches prefs, not at construction.
     */
    private val prefs: SharedPreferences by lazy {
        encryptedPrefs.get(
            "olx_secured_user_credentials",
            "olx_user_credentials"
        )
    }

    @Synchronized
    override fun getCredentials(): Credentials {
        cachedCredentials?.let { return it.copy() }

        return try {
            // Missing keys give null tokens and 0L for both numbers, so an empty store yields a
            // Credentials with zero expiry and timestamp.
            val accessToken = prefs.getString("access_token", null)
            val refreshToken = prefs.getString("refresh_token", null)
            val accessTokenExpiry = prefs.getLong("access_token_expiry", 0L)
            val acquiredTimestamp = prefs.getLong("acquired_timestamp", 0L)
            Credentials(
                refreshToken = refreshToken,
                accessToken = accessToken,
                expiresIn = accessTokenExpiry,
                acquiredTimestamp = acquiredTimestamp
            )
        } catch (sex: SecurityException) {
            // On a SecurityException while reading, the error is logged, every entry in this
            // preferences file is cleared, and a default Credentials is returned instead of the
            // exception.
            bugTracker.log(sex)
            prefs.edit().run {
                clear()
                apply()
            }
            Credentials()
        }
    }

    /**
     * Changes only the access token and leaves expiry and timestamp as they were, unlike
     * saveCredentials, which writes all four keys in one edit.
     */
    @Synchronized
    override fun setAccessToken(accessToken: String?) = with(prefs.edit()) {
        putString("access_token", accessToken)
        apply()
    }

    @Synchronized
    override fun setRefreshToken(refreshToken: String?) = with(prefs.edit()) {
        putString("refresh_token", refreshToken)
        apply()
    }

    @Synchronized
    override fun saveCredentials(credentials: Credentials) = with(prefs.edit()) {
        putString("access_token", credentials.accessToken)
        putString("refresh_token", credentials.refreshToken)
        putLong("access_token_expiry", credentials.expiresIn)
        putLong("acquired_timestamp", credentials.acquiredTimestamp)
        apply()
    }

    override fun clearCredentials() {
        // Removes only the four credential keys. If anything is thrown here, it falls back to the
        // helper's clear with removeAll = true.
        try{
            prefs.edit().run {
                remove("access_token")
                remove("refresh_token")
                remove("access_token_expiry")
                remove("acquired_timestamp")
                apply()
            }
        }catch (t: Throwable){
            encryptedPrefs.clear(removeAll = true)
        }
    }
}
