/*
 * Supplies the values event tracking reads on every event: debug flag, language and user session.
 */
package app.analytics

import core.util.UserSession

interface TrackingEnvironment {
    fun isDebugMode(): Boolean

    fun getLanguage(): String

    fun getUserInfo(): UserSession
}
