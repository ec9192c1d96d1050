/*
 * Hosts the session user's received-ratings screen inside the theme, passing the user id held by
 * the view model and finishing the activity when the screen calls onFinish. The page is tracked
 * from a lifecycle resume hook.
 */
package com.norravia.velrafen.ui.received

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import com.norravia.design.core.compose.withOlxTheme
import com.norravia.design.utils.OnLifecycleResume
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyReceivedRatingsActivity : BaseReceivedRatingsActivity() {

    private val viewModel by viewModels<MyReceivedRatingsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        withOlxTheme {
            MyReceivedRatingsScreen(
                userID = viewModel.userId,
                onFinish = {
                    finish()
                })

            // Called inside the composition so the resume hook is registered together with the
            // screen.
            trackPage()
        }
    }

    @Composable
    private fun trackPage() {
        OnLifecycleResume {
            viewModel.tracker.trackReceivedListPage()
        }
    }
}
