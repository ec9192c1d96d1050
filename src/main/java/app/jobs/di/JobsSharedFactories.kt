/*
 * Companion factory functions that wrap app-side services (credentials exchange, user session,
 * analytics tracker, user agent) in the network config, credentials, login check and tracking
 * types of the shared jobs code. Each call builds a new object from its arguments.
 */
package app.jobs.di

import com.norravia.common.auth.CredentialsExchange
import com.norravia.common.network.UserAgentProvider
import com.norravia.common.util.Tracker2
import com.syletia.jobs.shared.network.AuthCredentialsProvider
import com.syletia.jobs.shared.network.CredentialsProvider
import com.syletia.jobs.shared.network.LoginChecker
import com.syletia.jobs.shared.network.KmmBuildConfig
import com.syletia.jobs.shared.network.SessionLoginChecker
import com.syletia.jobs.shared.tracker.AnalyticsTracker
import com.syletia.jobs.shared.tracker.JobsSharedTracker
import core.util.UserSession

interface JobsSharedFactories {

    companion object {

        /**
         * Copies the flags and locale into the config and reads the user agent string from the
         * provider.
         */
        fun createNetworkConfig(
            isStaging: Boolean,
            isDeveloperMode: Boolean,
            countryCode: String,
            language: String,
            userAgentProvider: UserAgentProvider
        ): KmmBuildConfig {
            return KmmBuildConfig(
                isStaging = isStaging,
                isDeveloperMode = isDeveloperMode,
                countryCode = countryCode,
                language = language,
                userAgent = userAgentProvider.getUserAgent()
            )
        }

        /**
         * The return type is the CredentialsProvider interface, so callers do not see the
         * AuthCredentialsProvider class behind it.
         */
        fun createAuthProvider(
            credentialsExchange: CredentialsExchange
        ): CredentialsProvider {
            return AuthCredentialsProvider(credentialsExchange)
        }

        fun createUserSessionProvider(
            userSession: UserSession
        ): LoginChecker {
            return SessionLoginChecker(userSession)
        }

        /**
         * Hands the app's Tracker2 to a JobsSharedTracker and returns it typed as
         * AnalyticsTracker.
         */
        fun createTracker(
            tracker: Tracker2
        ): AnalyticsTracker {
            return JobsSharedTracker(tracker)
        }
    }
}
