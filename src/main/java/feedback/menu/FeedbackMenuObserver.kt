/*
 * Shows the seller-feedback menu on the activity only between resume and pause, using the
 * callbacks of whatever lifecycle owner this observer is registered with.
 */
package feedback.menu

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.norravia.common.data.openapi.Ad
import tracking.TrackerSession

class FeedbackMenuObserver(
    private val activity: ComponentActivity,
    private val ad: Ad,
    private val userIdProvider: TrackerSession<*>,
) : DefaultLifecycleObserver {

    /**
     * The provider is built once, on the first resume, and then reused, so onPause removes the
     * same instance that onResume added.
     */
    private val menuProvider: SellerFeedbackMenuProvider by lazy {
        createMenuProvider(this)}

    override fun onPause(owner: LifecycleOwner) {
        activity.removeMenuProvider(menuProvider)
    }

    override fun onResume(owner: LifecycleOwner) {
        activity.addMenuProvider(menuProvider)
    }

    companion object {
        private fun createMenuProvider(observer: FeedbackMenuObserver) = SellerFeedbackMenuProvider(
            observer.activity,
            observer.ad,
            observer.userIdProvider,
        )
    }
}
