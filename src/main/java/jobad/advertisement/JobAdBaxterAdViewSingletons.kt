/*
 * Holds shared composable lambdas for the job ad screen. One is an uppercase advertisement label
 * used as card content. The other is a placeholder ad block that feeds a fixed setup callback into
 * JobAdBaxterAdView.
 */
package jobad.advertisement

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import com.solrarel.advertising.baxterandroid.ui.BaxterAdView
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.captionSmall
import com.norravia.design.core.compose.typography.typographyStyle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal object JobAdBaxterAdViewSingletons {

    /**
     * Stored once as a property, so JobAdBaxterAdView passes the same lambda instance to its label
     * Card on every call. The text is uppercased each time it is shown.
     */
    val advertisementLabelContent: @Composable () -> Unit = {
        Text(
            text = stringResource(StringResources.jobs_advertisement_label).uppercase(),
            modifier = Modifier.padding(3.dp),
            style = typographyStyle(captionSmall)
                .copy(color = getTokens().text.secondary),
        )
    }

    val baxterAdContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.background(getTokens().background.primary),
        ) {
            // Fills the ad view with a translucent placeholder and always shows it
            val setUpBaxterAdView: (BaxterAdView) -> StateFlow<Boolean> = remember {
                { view ->
                    view.background = ColorDrawable(0x44FF0000)
                    // The TextView is added on every call of the callback, and JobAdBaxterAdView
                    // calls it once per entry into composition.
                    view.addView(
                        TextView(view.context).apply {
                            text = "Ad position"
                            // Spans the ad view's full width and takes only the height its text
                            // needs.
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                            )
                        },
                    )
                    // Nothing ever updates this new flow, so the visibility that JobAdBaxterAdView
                    // collects stays true.
                    MutableStateFlow(true)
                }
            }
            JobAdBaxterAdView(
                setUpAd = setUpBaxterAdView,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
