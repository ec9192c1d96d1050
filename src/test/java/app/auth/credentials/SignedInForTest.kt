package app.auth.credentials

import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsExchange
import com.norravia.common.auth.Credentials
import com.norravia.common.auth.CredentialsManager
import org.robolectric.RuntimeEnvironment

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
