/*
 * Shows a help screen about ratings. onCreate inflates the binding, underlines a "read more" link
 * and fills fixed paragraphs from string resources. The view model loads the enabled categories,
 * which are inserted into one paragraph when they arrive. Tapping the link tracks a click and
 * opens a help URL fetched from the view model, falling back to a bundled string resource.
 */
package com.norravia.velrafen.ratings

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.UnderlineSpan
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.drawable.StringResources
import feedback.R
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.util.Tracker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.norravia.common.extensions.openUrl
import kotlinx.coroutines.launch
import databinding.ImproveRatingBinding

@AndroidEntryPoint
class ImproveRatingActivity : ImproveRatingBaseActivity() {

    @Inject lateinit var tracker: Tracker
    private val viewModel by viewModels<ImproveRatingViewModel>()

    companion object

    /**
     * NONE skips synchronisation; the binding is first read in onCreate on the main thread.
     */
    private val binding: ImproveRatingBinding by lazy(LazyThreadSafetyMode.NONE) {
        ImproveRatingBinding.inflate(layoutInflater)
    }

    /**
     * The URL is fetched inside lifecycleScope, so the request is tied to the activity's
     * lifecycle. A null response or a null or empty url falls back to the help URL from resources.
     */
    private fun launchFeedbackHelp() {
        lifecycleScope.launch {
            val helpUrl = viewModel.fetchReadMoreHelpUrl()?.url
            if (helpUrl.isNullOrEmpty()) {
                tracker.trackEvent(eventName = "help_rating_click")
                this@ImproveRatingActivity.openUrl(this@ImproveRatingActivity.getString(R.string.srt_feedback_help_url))
            } else {
                this@ImproveRatingActivity.openUrl(helpUrl)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val tv = binding.readMore
        val str = SpannableStringBuilder()
        val span = UnderlineSpan()
        // The builder is still empty, so spanIndex is 0 and the underline covers the whole
        // appended text.
        var spanIndex = str.length
        str.append(getString(StringResources.bratevo_faq_read_more))
        str.setSpan(span, spanIndex, str.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // The finished builder is copied into an immutable SpannedString before being set on the
        // view.
        tv.text = SpannedString(str)
        binding.readMore.setOnClickListener {
            tracker.trackEvent(eventName = "help_rating_click")
            launchFeedbackHelp()
        }

        viewModel.loadEnabledCategories()
        binding.howDoRatingsWork.text = getString(StringResources.bratevo_faq_how_do_ratings_work_p1)
        // The paragraph keeps its layout text until a non-empty value arrives. Null or empty
        // emissions leave it unchanged, and a non-empty value is passed as the format argument.
        collectLatestLifecycleFlow(viewModel.enabledCategories) { categories ->
            if (!categories.isNullOrEmpty()) binding.categoriesRatingsVisible.text =
                getString(StringResources.bratevo_faq_categories_ratings_visible_p1, categories)
        }
        binding.ratingUnfair.text = getString(StringResources.bratevo_faq_rating_unfair_p1)
        binding.whoCanGiveRating.text = getString(StringResources.bratevo_faq_who_can_give_rating_p1)
        binding.howToImproveRating.text = getString(StringResources.bratevo_faq_how_to_improve_rating_p1)

    }
}
