package auth.session

import android.content.Context
import launcher.WebViewLauncher
import com.norravia.auth.usecase.AuthorizeUrlBuilder
import com.norravia.common.util.BugTracker
import core.util.UserSession

class AuthUrlLauncher(
    private val context: Context,
    val urlUseCase: AuthorizeUrlBuilder,
    val userSession: UserSession,
    val bugTrackerInterface: BugTracker,
) {

    fun buildUrl() = urlUseCase.buildAuthorizeUrl()

    fun isLoggedIn(): Boolean = userSession.isLoggedIn()

    /** Builds the sign-in page's address ahead of use, so its PKCE pair is ready before the page opens. */
    fun prefetch() {
        if (!isLoggedIn()) {
            buildUrl()
        }
    }

    fun launchUrl() {
        // Does nothing when a user is already logged in, so the authorize page never opens over an
        // existing session.
        if (!isLoggedIn()) {
            // A SecurityException raised while opening the page goes to the bug tracker instead of
            // crashing.
            WebViewLauncher.openInWebView(context, buildUrl(), requestCode = 1000) { throwable: SecurityException ->
                bugTrackerInterface.logException(throwable)
            }
        }
    }
}
