/*
 * Collects a written comment of up to 500 characters for the rating chosen earlier. Each text
 * change sends a trimmed copy to the view model, with blank text sent as null, and refreshes the
 * character counter and the next button. Each rating from the view model's flow swaps the title,
 * hint and description, restyles the field and refreshes the counter again. A global layout
 * listener, added in onViewCreated and removed in onDestroyView, scrolls to the bottom when the
 * keyboard opens.
 */
package com.norravia.velrafen.feedback.ui.fragments

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.extensions.viewBinding
import com.norravia.velrafen.R
import ratings.binding.CommentInputBinding
import com.norravia.velrafen.feedback.FeedbackRating
import common.R as CommonR

class FeedbackTextFragment : BaseFeedbackTextFragment(R.layout.fragment_feedback_text) {

    override val buttonId: Int = R.id.nextButton
    private val binding by viewBinding(CommentInputBinding::bind)

    /**
     * Example of the 15% threshold: if the screen is 2000 px tall and the visible bottom is at
     * 1400, the keypad is 600 > 300, so the view scrolls. A 100 px navigation bar stays under 300
     * and does not trigger a scroll.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Scrolls to the end of the view when the keyboard opens,
        // otherwise the EditText stays hidden below the keyboard
        view?.let { view ->
            val r = Rect()
            view.getWindowVisibleDisplayFrame(r)
            val screenHeight = view.rootView.height

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            val keypadHeight = screenHeight - r.bottom

            if (keypadHeight > screenHeight * 0.15) {
                binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    private fun setObservers() {
        // Collected with the view lifecycle owner because updateViewsForRating writes to binding
        // views.
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.ratingFlow, ::updateViewsForRating)
    }

    private fun setupTextInput() {
        // Input past 500 characters is cut off, pasted text included. This 500 must stay equal to
        // the limit shown by updateCharCounter.
        binding.textInputField.filters = arrayOf(InputFilter.LengthFilter(500))
        binding.textInputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The view model gets trimmed text, and whitespace-only input becomes null. The
                // counter and the validity check instead get the raw text, so "  a " counts as 4.
                viewModel.setFeedbackText(s?.toString()?.trim()?.takeIf { it.isNotEmpty() })
                updateCharCounter(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    fun updateCharCounter(text: String?) {
        val length = text?.length ?: 0
        binding.textInputCharCount.text = getString(
            CommonR.string.srt_feedback_text_char_limit,
            length,
            500
        )
        // Whether the comment is valid is decided by the view model, on the untrimmed text.
        binding.nextButton.isEnabled = viewModel.isFeedbackTextValid(text)
    }

    /**
     * A null rating leaves the title, hint and description as they were, but still restyles the
     * field and refreshes the counter.
     */
    fun updateViewsForRating(rating: FeedbackRating?) {
        when (rating) {
            FeedbackRating.Great -> {
                binding.titleView.setText(CommonR.string.srt_feedback_great_text_title)
                // Great and Good clear the hint and hide the description; only Bad fills both in.
                binding.textInputField.hint = null
                binding.descView.visibility = GONE
            }

            FeedbackRating.Good -> {
                binding.titleView.setText(CommonR.string.srt_feedback_good_text_title)
                binding.textInputField.hint = null
                binding.descView.visibility = GONE
            }

            FeedbackRating.Bad -> {
                binding.titleView.setText(CommonR.string.srt_feedback_bad_text_title)
                binding.descView.setText(CommonR.string.srt_feedback_bad_text_desc)
                binding.textInputField.setHint(CommonR.string.srt_feedback_bad_text_hint)
                binding.descView.visibility = VISIBLE
            }

            null -> Unit
        }
        context?.let {
            binding.textInputField.background = ContextCompat.getDrawable(it, CommonR.drawable.olx_edittext_white)
            binding.textInputField.setPadding(resources.getDimensionPixelSize(CommonR.dimen.olx_grid_16))
        }

        // Reruns the counter so the next button reflects the text already typed when the rating
        // changes.
        updateCharCounter(binding.textInputField.text.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        /**
         * scrollView can continue to listen despite the fragment being gone, global listeners
         * are permanent in ViewTreeObserver, so we remove those listeners
         */
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTextInput()
        setObservers()
        // Registered only after the view exists, and paired with the removal in onDestroyView.
        view.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onBackPressed(): Boolean {
        FeedbackFragmentUtils.hideKeyboard(binding.textInputField)
        binding.scrollView.scrollTo(0, 0)
        binding.textInputField.clearFocus()
        // Setting null text fires onTextChanged, which sends null to the view model and resets the
        // counter to 0.
        binding.textInputField.setText(null)

        return true
    }

    override fun handleNext(): Boolean {
        FeedbackFragmentUtils.hideKeyboard(binding.textInputField)
        binding.textInputField.clearFocus()
        // Reports whatever feedbackTextFlow holds at this moment, alongside the event name.
        onTrackEvent?.invoke(
            "write_feedback_click",
            mapOf("feedback" to viewModel.feedbackTextFlow.value)
        )

        return true
    }

    companion object
}
