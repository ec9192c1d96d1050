/*
 * Checks the applications page's empty card in two ways. The first test inflates the card layout
 * on its own and matches its binding fields to view ids. The second hosts the real list fragment
 * in an activity, with a signed-in candidate and no applications on the stub server. Its stub
 * server has to be started and emptied before the fragment is created. Its finally block resets
 * the stub list and clears credentials whatever the assertions do.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import candidateprofile.binding.ApplicationsListBinding
import candidateprofile.binding.ApplicationsListBindingImpl
import candidateprofile.binding.EmptyStateBinding
import com.fixeads.olxportugal.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.norravia.fundsexplanation.ui.FundsExplanationActivity
import stubserver.StubServer
import stubserver.StubServerApplicationDetails
import stubserver.StubServerCandidateApplications

/**
 * The applications page's empty card, bound as the page binds its include: each text field is the card's view of that
 * name; on the page (hosted by an app activity, as the cancel dialog's test does), it shows for a candidate with no
 * applications.
 */
@RunWith(RobolectricTestRunner::class)
class ApplicationsListEmptyCardTest {

    /**
     * This is a getter, so it resolves against the application Robolectric creates for the running
     * test.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @Test
    fun theTitleAndSubtitleFieldsAreTheCardsTitleAndSubtitleViews() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val card = DataBindingUtil.inflate<EmptyStateBinding>(inflater, R.layout.card_applications_list_empty, null, false)
        assertEquals(R.id.emptyTitleTextView, card.titleTextView.id)
        assertEquals(R.id.emptySubtitleTextView, card.subtitleTextView.id)
    }

    @Test
    fun aCandidateWithNoApplicationsSeesTheEmptyCardAndNoSortOrder() {
        StubServer.start()
        StubServerApplicationDetails.reset()
        // The list is emptied while holding its own monitor, the same lock the view model test
        // takes when it removes an entry.
        synchronized(StubServerCandidateApplications.applications) { StubServerCandidateApplications.applications.clear() }
        try {
            component.credentialsManager().saveSignedIn("candidate")
            val activity = Robolectric.buildActivity(FundsExplanationActivity::class.java).setup().get()
            val fragment = ApplicationsListFragment.create()
            // commitNow attaches the fragment synchronously, so requireView on the next line
            // already has a view.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val page = DataBindingUtil.getBinding<ApplicationsListBindingImpl>(fragment.requireView())!!

            // Once the server's empty answer is the list's state, the page's bindings apply it.
            val listState = page.applicationsListViewModel.sourceUiState
            // An empty observer keeps the LiveData active; without one a derived value may stay
            // unset.
            listState.observeForever { }
            assertTrue(StartApp.waitUntil { listState.value == ApplicationsListViewModel.ApplicationsListUiState.Refreshing })
            // Bindings apply lazily; running them now makes the visibility checks below see the
            // new state.
            page.executePendingBindings()

            assertTrue(page.cardEmpty.titleTextView.isShown)
            // The cardHint include is cast to the list binding to reach its applications group,
            // which must be gone when there is nothing to sort.
            assertEquals(View.GONE, (page.cardHint as ApplicationsListBinding).applicationsGroup.visibility)
        } finally {
            StubServerCandidateApplications.reset()
            component.credentialsManager().clearCredentials()
        }
    }
}
