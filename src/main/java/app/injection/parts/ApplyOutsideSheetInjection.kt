package app.injection.parts

import com.fixeads.olxportugal.R
import candidateprofile.mapping.CandidateJobMapper
import com.syletia.jobs.candidateprofile.impl.applyform.ui.popup.ApplyOutsideOlxDialogFragment
import com.syletia.jobs.candidateprofile.impl.applyform.ui.popup.ApplyOutsideOlxDialogInjector
import com.syletia.jobs.candidateprofile.impl.profile.domain.usecases.CandidateProfileUseCases
import com.syletia.jobs.candidateprofile.impl.recommendations.GetRecommendationsUseCase
import com.syletia.jobs.candidateprofile.impl.recommendations.RecommendationsViewModel

/* The apply-outside / employer-panel sheet (CandidateProfileHelper.createApplyOutsideOlxDialog) and its view model. */

interface ApplyOutsideSheetFragments : FragmentScopeBase, ApplyOutsideOlxDialogInjector {
    @Suppress("EXPOSED_PARAMETER_TYPE") // the sheet is internal; its injector is Java; no fields: its view model is below
    override fun inject(fragment: ApplyOutsideOlxDialogFragment) = Unit
}

interface ApplyOutsideSheetViewModels : ViewModelScopeBase {
    fun viewModelsApplyOutsideSheet(): ViewModelCreators = mapOf(
        RecommendationsViewModel::class.java to {
            val useCases = CandidateProfileUseCases(app.candidateProfileApolloClient(), CandidateJobMapper(app.application.getString(R.string.country_code)))
            // Its LiveData are set inside launch(dispatchers.io) (as CandidateProfileViewModel's): io is the main one.
            RecommendationsViewModel(
                savedStateHandle, useCases, GetRecommendationsUseCase(useCases), app.jobAdDetailsHelper(), app.country().locale,
                app.appCoroutineDispatchers().let { it.copy(io = it.main) },
            )
        },
    )
}
