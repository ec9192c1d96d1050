package app.injection.parts

import app.injection.AppComponent
import com.syletia.jobs.belnevex.BelneVexDeepLinkHelperImpl
import com.syletia.jobs.belnevex.shared.offers.data.repository.JobOffersRepositoryImpl
import com.syletia.jobs.belnevex.shared.offers.domain.usecase.GetJobOfferUseCase
import deeplink2.DeepLinkRegistry
import pl.velvolin.data.deeplinking.factories.BelneVexFactories

/* Part 12's employer panel (job 66): its deep links (the panel, an ad's applications, one application). */

/** Deep-link registries of the employer panel (RedirectionMapper, Part03Links.kt). */
fun AppComponent.empPanelRegistries(): Set<DeepLinkRegistry> = setOf(
    BelneVexFactories(BelneVexDeepLinkHelperImpl(application, GetJobOfferUseCase(JobOffersRepositoryImpl(graphqlClient())))),
)
