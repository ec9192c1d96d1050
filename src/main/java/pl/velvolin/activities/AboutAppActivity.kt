/*
 * Shows AboutAppFragment inside the content frame, records an "about_app" page view, and gives the
 * frame a ResizeScrollingViewBehavior.
 */
package pl.velvolin.activities

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.norravia.common.util.Tracker2
import com.norravia.ui.common.ResizeScrollingViewBehavior
import javax.inject.Inject
import pl.velvolin.fragments.dialogs.AboutAppFragment

class AboutAppActivity : AboutAppActivityBase() {

    @Inject lateinit var tracker: Tracker2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation: after recreation the FragmentManager restores the fragment
        // itself, so adding it again would duplicate it and re-send the page view.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(getContentFrame().id, AboutAppFragment())
            transaction.commit()
            tracker.trackPage("about_app")
        }

        // Runs on every creation because the view is rebuilt each time; the cast throws if the
        // frame's parent is not a CoordinatorLayout.
        with(getContentFrame().layoutParams as CoordinatorLayout.LayoutParams) {
            setBehavior(ResizeScrollingViewBehavior(this@AboutAppActivity))
        }
    }
}
