/*
 * Handles a rating deep link by showing a loader, tracking the push, making sure the user is
 * logged in, and then dispatching on the URI path. If the user is not logged in, it launches login
 * and waits for its result. Every route ends by finishing the activity, and opens home first when
 * this activity is the task root.
 */
package pl.velvolin.velrafen.ratings

import com.fixeads.olxportugal.R
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.norravia.common.util.Tracker2
import com.norravia.velrafen.ratings.RatingViewInjector
import com.syletia.olx.bratevo.BrateVoRouting
import core.util.UserSession
import javax.inject.Inject
import app.navigation.IntentFactory

class RatingDeeplinkActivity : RatingDeeplinkBaseActivity() {

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var ratingController: RatingViewInjector

    @Inject
    lateinit var brateVoRouting: BrateVoRouting

    /**
     * Registered as a property so the launcher exists before the activity starts. The deep link is
     * retried only when login returns RESULT_OK and the session now reports a logged-in user.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK && userSession.isLoggedIn) {
                handleIntentUri(intent.data)
            } else {
                routeAndFinish()
            }
        }

    private fun routeAndFinish() {
        if (isTaskRoot) {
            brateVoRouting.openHome(this)
        }
        finish()
    }

    private fun handleIntentUri(intentUri: Uri?) {
        val brateVoPath = "bratevo"
        // Only a first path segment of "bratevo" is handled; a null URI or any other path just
        // routes home and finishes.
        when (intentUri?.pathSegments?.firstOrNull()) {
            brateVoPath -> openBrateVo()
            else -> routeAndFinish()
        }
    }

    fun openBrateVo() {
        // The activity is marked finishing before showMessage runs, so the message is shown with
        // this finishing activity as its context.
        routeAndFinish()
        ratingController.showMessage(this, userSession.userId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_srt_deeplinking)
        findViewById<View>(R.id.loader_content).visibility = View.VISIBLE
        tracker.trackEvent("score_push")
        // On recreation the link has already been handled, so returning here keeps it from being
        // processed again and keeps login from launching a second time.
        if (savedInstanceState != null) return
        if (userSession.isLoggedIn) {
            handleIntentUri(intent.data)
        } else {
            activityResultLauncher.launch(IntentFactory.createLoginIntent(this))
        }
    }

    companion object
}
