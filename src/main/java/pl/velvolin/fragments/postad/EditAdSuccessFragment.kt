/*
 * Shows a confirmation screen after an ad edit, built in Compose inside a fragment, with a choice
 * to promote the ad or skip. The PostingResult comes serialized in the fragment arguments from
 * newInstance and is read lazily on first use. onViewCreated logs a confirmation event with that
 * result and session data from the activity-scoped PostAdViewModel. The promote callback logs a
 * click, opens PromoteAdActivity and finishes the host activity, while skip only finishes it. Both
 * callbacks are remembered per fragment and passed into AdEditSuccessView, which lays out a
 * banner, a centered scrollable body and two full-width buttons.
 */
package pl.velvolin.fragments.postad

import analytics.addDiscountSource
import analytics.addPostingResult
import analytics.addSessionId
import analytics.addStoredId
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.norravia.common.util.Tracker2
import com.norravia.design.components.primaryIconButton
import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.withOlxTheme
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.bodyTextStyle
import com.norravia.design.core.compose.typography.bold
import com.norravia.design.core.compose.typography.headlineTextStyle
import com.syletia.olx.monetization.presentation.promote.PromoteAdActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.velvolin.activities.PostAdViewModel
import pl.velvolin.data.PostingResult
import resources.R
import lanvomex.addSellWithDelivery

@AndroidEntryPoint
class EditAdSuccessFragment : HiltEditAdSuccessFragment() {

    /**
     * Declared lateinit, so reading it before injection throws
     * UninitializedPropertyAccessException; it is used for both the confirmation event and the
     * promote click event.
     */
    @Inject
    lateinit var tracker: Tracker2

    @Inject
    @JvmField
    var sellWithDelivery: Boolean = false

    /**
     * Scoped to the host activity, so sessionId and storedId are shared with the other screens of
     * the posting flow rather than created fresh here.
     */
    private val viewModel by activityViewModels<PostAdViewModel>()

    /**
     * requireArguments throws IllegalStateException when no arguments were set, and a missing key
     * or a value of another type gives null, which becomes IllegalArgumentException; a fragment
     * built without newInstance therefore fails the first time onViewCreated reads this.
     */
    private val postingResult by lazy {
        BundleCompat.getSerializable(requireArguments(), "postingResult", PostingResult::class.java)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * The event is sent every time the view is created, so a recreated view (for example after a
     * configuration change) logs it again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.trackPostingEvent("edited_confirmation", true) {
            addPostingResult(postingResult)
            addCommonParams()
            addSellWithDelivery(sellWithDelivery)
            addSessionId(viewModel.sessionId)
            addStoredId(viewModel.storedId)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        // The UI is a ComposeView built in code, so no layout file is inflated.
        val context = requireContext()
        return ComposeView(context).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view is detached, which matches how fragment views outlive a detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            withOlxTheme {
                // Keyed on the fragment instance, so recompositions reuse the same lambda and the
                // button gets a stable onClick.
                val onPromote: () -> Unit = remember(this@EditAdSuccessFragment) {
                    {
                        tracker.trackEvent("editing_promote_click") {
                            addPostingResult(postingResult)
                            // categoryId may be null; it is passed through as is.
                            addCategoryId(postingResult.categoryId)
                            addUserParams()
                            addPageParams()
                            addCommonParams()
                            addDiscountSource("editing_flow")
                        }
                        val context = requireContext()
                        // categoryId?.toIntOrNull() yields null for a missing or non-numeric id,
                        // e.g. "123" gives 123 and "abc" gives null, so the promote screen gets no
                        // category instead of a crash.
                        PromoteAdActivity.start(context = context,
                            adId = postingResult.adId.toInt(),
                            categoryId = postingResult.categoryId?.toIntOrNull(),
                            mobile = true,
                            source = "editing_flow")
                        // Finishing right after starting the promote screen means going back from
                        // it does not return here; the safe call skips this when the fragment is
                        // no longer attached.
                        activity?.finish()
                    }
                }

                val onSkip: () -> Unit = remember(this@EditAdSuccessFragment) {
                    {
                        // Skip closes the whole host activity, not just this fragment.
                        activity?.finish()
                    }
                }

                AdEditSuccessView(onPromote = onPromote, onSkip = onSkip)
            }
        }
    }

    /**
     * Passing the callbacks in keeps this composable free of tracking and navigation; it only lays
     * out content and forwards clicks.
     */
    @Composable
    fun AdEditSuccessView(onPromote: () -> Unit, onSkip: () -> Unit) {

        // The nested-scroll interop connection lets scrolling inside this ComposeView cooperate
        // with a View-based scrolling parent around the fragment.
        Column(
            modifier = Modifier.padding(16.dp)
                .nestedScroll(rememberNestedScrollInteropConnection()),
        ) {
            Column {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            getTokens().background.highlight,
                            RoundedCornerShape(4.dp),
                        )
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                ) {
                    Row {
                        Image(
                            imageVector = ImageVector.vectorResource(R.drawable.olx_ic_success),
                            contentDescription = null,
                            modifier = Modifier.size(40.dp).align(Alignment.CenterVertically),
                        )
                        Column(
                            modifier = Modifier.padding(start = 16.dp, top = 10.dp, bottom = 10.dp)
                        ) {
                            Text(
                                text = stringResource(R.string.multipay_promote_edit_ad_title),
                                textAlign = TextAlign.Start,
                                style = bodyTextStyle.bold().copy(color = getTokens().text.primary),
                            )
                            Text(
                                text = stringResource(R.string.multipay_promote_edit_ad_info),
                                modifier = Modifier.padding(top = 4.dp),
                                textAlign = TextAlign.Start,
                                style = bodyTextStyle.copy(color = getTokens().text.primary),
                            )
                        }
                    }
                }
                // weight(1f) gives this column all the height left between the banner and the
                // buttons, which keeps the buttons at the bottom. Arrangement.Center centers the
                // content when it fits, and verticalScroll lets it scroll on short screens.
                Column(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .weight(1f)
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.olx_ic_stats_big),
                        contentDescription = null,
                        modifier = Modifier.size(132.dp),
                    )
                    Text(
                        text = stringResource(R.string.multipay_promote_edit_title),
                        modifier = Modifier.padding(top = 16.dp),
                        textAlign = TextAlign.Center,
                        style = headlineTextStyle.bold().copy(color = getTokens().text.primary),
                    )
                    Text(
                        text = stringResource(R.string.multipay_promote_edit_subtitle),
                        modifier = Modifier.padding(top = 16.dp),
                        textAlign = TextAlign.Center,
                        style = bodyTextStyle.copy(color = getTokens().text.primary),
                    )
                }
                Spacer(modifier = Modifier.size(10.dp))
                // The 48dp minimum height keeps the touch target at least that tall even when the
                // text is short.
                primaryIconButton(
                    modifier = Modifier.fillMaxWidth()
                        .defaultMinSize(minHeight = 48.dp),
                    text = stringResource(R.string.multipay_promote_cta),
                    iconRes = null,
                    onClick = onPromote,

                    )
                Spacer(modifier = Modifier.size(16.dp))
                // The skip button uses the same width and minimum height as the promote button, so
                // the two line up.
                tertiaryButton(
                    modifier = Modifier.fillMaxWidth()
                        .defaultMinSize(minHeight = 48.dp),
                    text = stringResource(R.string.skip),
                    onClick = onSkip,
                )
            }
        }
    }

    companion object {
        /**
         * Stores the result under the same "postingResult" key that the lazy property reads; the
         * two keys must stay in sync or the screen fails on first read.
         */
        fun newInstance(postingResult: PostingResult) = EditAdSuccessFragment().also {
            it.arguments = bundleOf(
                "postingResult" to postingResult
            )
        }
    }
}
