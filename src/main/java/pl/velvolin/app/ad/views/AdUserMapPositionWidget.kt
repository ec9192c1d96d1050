/*
 * Wraps the ad's user map section in a View whose ad and click handler are Compose state. Setting
 * either property recomposes Content, which renders nothing while the ad is null.
 */
package pl.velvolin.app.ad.views

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.norravia.ad.ui.AdUserMapSection
import com.norravia.common.data.openapi.Ad
import com.norravia.design.core.compose.OlxThemeAuto
import app.common.util.DistanceFormatter

class AdUserMapPositionWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attributeSet, defStyle) {

    /**
     * Uses the default structural equality, so assigning an Ad equal to the current one does not
     * recompose.
     */
    private val adState: MutableState<Ad?> = mutableStateOf(null)
    var ad by adState

    /**
     * Defaults to a no-op, so a tap before a handler is assigned does nothing.
     */
    private val onClickState: MutableState<() -> Unit> = mutableStateOf({})
    var onClick by onClickState

    @Composable
    override fun Content() {
        ad?.let { adData ->
            OlxThemeAuto {
                AdUserMapSection(
                    ad = adData,
                    getDistanceText = { lat, lon ->
                        DistanceFormatter.formatDistance(context, lat, lon)
                    },
                    onClick = onClick
                )
            }
        }
    }

}
