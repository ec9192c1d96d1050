package app.injection.parts

import app.injection.AppComponent
import com.syletia.jobs.belnevex.BelneVexDeepLinkHelperImpl
import com.syletia.jobs.belnevex.shared.offers.data.repository.JobOffersRepositoryImpl
import com.syletia.jobs.belnevex.shared.offers.domain.usecase.GetJobOfferUseCase
import deeplink2.DeepLinkRegistry
import pl.velvolin.data.deeplinking.factories.BelneVexFactories

/* The employer panel's deep links (the panel, an ad's applications, one application). */

/** Deep-link registries of the employer panel (RedirectionMapper, with the app's other link registries). */
fun AppComponent.employerPanelRegistries(): Set<DeepLinkRegistry> = setOf(
    BelneVexFactories(BelneVexDeepLinkHelperImpl(application, GetJobOfferUseCase(JobOffersRepositoryImpl(graphqlClient())))),
)
