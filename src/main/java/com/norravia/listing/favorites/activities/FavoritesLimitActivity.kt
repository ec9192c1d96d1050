/*
 * Shows a bottom sheet saying a favorites limit was reached, for saved ads or saved searches as
 * chosen by the limitType extra. Confirming opens the matching favorites list and then closes the
 * sheet. Cancelling only closes it. The activity finishes when the sheet reports it is done.
 */
package com.norravia.listing.favorites.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import app.navigation.IntentFactory
import com.norravia.design.components.OlxSystemUi
import com.norravia.design.components.StandaloneModalBottomSheet
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.listing.favorites.compose.SavedAdsLimitScreen
import com.norravia.listing.favorites.compose.SavedSearchesLimitScreen

class FavoritesLimitActivity : AppCompatActivity() {

    /**
     * Read on first access; null or any other value leaves the sheet empty.
     */
    private val limitType: String? by lazy { intent.getStringExtra("limitType") }

    @Composable
    private fun SavedAdsScreen(onClose: () -> Unit) {
        SavedAdsLimitScreen(
            modifier = Modifier.navigationBarsPadding().statusBarsPadding(),
            onConfirmClick = {
                startActivity(IntentFactory.createFavoriteAdsIntent(this@FavoritesLimitActivity))
                onClose()
            },
            onCancelClick = onClose
        )
    }

    @Composable
    private fun SavedSearchesScreen(onClose: () -> Unit) {
        SavedSearchesLimitScreen(
            modifier = Modifier.navigationBarsPadding().statusBarsPadding(),
            onConfirmClick = {
                startActivity(IntentFactory.createFavoriteSearchesIntent(this@FavoritesLimitActivity))
                onClose()
            },
            onCancelClick = onClose
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing 0 for both animations turns off the activity's window transition.
        overridePendingTransition(0, 0)

        // Draws edge to edge, so each screen adds navigation and status bar padding itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            OlxThemeAuto {
                OlxSystemUi(statusBarColor = Color.Black)
                // Finishing the activity is the sheet's final callback; remember keeps the same
                // function reference across recompositions.
                val onClose = remember(this@FavoritesLimitActivity) { this@FavoritesLimitActivity::finish }
                StandaloneModalBottomSheet(
                    onFinish = onClose
                ) { onClose ->
                    when (limitType) {
                        "savedAds" -> SavedAdsScreen(onClose)
                        "savedSearches" -> SavedSearchesScreen(onClose)
                    }
                }
            }
        }
    }
}
