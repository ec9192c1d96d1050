package app.auth.credentials

import android.content.Intent
import android.net.Uri
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsExchange
import app.navigation.IntentFactory
import com.norravia.auth.ui.LoginActivity
import com.norravia.common.auth.Credentials
import com.norravia.common.auth.CredentialsManager
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServerAuthorizationCodes

/**
 * Stores a signed-in user's current tokens ("[name].refresh", "[name]-token"), as the tests that
 * skip the login screen do. First waits for the anonymous token that the app's start requests
 * fetch, which would otherwise be stored over these when it comes in after them; the tokens are
 * stored under the exchange's lock, so that a start request's refresh still running (one that
 * found no token just before the first came in) ends before them and not over them.
 */
fun CredentialsManager.saveSignedIn(name: String) {
    val exchange = ((RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent).credentialsExchange()
    exchange.getCredentials()
    synchronized(exchange) {
        saveCredentials(Credentials("$name.refresh", "$name-token", "Bearer", 3600, System.currentTimeMillis()))
    }
}

/**
 * Signs in through the login screen, as a user does: the sign-in page (not rebuilt) issues [code] for
 * the page's PKCE challenge, which comes back to the login screen; returns once the screen closes.
 */
fun signInThroughLogin(code: (challenge: String) -> String = { StubServerAuthorizationCodes.issueCode(it) }) {
    val controller = Robolectric.buildActivity(LoginActivity::class.java, IntentFactory.createLoginIntent(RuntimeEnvironment.getApplication())).setup()
    val page = shadowOf(controller.get()).nextStartedActivity.data!!
    val issued = code(page.getQueryParameter("code_challenge")!!)
    controller.pause().stop().restart()
    controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("marketplaceapp://marketplace.example/login?code=$issued"))).resume()
    StartApp.waitUntil(Duration.ofMillis(100)) { controller.get().isFinishing }
}
