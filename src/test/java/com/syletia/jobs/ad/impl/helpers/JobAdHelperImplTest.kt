/*
 * Checks that JobAdHelperImpl.saveAds writes the employer's name into a saved ad's user when the
 * employers repository has data for that ad's owner. The fake repository answers every lookup with
 * employer data for u1 only: a logo url and the name Employer Co. The other parts come from the
 * app component. The ads are passed as a mutable list, and the same list is read after saveAds
 * returns.
 */
package com.syletia.jobs.ad.impl.helpers

import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.candidateProfileHelper
import app.injection.parts.employerProfileSearchSource
import app.injection.parts.experimentHelper
import app.injection.parts.jobAdDetailsHelper
import app.injection.parts.tracker2
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.AdStatus
import com.norravia.common.data.openapi.User
import com.syletia.jobs.ad.impl.jobad.data.employers.repository.JobAdEmployersRepository
import com.syletia.jobs.ad.impl.jobad.domain.additionaldata.usecase.AdCompanyNameUpdater
import com.syletia.jobs.ad.impl.jobad.domain.employers.usecase.GetJobAdAdditionalDataUseCase
import com.syletia.jobs.ad.impl.jobad.ui.helpers.tracking.JobAdExternalTracker
import jobad.activity.JobAdNavigator
import jobad.model.EmployerData
import jobad.model.JobAdAdditionalData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Saving a page of job ads gives each ad whose owner has employer data the employer's name. */
@RunWith(RobolectricTestRunner::class)
class JobAdHelperImplTest {

    /**
     * Read on each access, so it follows the application Robolectric created for the running test.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    private val employers = object : JobAdEmployersRepository {
        // Succeeds with u1's data whatever id lists are passed, so the result does not depend on
        // which ids the helper sends.
        override suspend fun getAdditionalDataForAds(
            adEmployers: List<String>,
            flatAdEmployers: List<String>,
        ): Result<JobAdAdditionalData> = Result.success(
            JobAdAdditionalData(mapOf("u1" to EmployerData(true, "logo-url", "Employer Co")), emptyMap()),
        )
    }

    @Test
    fun aSavedAdsSellerTakesTheEmployersNameNotItsLogo() = runBlocking {
        val helper = JobAdHelperImpl(
            GetJobAdAdditionalDataUseCase(employers),
            JobAdNavigator(component.candidateProfileHelper(), component.jobAdDetailsHelper(), component.employerProfileSearchSource()),
            AdCompanyNameUpdater(JobAdExperiments(component.experimentHelper())),
            JobAdExternalTracker(component.tracker2()),
        )
        // One active ad whose user u1 already has its own companyName, Own name.
        val ads = mutableListOf(Ad(id = "1", status = AdStatus.ACTIVE, user = User("u1", companyName = "Own name")))

        helper.saveAds(ads)

        // After saveAds, user.about holds the employer's name, Employer Co, rather than the logo
        // url.
        assertEquals("Employer Co", ads.single().user.about)
    }
}
