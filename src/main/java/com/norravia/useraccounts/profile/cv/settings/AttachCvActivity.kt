/*
 * Shows a Compose screen about CV settings with a single button that records a tracking event and
 * opens the candidate profile tab. onCreate sets the title, installs the composable and passes
 * goToCP to it as the click handler, then attaches a ResizeScrollingViewBehavior to the base
 * content frame. The two injected fields are read only inside goToCP, so they must be filled
 * before the button can be pressed. The companion's start function is the plain way to launch the
 * screen.
 */
package com.norravia.useraccounts.profile.cv.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import candidateprofile.CandidateProfileHelper
import com.norravia.common.util.Tracker2
import com.norravia.design.components.OlxDivider
import com.norravia.design.components.primaryIconButton
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.ui.common.ResizeScrollingViewBehavior
import drawables.DrawableResources
import javax.inject.Inject
import strings.StringResources

class AttachCvActivity : AttachCvActivityBase() {

    /**
     * Lateinit and read only in goToCP; using it before injection has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var tracker: Tracker2
    @Inject
    lateinit var candidateProfileHelper: CandidateProfileHelper

    /**
     * The outer column fills the width and keeps 64dp free at the bottom, and the inner column
     * takes weight 1f. That gives the text block all the height the button does not need, so the
     * button sits at the bottom below it.
     */
    @Composable
    fun RedirectCvView(goToCPAction: () -> Unit) {
        OlxThemeAuto {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 64.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 40.dp, end = 40.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    Image(
                        modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                        painter = painterResource(DrawableResources.olx_ic_cv_doc),
                        contentDescription = null
                    )

                    // Top gap is 4 × DEFAULT_SPACING, that is 4 × 8 = 32dp below the image, while
                    // the later items use 2 × 8 = 16dp.
                    Text(
                        modifier = Modifier
                            .padding(top = (4 * DEFAULT_SPACING).dp)
                            .align(alignment = Alignment.CenterHorizontally),
                        text = stringResource(StringResources.cv_settings_headline),
                        style = TypographyStyles.textStyleOf(HeadingStyles.heading4)
                            .copy(color = getTokens().textColors.primary),
                        textAlign = TextAlign.Center
                    )

                    Text(
                        modifier = Modifier
                            .padding(top = (2 * DEFAULT_SPACING).dp)
                            .align(alignment = Alignment.CenterHorizontally),
                        text = stringResource(StringResources.cv_settings_subtitle),
                        style = OlxTypography.bodyStyle()
                            .copy(color = getTokens().textColors.primary),
                        textAlign = TextAlign.Center
                    )

                    OlxDivider(modifier = Modifier.padding(top = (2 * DEFAULT_SPACING).dp),)

                    Text(
                        modifier = Modifier
                            .padding(top = (2 * DEFAULT_SPACING).dp)
                            .align(alignment = Alignment.CenterHorizontally),
                        text = stringResource(StringResources.cv_redirection_description),
                        style = OlxTypography.bodyStyle()
                            .copy(color = getTokens().textColors.primary),
                        textAlign = TextAlign.Center
                    )
                }

                // Placed after the weighted column, so the button keeps its fixed 50dp height and
                // the text block shrinks or grows around it.
                primaryIconButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .padding(start = 16.dp, end = 16.dp),
                    contentModifier = Modifier.padding(horizontal = 2.dp),
                    text = stringResource(StringResources.cp_ma_go_to_cp),
                    textAlign = TextAlign.Center,
                    onClick = goToCPAction
                )
            }
        }
    }

    /**
     * Sends the event before starting the activity, so the tap is recorded even when the new
     * screen takes over at once.
     */
    fun goToCP() {
        tracker.trackEvent("cp_redirect_from_settings") {
            setScreenName("settings")
        }
        startActivity(candidateProfileHelper.getCandidateProfileTabIntent(this, "PROFILE_TAB", true))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs first so the base activity is set up before the title and content are set here.
        super.onCreate(savedInstanceState)
        setTitle(StringResources.cv_upload_settings)

        setContent {
            // Passes a function reference, so every button click runs goToCP on this activity.
            RedirectCvView(::goToCP)
        }

        (getContentFrame().layoutParams as CoordinatorLayout.LayoutParams)
            .behavior = ResizeScrollingViewBehavior(this)
    }

    companion object {
        /**
         * A unit count that is multiplied and then turned into dp, never used as dp directly.
         */
        private const val DEFAULT_SPACING = 8

        /**
         * Builds an explicit intent with no extras, so the screen always opens in the same initial
         * state.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AttachCvActivity::class.java))
        }
    }
}
