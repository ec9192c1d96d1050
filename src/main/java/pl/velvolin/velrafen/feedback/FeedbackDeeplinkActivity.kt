/*
 * Handles a feedback deep link: it shows a loader, tracks the page view, makes sure the user is
 * logged in and then asks FeedbackViewModel to load form data for the id query parameter. Login
 * goes through an activity result launcher, whose callback either resumes the same deep link
 * handling or leaves. Each view model flow ends this screen through exitFlow before opening a
 * follow-up screen. exitFlow returns to home when this activity is the task root.
 */
package pl.velvolin.velrafen.feedback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.navigation.IntentFactory
import app.rating.Ids
import app.rating.Layouts
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.util.Tracker2
import com.norravia.velrafen.ui.shutdown.RatingsShutdownActivity
import core.util.UserSession
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FeedbackDeeplinkActivity : FeedbackDeeplinkBaseActivity() {

    @Inject
    lateinit var feedbackController: FeedbackNavigator

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var tracker: Tracker2

    private val viewModel: FeedbackViewModel by viewModels()

    /**
     * Registered as a field initializer so it exists before the activity starts, as the result API
     * requires. The login must return RESULT_OK and leave a session; a cancelled login, or OK
     * without a session, ends the flow.
     */
    private val deeplinkLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK && userSession.isLoggedIn()) {
            handleDeeplink(intent.data)
        } else {
            exitFlow()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.activity_srt_deeplinking)
        // The loader is shown only if the layout contains that view; otherwise the step does
        // nothing.
        findViewById<View>(Ids.loader_content)?.isVisible = true
        tracker.trackPage(
            event = FEEDBACK_PUSH
        )
        // Observers are set before the early return so a recreated screen still receives results
        // from the view model.
        setObservers()

        // A recreated screen already started the fetch or the login; its result comes back
        // through the view model or the registered launcher.
        if (savedInstanceState != null) return
        if (userSession.isLoggedIn()) {
            handleDeeplink(intent.data)
        } else {
            deeplinkLauncher.launch(IntentFactory.createLoginIntent(this))
        }
    }

    private fun setObservers() {
        collectLatestLifecycleFlow(viewModel.errorFlow) {
            exitFlow()
            it?.let { formData ->
                feedbackController.openFeedback(
                    this@FeedbackDeeplinkActivity,
                    formData.userProfile,
                    formData.feedbackId,
                    formData.adDetails
                )
            }
        }
        collectLatestLifecycleFlow(viewModel.formDataFlow) {
            exitFlow()
            startActivity(Intent(this, RatingsShutdownActivity::class.java))
        }
    }

    private fun exitFlow() {
        // When the deep link started a fresh task, finishing alone would leave no screen behind,
        // so home is opened with clearTop first.
        if (isTaskRoot) {
            startActivity(
                IntentFactory.createHomeIntent(this@FeedbackDeeplinkActivity, clearTop = true)
            )
        }
        finish()
    }

    private fun handleDeeplink(intentUri: Uri?) {
        // For a URI whose query is id=42, the view model gets "42" and the current user id. A null
        // URI or a missing id parameter leads to exitFlow instead.
        intentUri?.getQueryParameter("id")?.let { feedbackId ->
            viewModel.fetchInputFormData(feedbackId, userSession.getUserId())
        } ?: exitFlow()
    }

    companion object {
        /**
         * Sent on every onCreate, including recreations, because the tracking call comes before
         * the savedInstanceState check.
         */
        private const val FEEDBACK_PUSH = "feedback_push"
    }
}
