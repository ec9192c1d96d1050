/*
 * Wires the transaction feedback form into the app component. The activity and both fragment
 * injectors set nothing, so every dependency reaches the form through its view model. The
 * view-model map builds CollectFeedbackViewModel from several parts: the saved state, the country
 * code string resource and a feedback helper over the user and listing APIs. It also receives a
 * CompatibilitySection and a CategoryMapper, both over the rating API.
 */
package app.injection.parts

import com.fixeads.olxportugal.R
import com.norravia.velrafen.feedback.ui.CollectFeedbackViewModel
import com.norravia.velrafen.feedback.ui.FeedbackActivity
import com.norravia.velrafen.feedback.ui.FeedbackActivityInjector
import com.norravia.velrafen.feedback.ui.fragments.FeedbackBaseFragment
import com.norravia.velrafen.feedback.ui.fragments.FeedbackBaseFragmentInjector
import com.norravia.velrafen.feedback.ui.fragments.FeedbackTextFragment
import com.norravia.velrafen.feedback.ui.fragments.FeedbackTextFragmentInjector
import com.norravia.velrafen.feedback.usecase.CategoryMapper
import com.norravia.velrafen.feedback.usecase.CompatibilitySection
import javax.inject.Provider
import pl.velvolin.velrafen.feedback.CollectFeedbackHelperImpl
import pl.velvolin.velrafen.feedback.usecase.FeedbackAdDetailsUseCase

/*
 * Ratings and reviews: the transaction feedback form
 * (FeedbackActivity: welcome, bought, rating, text, summary), opened by the feedback deep
 * link through FeedbackHelperImpl. Its screen and fragments have nothing to inject.
 */

interface TransactionFeedbackScreens : ScreenScope, FeedbackActivityInjector {
    override fun injectFeedbackActivity(feedbackActivity: FeedbackActivity) {}
}

interface TransactionFeedbackFragments : FragmentScopeBase, FeedbackBaseFragmentInjector, FeedbackTextFragmentInjector {
    override fun injectFeedbackBaseFragment(feedbackBaseFragment: FeedbackBaseFragment) {}

    override fun injectFeedbackTextFragment(feedbackTextFragment: FeedbackTextFragment) {}
}

interface TransactionFeedbackViewModels : ViewModelScopeBase {
    /** The form is the buyer's (only a buyer gives feedback); feedback is posted, not dry-run. */
    fun viewModelsTransactionFeedback(): ViewModelCreators = mapOf(
        CollectFeedbackViewModel::class.java to {
            CollectFeedbackViewModel(
                savedStateHandle,
                true,
                app.application.getString(R.string.country_code),
                CollectFeedbackHelperImpl(
                    app.userApi(),
                    FeedbackAdDetailsUseCase(app.listingApi()),
                    app.tracker2(),
                    Provider { app.helpUrlRepository() },
                    app.appCoroutineDispatchers(),
                ).also { it.experimentHelper = app.experimentHelper() },
                app.appCoroutineDispatchers(),
                CompatibilitySection(app.ratingApi()),
                CategoryMapper(app.ratingApi(), false),
            )
        },
    )
}
