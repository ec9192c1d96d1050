/*
 * Hosts RatingDashboardFragment for one user id passed by start(), and handles the toolbar home
 * button as back. On first creation it adds the fragment and records a page view. On every
 * creation it sets a scrolling resize behavior on the content container.
 */
package com.norravia.velrafen.ratings.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.commit
import com.norravia.common.util.Tracker2
import com.norravia.ui.common.ResizeScrollingViewBehavior
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RatingDashboardActivity : RatingDashboardBaseActivity() {

    @Inject lateinit var tracker: Tracker2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored activity gets its fragment back from the fragment manager, so adding it again
        // would stack a duplicate and count the page view twice.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(
                    contentContainer().id,
                    RatingDashboardFragment.newInstance(userId = requireNotNull(intent.getStringExtra(KEY_USER_ID))),
                )
            }
            tracker.trackPageView("my_olx_ratings")
        }
        // Layout params are not kept across recreation, so the behavior is set outside the
        // first-creation check.
        val layoutParams =
            contentContainer().layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.behavior = ResizeScrollingViewBehavior(this@RatingDashboardActivity)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    companion object {

        private const val KEY_USER_ID = "user_id"

        /**
         * The entry point that puts the user id under the key onCreate reads.
         */
        fun start(context: Context, userId: String) {
            context.startActivity(
                Intent(
                    context,
                    RatingDashboardActivity::class.java
                ).apply { putExtra(KEY_USER_ID, userId) }
            )
        }
    }
}
