/*
 * Hosts the placed ratings list screen inside themed Compose content and finishes the activity
 * when the screen calls its onFinish callback.
 */
package com.norravia.velrafen.ui.placed

import android.os.Bundle
import app.ratings.base.InjectableComponentActivity
import app.ratings.base.PlacedRatingsListScreen
import com.norravia.design.core.compose.withOlxTheme

class PlacedRatingsListActivity : InjectableComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        withOlxTheme {
            PlacedRatingsListScreen(
                onFinish = { finish() }
            )
        }
    }
}
