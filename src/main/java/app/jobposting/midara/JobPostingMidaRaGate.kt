/*
 * Implements MidaRaJobPostingGateway by handing each member to an injected dependency: the enabled
 * flag to KazakhstanExperimentUseCase, the authentication check to GetIsUserAuthenticatedUseCase,
 * and posting tracking to JobPostingTracker. It keeps no state of its own.
 */
package app.jobposting.midara

import com.syletia.jobs.jobposting.impl.midara.domain.usecase.GetIsUserAuthenticatedUseCase
import com.syletia.jobs.jobposting.impl.midara.domain.usecase.KazakhstanExperimentUseCase
import com.syletia.jobs.jobposting.impl.posting.ui.helpers.tracking.JobPostingTracker

class JobPostingMidaRaGate(
    private val getIsMidaRaEnabledUseCase: KazakhstanExperimentUseCase,
    private val getIsUserAuthenticatedUseCase: GetIsUserAuthenticatedUseCase,
    private val jobPostingTracker: JobPostingTracker,
) : MidaRaJobPostingGateway {

    /**
     * Not cached; the use case is queried on every read.
     */
    override val isMidaRaEnabled: Boolean
        get() = getIsMidaRaEnabledUseCase.isEnabled()

    /**
     * Suspends, so callers need a coroutine.
     */
    override suspend fun isUserAuthenticated(): Boolean =
        getIsUserAuthenticatedUseCase.isUserAuthenticated()

    override fun trackPosting(categoryId: String, postingId: String) {
        jobPostingTracker.trackJobPostingForm(
            categoryId = categoryId,
            postingId = postingId,
        )
    }
}
