/*
 * Supplies two composable lambdas for a job applications screen: a top bar showing the
 * applications list title, and a content view built from one application and one job offer read
 * from NoteActionProvider.instance. The content's callbacks are bound to local handlers that take
 * no action, so the screen renders but does not react to input.
 */
package com.syletia.jobs.belnevex.applications.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.paging.PagingData
import resources.R
import com.syletia.jobs.belnevex.views.JobTopBar
import app.search2.NoteActionProvider
import app.jobs.applications.JobApplication
import kotlinx.coroutines.flow.flowOf

object JobApplicationsComposables {

	val titleComposable: @Composable () -> Unit = {
		ListTitleComposable.render()
	}

	val contentComposable: @Composable () -> Unit = {
		ScreenContentComposable.render()
	}

	private object ListTitleComposable {
		@Composable
		fun render() {
			JobTopBar(title = stringResource(id = R.string.ep_applications_list))
		}
	}

	private object ScreenContentComposable {
		@Composable
		fun render() {
			val provider = NoteActionProvider.instance
			val application = provider.getJobApplication()
			// The single application is wrapped in a one-item PagingData, with the filter flag
			// fixed to true and an empty search phrase; delete and item taps share one handler.
			JobApplicationsContent(
				jobApplicationsPagingFlow = flowOf(PagingData.from(listOf(application))),
				offer = provider.getJobOffer(),
				isFiltered = true,
				searchPhrase = "",
				onOfferClick = ::onApplicationSelected,
				onSearchPhrase = ::onQueryChange,
				onFiltersClick = { onFilterChange("") },
				onDeleteClick = ::onItemClick,
				onItemClick = ::onItemClick
			)
		}

		private fun onQueryChange(phrase: String) {
			// No-op, do nothing
		}

		private fun onFilterChange(filter: String) {
			// No-op, do nothing
		}

		private fun onBackClick() {
			// No-op, do nothing
		}

		private fun onItemClick(
			application: JobApplication
		) {
			// No-op, do nothing
		}

		private fun onApplicationSelected(applicationId: String) {
			// No-op, do nothing
		}
	}
}
