/*
 * Wires the job apply form. The activity gets a status handler that builds the intents it opens,
 * and the view model is assembled from one repository over the app's GraphQL client. That
 * repository is shared by every use case that reads or writes the candidate's profile, CV and
 * attachments. One country value sets the ad location mapping, the download configuration and the
 * optional-email rule, so all of them agree on the same market.
 */
package app.injection.parts

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ad.mapping.JobAdDateFormatter
import app.navigation.IntentFactory
import attachment.AttachmentHelper
import com.syletia.jobs.applyform.impl.applyform.data.repository.ApplyFormRepositoryImpl
import com.syletia.jobs.applyform.impl.applyform.domain.usecase.ApplyFormInputMapper
import com.syletia.jobs.applyform.impl.applyform.domain.usecase.DownloadCvAttachmentUseCase
import com.syletia.jobs.applyform.impl.applyform.domain.usecase.EmailOptionalUseCase
import com.syletia.jobs.applyform.impl.applyform.domain.usecase.GetCandidateProfileDetailsUseCase
import com.syletia.jobs.applyform.impl.applyform.domain.usecase.RemoveCvUseCase
import com.syletia.jobs.applyform.impl.applyform.domain.usecase.SendApplyFormUseCase
import com.syletia.jobs.applyform.impl.applyform.domain.usecase.SetCpVisibilitySettingsUseCase
import com.syletia.jobs.applyform.impl.applyform.domain.usecase.UploadNewAttachmentUseCase
import com.syletia.jobs.applyform.impl.applyform.domain.usecase.UploadNewCvUseCase
import com.syletia.jobs.applyform.impl.applyform.ui.ApplyFormActivity
import com.syletia.jobs.applyform.impl.applyform.ui.ApplyFormActivityBinder
import com.syletia.jobs.applyform.impl.applyform.ui.ApplyFormInjector
import com.syletia.jobs.applyform.impl.applyform.ui.ApplyFormViewModel
import com.syletia.jobs.applyform.impl.network.ApplyFormConfig
import com.syletia.jobs.applyform.impl.tracking.ApplyFormTrackerHelper
import download2.DownloadHelper
import download2.NetworkChecker
import download2.RequestFactory
import jobs.mapper.applyform.AdLocationMapper
import jobs.mapper.applyform.AdMapper
import jobs.mapper.applyform.CandidateProfileMapper
import routing.ApplyFormStatusHandler

/*
 * The apply form: the form's activity injector and view model, on the app's GraphQL
 * client (ApplyFormRepositoryImpl).
 */

interface ApplyFormActivityScreens : ScreenScope, ApplyFormInjector {

    override fun inject(applyFormActivity: ApplyFormActivity) {
        // The handler is an anonymous object bound per activity instance, so it holds no state of
        // its own.
        ApplyFormActivityBinder.bindStatusHandler(applyFormActivity, object : ApplyFormStatusHandler {
            override fun getCandidateProfileIntent(context: Context): Intent = IntentFactory.createCandidateProfileIntent(context)

            // Opens any URL with ACTION_VIEW; Uri.parse does not check the string, so a malformed
            // URL still yields an intent.
            override fun getUrlIntent(url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        })
    }
}

interface ApplyFormScreenViewModels : ViewModelScopeBase {
    fun viewModelsApplyFormScreen(): ViewModelCreators = mapOf(
        ApplyFormViewModel::class.java to {
            // Read once and reused, so every part below that needs a country gets the same value.
            val country = app.country()
            // The date formatter uses the device's default locale at the moment the view model is
            // built, not the country's locale.
            val candidateProfileMapper = CandidateProfileMapper(JobAdDateFormatter(app.stringProvider(), java.util.Locale.getDefault()))
            // Uploads reuse the temp-file API held by apolloJobsUploadUseCase, so they share its
            // keyed Retrofit service.
            val repository = ApplyFormRepositoryImpl(app.graphqlClient(), candidateProfileMapper, app.apolloJobsUploadUseCase().apiService)
            val attachmentHelper = AttachmentHelper(app.application)
            // One RemoveCvUseCase is both given to the view model and used inside
            // UploadNewCvUseCase, so both work through the same repository.
            val removeCvUseCase = RemoveCvUseCase(repository)
            ApplyFormViewModel(
                savedStateHandle,
                AdMapper(AdLocationMapper(app.application, country)),
                GetCandidateProfileDetailsUseCase(repository),
                UploadNewCvUseCase(attachmentHelper, repository, removeCvUseCase),
                removeCvUseCase,
                UploadNewAttachmentUseCase(attachmentHelper, repository),
                SetCpVisibilitySettingsUseCase(repository, candidateProfileMapper),
                SendApplyFormUseCase(repository),
                DownloadCvAttachmentUseCase(
                    DownloadHelper(app.application, RequestFactory(), NetworkChecker(app.application)),
                    ApplyFormConfig(false, country, country.locale.language),
                ),
                ApplyFormInputMapper(EmailOptionalUseCase(country)),
                ApplyFormTrackerHelper(app.tracker2()),
                app.experimentHelper(),
            )
        },
    )
}
