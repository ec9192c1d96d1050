package pl.velvolin.activities

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.norravia.common.util.Tracker2
import com.norravia.ui.common.ResizeScrollingViewBehavior
import javax.inject.Inject
import pl.velvolin.fragments.dialogs.AboutAppFragment

class AboutAppActivity : ContainerActivity() {

    @Inject lateinit var tracker: Tracker2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation; after recreation the fragment manager restores the fragment, and
        // the page is not tracked twice.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.s()
            transaction.b(contentContainer().id, AboutAppFragment())
            transaction.m()
            tracker.trackPage("about_app")
        }

        // Applied on every creation, because layout params are not restored with saved state.
        with(contentContainer().layoutParams as CoordinatorLayout.LayoutParams) {
            setBehavior(ResizeScrollingViewBehavior(this@AboutAppActivity))
        }
    }
}
