package app.injection.parts

import app.applyform.mapper.ApplyQuestionMapper
import com.syletia.jobs.applyform.impl.seltevio.domain.usecase.GetErrorStateUseCase
import com.syletia.jobs.applyform.impl.seltevio.domain.usecase.GetSelteVioUseCase
import com.syletia.jobs.applyform.impl.seltevio.domain.usecase.SaveSelteVioAnswersUseCase
import com.syletia.jobs.applyform.impl.seltevio.domain.usecase.SetUserAnswerUseCase
import com.syletia.jobs.applyform.impl.seltevio.ui.SelteVioActivity
import com.syletia.jobs.applyform.impl.seltevio.ui.SelteVioInjector
import com.syletia.jobs.applyform.impl.seltevio.ui.SelteVioViewModel
import com.syletia.jobs.applyform.impl.tracking.SelteVioTrackerHelper
import util.date.ValidatorHelper

/*
 * Applying to a job: the screening questions screen, whose questions and
 * answers go through the app's GraphQL client.
 */

interface ScreeningQuestionsScreens : ScreenScope, SelteVioInjector {

    /** The screen injects no fields of its own: its view model comes from the map below. */
    override fun inject(selteVioActivity: SelteVioActivity) = Unit
}

interface ScreeningQuestionsViewModels : ViewModelScopeBase {
    fun viewModelsScreeningQuestions(): ViewModelCreators = mapOf(
        SelteVioViewModel::class.java to {
            val mapper = ApplyQuestionMapper()
            val validatorHelper = ValidatorHelper()
            SelteVioViewModel(
                savedStateHandle,
                GetSelteVioUseCase(app.graphqlClient(), mapper),
                SaveSelteVioAnswersUseCase(app.graphqlClient(), mapper),
                GetErrorStateUseCase(validatorHelper),
                SetUserAnswerUseCase(),
                validatorHelper,
                SelteVioTrackerHelper(app.tracker2()),
            )
        },
    )
}
