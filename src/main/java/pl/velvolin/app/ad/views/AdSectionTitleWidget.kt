/*
 * Hosts the ad title section from Compose inside a classic Android View, so it can be placed in
 * XML layouts and driven by setters. Each public property is backed by Compose state, so setting
 * it schedules a recomposition of Content. Nothing is drawn until an ad is set.
 */
package pl.velvolin.app.ad.views

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import ads.isActive
import com.norravia.ad.ui.AdTitleSection
import com.norravia.common.data.openapi.Ad
import com.norravia.design.core.compose.OlxThemeAuto
import di.ServiceLocator

class AdSectionTitleWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attributeSet, defStyle) {

    /**
     * Evaluated once at construction; in the layout editor the service locator lookup is skipped
     * entirely.
     */
    private val previewMode = isInEditMode ||
            ServiceLocator.get(context.applicationContext, AdComponent::class.java).adUi.isPreviewEnabled()

    /**
     * With neverEqualPolicy, reassigning the same or an equal Ad still recomposes the section.
     */
    private val adState: MutableState<Ad?> = mutableStateOf(null, neverEqualPolicy())
    var ad by adState
    var views: Int by mutableIntStateOf(0)
    private val favoriteState = mutableStateOf(false)
    var isFavorite by favoriteState

    var onFavoriteClick: (() -> Unit)? = null

    @Composable
    override fun Content() {
        ad?.let { adData ->
            OlxThemeAuto {
                AdTitleSection(
                    ad = adData,
                    views = views,
                    displayOnlyOptions = !adData.isActive() || previewMode,
                    isFavorite = isFavorite,
                    onFavoriteClick = onFavoriteClick,
                )
            }
        }
    }

}
