package com.norravia.velrafen.ui.shutdown

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.navigation.IntentFactory
import com.norravia.design.core.compose.OlxThemeAuto
import res.StringRes
import shutdown.RatingsShutdownScreen
import urllauncher.openUrl

/**
 * Tells the user that ratings and feedback are no longer collected (the seller reputation service
 * is gone): the help link opens the feedback help page, the button goes home.
 */
class RatingsShutdownActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OlxThemeAuto {
                RatingsShutdownScreen(
                    onHelpClicked = { openUrl(this, getString(StringRes.srt_feedback_help_url)) },
                    onGoToHomePageClicked = {
                        startActivity(IntentFactory.createHomeIntent(this, clearTop = true))
                        finish()
                    },
                )
            }
        }
    }
}
