/*
 * Shows a preview of the ad passed in the "ad" intent extra by hosting AdPreviewFragment with an
 * optional rating and GDPR clause. The system back button and the toolbar home button both lead to
 * onBackAction. That method logs an editing_resume event for ads whose id is not "0" or "1", then
 * finishes the activity.
 */
package pl.velvolin.activities.postad

import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.norravia.common.core.android.addBackPressedCallback
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import com.norravia.velrafen.ratings.Rating
import dl.putAdId
import lu.ToolbarHost
import pl.velvolin.fragments.advert.AdPreviewFragment
import ue0.IdRes
import ue0.LayoutIds
import ue0.StringRes

class AdPreviewActivity : BaseAdActivity(), ToolbarHost {

    /**
     * Must be set before any back action runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tracker: Tracker2

    private val toolbarLazy by lazy { findToolbar() }

    private fun onBackAction() {
        val ad = intent.getParcelableExtra<Ad>("ad")

        // Events are skipped when the extra is missing or when the id is "0" or "1".
        if (ad != null && ad.id != "1" && ad.id != "0") {
            tracker.trackEvent("editing_resume") {
                putAdId(ad.id)
            }

        }

        finish()
    }

    private fun findToolbar() = findViewById<Toolbar>(IdRes.toolbar_actionbar)

    override val toolbar
        get() = toolbarLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_ad_preview)

        // A colour value of 0 makes the toolbar background fully transparent.
        toolbar.setBackgroundColor(0)
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setTitle(StringRes.ad_preview)
        }

        // Runs only on first creation, because after recreation the fragment manager restores the
        // fragment itself.
        if (savedInstanceState == null) {
            val extras = intent.extras
            if (extras != null && extras.containsKey("ad")) {
                val ad = extras.getParcelable<Ad>("ad")
                val gdprStatement = extras.getString("gdpr_clause")

                if (ad != null) {
                    // The safe cast turns a missing rating, or one of another type, into null.
                    val rating = extras.getParcelable<Parcelable>("rating") as? Rating
                    supportFragmentManager.beginTransaction()
                        .add(
                            IdRes.container,
                            AdPreviewFragment.newInstance(ad, rating, gdprStatement)
                        )
                        .commit()

                }
            }
        }

        // This sends system back presses through the same tracking and finish path as the home
        // button.
        addBackPressedCallback {
            onBackAction()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackAction()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    companion object
}
