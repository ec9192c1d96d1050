/*
 * Shows a single ad: on first creation it puts a SingleAdLoadableFragment in the container with
 * the intent extras as its arguments, and after recreation the fragment manager restores it.
 * Snackbar and favorite events from ObservedAdsRepository are collected here, with logged-out
 * users sent to the favorites login wall. When the "back_to_main_activity" extra is true, back
 * opens the home screen and finishes instead of returning to the previous screen.
 */
package pl.velvolin.activities

import android.os.Bundle
import androidx.activity.addCallback
import app.navigation.IntentFactory
import com.norravia.common.util.Tracker2
import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall
import com.norravia.listing.observed.ObservedAdsRepository
import core.util.ExperimentHelper
import core.util.UserSession
import javax.inject.Inject
import pl.velvolin.fragments.myaccount.SingleAdLoadableFragment
import pl.velvolin.receivers.collectAdDetailsFavoriteEvents
import pl.velvolin.receivers.collectObservedAdsSnackbarEvents
import ue0.IdRes
import ue0.LayoutIds

class SingleAdActivity : SingleAdActivityBase() {

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var experimentHelper: ExperimentHelper

    @Inject
    lateinit var observedAdsManager: ObservedAdsRepository

    @Inject
    lateinit var showFavoritesLoginWall: ShowFavoritesLoginWall


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_advert_single)

        collectObservedAdsSnackbarEvents(
            observedAdsManager,
            findViewById(IdRes.snackbarContainer),
            isUserLoggedOut = { !userSession.isLoggedIn() },
            loginWall = ::showLoginWall
        )

        collectAdDetailsFavoriteEvents(
            observedAdsManager,
            this,
            adDetailsInterfaceProvider = {
                // The container fragment is looked up, but no listener is taken from it
                supportFragmentManager.findFragmentById(IdRes.container)
                listOfNotNull(null)
            }
        )
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            // Cleared so the toolbar shows no title.
            it.setTitle(null)
        }

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(IdRes.container, SingleAdLoadableFragment().apply {
                arguments = intent.extras
            }).commit()
        }

        if (isBackToMain()) {
            // Registered only when the flag is set; otherwise default back handling applies.
            onBackPressedDispatcher.addCallback {
                startActivity(IntentFactory.createHomeIntent(this@SingleAdActivity, true))
                finish()
            }
        }
    }

    private fun showLoginWall() {
        showFavoritesLoginWall.show()
    }

    /**
     * True only when the extra exists and is true; missing extras or a missing key give false.
     */
    fun isBackToMain(): Boolean {
        val extras = intent.extras
        return extras?.containsKey(
            "back_to_main_activity"
        ) == true && extras.getBoolean("back_to_main_activity")
    }
}
