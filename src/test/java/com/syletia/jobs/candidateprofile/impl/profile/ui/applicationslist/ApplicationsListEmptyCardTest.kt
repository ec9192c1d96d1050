package com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import candidateprofile.binding.EmptyStateBinding
import com.fixeads.olxportugal.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The applications page's empty card, bound as the page binds its include: each text field is the card's view of that name. */
@RunWith(RobolectricTestRunner::class)
class ApplicationsListEmptyCardTest {

    @Test
    fun theTitleAndSubtitleFieldsAreTheCardsTitleAndSubtitleViews() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val card = DataBindingUtil.inflate<EmptyStateBinding>(inflater, R.layout.card_applications_list_empty, null, false)
        assertEquals(R.id.emptyTitleTextView, card.titleTextView.id)
        assertEquals(R.id.emptySubtitleTextView, card.subtitleTextView.id)
    }
}
