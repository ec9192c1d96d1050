package com.syletia.jobs.candidateprofile.impl.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel

/**
 * The profile page's expandable text (written from its one caller, the page's binding, which hands it the view
 * model): shows its first [COLLAPSED_LINES] lines, and a tap opens or closes the rest.
 */
internal class CardExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var viewModel: CandidateProfileViewModel? = null

    init {
        maxLines = COLLAPSED_LINES
        setOnClickListener { maxLines = if (maxLines == COLLAPSED_LINES) Int.MAX_VALUE else COLLAPSED_LINES }
    }

    private companion object {
        const val COLLAPSED_LINES = 3
    }
}
