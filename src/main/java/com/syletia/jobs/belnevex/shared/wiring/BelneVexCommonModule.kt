/*
 * Builds the Koin dependency graph for the employer, offers, applications and candidate code. It
 * provides one Apollo GraphQL client with its auth and logging interceptors, plus the
 * repositories, mappers, use cases, trackers and presenter factories built on it.
 * belneVexCommonModule runs each define helper to register definitions, and nothing is constructed
 * until something resolves it. Every repository here takes the same singleton client by the
 * "BelneVexSharedApolloClient" qualifier, and each presenter factory takes the singleton
 * OptimizeConfig by "BelneVexOptimizeConfig". Most bindings are factories that build a fresh
 * object per lookup; the singles are built once and shared.
 */
package com.syletia.jobs.belnevex.shared.wiring

import h30.ApplicationEnumMapper
import h30.ApplicationParamsMapper
import h30.ApplicationResponseMapper
import app.jobapplications.JobApplicationMapper
import candidatehelper.PelveTiaDetailsMapper
import candidatehelper.PelveTiaProfileCvAttachmentHelper
import candidatemapper.ChatMessageMapper
import candidatemapper.JobApplicationChatResponseMapper
import candidatemapper.JobApplicationDetailsMapper
import candidatemapper.JobApplicationDetailsParamsMapper
import candidatemapper.JobCandidateProfileMapper
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.http.LoggingInterceptor
import com.syletia.jobs.belnevex.shared.applications.data.repository.ApplicationsRepository
import com.syletia.jobs.belnevex.shared.applications.data.repository.JobApplicationsRepositoryImpl
import com.syletia.jobs.belnevex.shared.applications.domain.usecase.DeleteJobApplicationUseCase
import com.syletia.jobs.belnevex.shared.applications.domain.usecase.GetJobApplicationsCounterUseCase
import com.syletia.jobs.belnevex.shared.applications.domain.usecase.GetModifiedJobApplicationsUseCase
import com.syletia.jobs.belnevex.shared.applications.ui.JobApplicationsPresenter
import com.syletia.jobs.belnevex.shared.applications.ui.helpers.ApplicationFilterMapper
import com.syletia.jobs.belnevex.shared.applications.ui.helpers.JobApplicationsTracker
import com.syletia.jobs.belnevex.shared.candidate.data.repository.CandidateListRepository
import com.syletia.jobs.belnevex.shared.candidate.data.repository.CandidateNoteRepository
import com.syletia.jobs.belnevex.shared.candidate.data.repository.CandidateRepository
import com.syletia.jobs.belnevex.shared.candidate.data.repository.JobApplicationChatRepositoryImpl
import com.syletia.jobs.belnevex.shared.candidate.data.repository.JobApplicationDetailsRepositoryImpl
import com.syletia.jobs.belnevex.shared.candidate.data.repository.PelveTiaProfileRepositoryImpl
import com.syletia.jobs.belnevex.shared.candidate.data.sync.PelveTiaApplicationsModifiedProvider
import com.syletia.jobs.belnevex.shared.candidate.domain.usecase.GetPelveTiaApplicationUseCase
import com.syletia.jobs.belnevex.shared.candidate.domain.usecase.GetPelveTiaProfileCVAttachmentUseCase
import com.syletia.jobs.belnevex.shared.candidate.domain.usecase.NotifyApplicationsModifiedUseCase
import com.syletia.jobs.belnevex.shared.candidate.domain.usecase.SetJobApplicationAsReadUseCase
import com.syletia.jobs.belnevex.shared.candidate.domain.usecase.SetJobApplicationNoteUseCase
import com.syletia.jobs.belnevex.shared.candidate.domain.usecase.SetJobApplicationRateUseCase
import com.syletia.jobs.belnevex.shared.candidate.domain.usecase.SetJobApplicationStatusUseCase
import com.syletia.jobs.belnevex.shared.candidate.ui.PelveTiaDetailsPresenter
import com.syletia.jobs.belnevex.shared.candidate.ui.helpers.PelveTiaDetailsTracker
import com.syletia.jobs.belnevex.shared.employer.data.repository.BelneVexRepository
import com.syletia.jobs.belnevex.shared.employer.data.repository.BelneVexRepositoryImpl
import com.syletia.jobs.belnevex.shared.employer.domain.usecase.GetEmployerParamsUseCase
import com.syletia.jobs.belnevex.shared.employer.domain.usecase.GetEmployerSegmentUseCase
import com.syletia.jobs.belnevex.shared.offers.data.repository.JobOffersRepositoryImpl
import com.syletia.jobs.belnevex.shared.offers.data.repository.OffersRepository
import com.syletia.jobs.belnevex.shared.offers.domain.usecase.GetJobOfferUseCase
import com.syletia.jobs.belnevex.shared.offers.domain.usecase.GetJobOffersCounterUseCase
import com.syletia.jobs.belnevex.shared.offers.ui.JobOffersPresenter
import com.syletia.jobs.belnevex.shared.offers.ui.helpers.FiltersMapper
import com.syletia.jobs.belnevex.shared.offers.ui.helpers.JobOffersTracker
import com.syletia.jobs.shared.network.AuthStrategyProvider
import com.syletia.jobs.shared.network.CredentialsExchange
import com.syletia.jobs.shared.network.HttpAuthInterceptor
import com.syletia.jobs.shared.network.KmmBuildConfig
import mapper.employer.EmployerSegmentMapper
import employer.network.ApiHeaderProvider
import employer.network.EndpointConfig
import offermapper.OfferParamsMapper
import offermapper.OfferResponseMapper
import app.search2.OptimizeConfig
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Returns a new Module on each call. Types resolved here but not declared here, such as
 * KmmBuildConfig, CredentialsExchange and the ApiHeaderProvider arguments, have to come from other
 * modules loaded into the same Koin application.
 */
fun belneVexCommonModule(): Module = module {
    declareModule()
}

/**
 * The order of these calls only sets registration order. Koin runs a definition's lambda when it
 * is first looked up, so a definition may depend on one registered in a later helper.
 */
private fun Module.declareModule() {
    defineNetworkSingletons()
    defineOptimizeSingletons()
    defineEmployerFactories()
    defineOffersFactories()
    defineApplicationsFactories()
    defineCandidateFactories()
}

private fun Module.defineNetworkSingletons() {
    // This is registered before the interceptors it needs. That works because the lambda runs only
    // when the client is first requested, and by then all four singles are registered.
    single(named("BelneVexSharedApolloClient")) { createApolloClient(this, it) }
    single(named("BelneVexSharedAuthInterceptor")) { createAuthInterceptor(this, it) }
    single(named("BelneVexSharedLoggingInterceptor")) { createLoggingInterceptor(this, it) }
    single(named("BelneVexSharedAuthStrategyProvider")) { createAuthStrategyProvider(this, it) }
}

/**
 * Both interceptors are looked up by the same qualifier strings used at registration. A mismatch
 * in either string makes Koin fail at lookup time, not when the module loads.
 */
private fun createApolloClient(scope: Scope, params: ParametersHolder): ApolloClient {
    val kmmBuildConfig = scope.get<KmmBuildConfig>()
    val endpointConfig = scope.get<EndpointConfig>()
    val httpAuthInterceptor = scope.get<HttpAuthInterceptor>(named("BelneVexSharedAuthInterceptor"))
    val loggingInterceptor = scope.get<LoggingInterceptor>(named("BelneVexSharedLoggingInterceptor"))
    return buildApolloClient(kmmBuildConfig, endpointConfig, httpAuthInterceptor, loggingInterceptor)
}

/**
 * Dependency chain: client, then this interceptor, then the named strategy provider built below.
 * All three are singles, so every repository goes through one interceptor instance.
 */
private fun createAuthInterceptor(scope: Scope, params: ParametersHolder): HttpAuthInterceptor {
    val credentialsExchange = scope.get<CredentialsExchange>()
    val authProvider = scope.get<AuthStrategyProvider>(named("BelneVexSharedAuthStrategyProvider"))
    return HttpAuthInterceptor(credentialsExchange, authProvider)
}

private fun createLoggingInterceptor(scope: Scope, params: ParametersHolder): LoggingInterceptor {
    return LoggingInterceptor()
}

/**
 * The binding is keyed as AuthStrategyProvider plus its qualifier, not as ApiHeaderProvider. Both
 * constructor arguments are resolved unqualified from their parameter types.
 */
private fun createAuthStrategyProvider(scope: Scope, params: ParametersHolder): AuthStrategyProvider {
    return ApiHeaderProvider(
        kmmBuildConfig = scope.get(),
        actionHistoryItemAdapter = scope.get(),
    )
}

private fun Module.defineOffersFactories() {
    // The definition is keyed by the lambda's return type, OffersRepository. A lookup for
    // JobOffersRepositoryImpl therefore finds nothing; consumers must ask for the interface.
    factory { createJobOffersRepository(this, it) }

    // factoryOf resolves every constructor parameter with an unqualified get by type. A class
    // whose constructor needs a qualified dependency, like the Apollo client, has to use an
    // explicit factory lambda instead, as the repositories do.
    factoryOf(::OfferParamsMapper)
    factoryOf(::OfferResponseMapper)
    factoryOf(::GetJobOffersCounterUseCase)
    factoryOf(::GetJobOfferUseCase)
    factoryOf(::FiltersMapper)
    factoryOf(::JobOffersTracker)
    factory { createJobOffersPresenter(this, it) }
}

private fun createJobOffersRepository(scope: Scope, params: ParametersHolder): OffersRepository {
    return JobOffersRepositoryImpl(
        client = scope.get(named("BelneVexSharedApolloClient")),
        offerParamsMapper = scope.get(),
        offerResponseMapper = scope.get(),
    )
}

/**
 * As a factory this builds a new presenter factory per lookup. Each one still shares the single
 * OptimizeConfig and gets fresh tracker, mapper and counter use case instances.
 */
private fun createJobOffersPresenter(scope: Scope, params: ParametersHolder): JobOffersPresenter.Factory {
    return JobOffersPresenter.Factory(
        optimizeConfig = scope.get(named("BelneVexOptimizeConfig")),
        filtersMapper = scope.get(),
        tracker = scope.get(),
        getJobOffersCounterUseCase = scope.get()
    )
}

/**
 * Assembles the client from already resolved pieces, so it needs no Koin scope and can be called
 * with any interceptor instances.
 */
private fun buildApolloClient(
    kmmBuildConfig: KmmBuildConfig,
    endpointConfig: EndpointConfig,
    httpAuthInterceptor: HttpAuthInterceptor,
    loggingInterceptor: LoggingInterceptor,
): ApolloClient {
    // The GraphQL URL comes from EndpointConfig.buildGraphqlUrl. Interceptors are added in order:
    // the auth interceptor is always first, and logging follows only in developer mode.
    return ApolloClient.Builder()
        .r(endpointConfig.buildGraphqlUrl())
        .addHttpInterceptor(httpAuthInterceptor)
        .o(true)
        .apply {
            // When isDeveloperMode is false, the auth interceptor is the only one this function
            // adds, and the logging singleton resolved by createApolloClient stays outside the
            // chain.
            if (kmmBuildConfig.isDeveloperMode) {
                addHttpInterceptor(loggingInterceptor)
            }
        }
        .build()
}

/**
 * EndpointConfig is declared here as a single even though the network code reads it. Its
 * constructor parameters are resolved by type.
 */
private fun Module.defineOptimizeSingletons() {
    single(named("BelneVexOptimizeConfig")) { createOptimizeConfig(this, it) }
    singleOf(::EndpointConfig)
}

/**
 * Default constructed once; every presenter factory that asks for the qualified config receives
 * this same object.
 */
private fun createOptimizeConfig(scope: Scope, params: ParametersHolder): OptimizeConfig {
    return OptimizeConfig()
}

private fun Module.defineApplicationsFactories() {
    factory { createJobApplicationsRepository(this, it) }

    factoryOf(::ApplicationResponseMapper)
    factoryOf(::ApplicationEnumMapper)
    factoryOf(::ApplicationParamsMapper)
    factoryOf(::DeleteJobApplicationUseCase)
    factoryOf(::GetJobApplicationsCounterUseCase)
    // This is a single among factories: every consumer gets the same instance, so any state it
    // keeps is shared by all of them for the life of the Koin application.
    singleOf(::GetModifiedJobApplicationsUseCase)
    factoryOf(::JobApplicationMapper)
    factoryOf(::ApplicationFilterMapper)
    factoryOf(::JobApplicationsTracker)
    factory { createJobApplicationsPresenter(this, it) }
}

private fun createJobApplicationsRepository(scope: Scope, params: ParametersHolder): ApplicationsRepository {
    return JobApplicationsRepositoryImpl(
        client = scope.get(named("BelneVexSharedApolloClient")),
        applicationParamsMapper = scope.get(),
        applicationResponseMapper = scope.get(),
    )
}

/**
 * This presenter factory also takes the delete use case. Like the counter use case, it is a
 * factory and so is newly built for each presenter factory.
 */
private fun createJobApplicationsPresenter(scope: Scope, params: ParametersHolder): JobApplicationsPresenter.PresenterFactory {
    return JobApplicationsPresenter.PresenterFactory(
        optimizeConfig = scope.get(named("BelneVexOptimizeConfig")),
        filtersMapper = scope.get(),
        tracker = scope.get(),
        getJobApplicationsCounterUseCase = scope.get(),
        deleteJobApplicationUseCase = scope.get()
    )
}

private fun Module.defineCandidateFactories() {
    // The three repositories are keyed by their interface return types. The chat one is
    // CandidateNoteRepository, the details one is CandidateRepository and the profile one is
    // CandidateListRepository, and consumers must request those types.
    factory { createJobApplicationChatRepository(this, it) }
    factory { createJobApplicationDetailsRepository(this, it) }
    factory { createPelveTiaProfileRepository(this, it) }

    factoryOf(::ChatMessageMapper)
    factoryOf(::JobApplicationDetailsMapper)
    factoryOf(::JobCandidateProfileMapper)
    factoryOf(::JobApplicationChatResponseMapper)
    factoryOf(::JobApplicationDetailsParamsMapper)

    // This is a single, so every use case or presenter that takes this provider works with one
    // shared instance and sees the same state.
    singleOf(::PelveTiaApplicationsModifiedProvider)

    factoryOf(::NotifyApplicationsModifiedUseCase)
    factoryOf(::GetPelveTiaApplicationUseCase)
    factoryOf(::GetPelveTiaProfileCVAttachmentUseCase)
    factoryOf(::SetJobApplicationAsReadUseCase)
    factoryOf(::SetJobApplicationNoteUseCase)
    factoryOf(::SetJobApplicationRateUseCase)
    factoryOf(::SetJobApplicationStatusUseCase)

    factoryOf(::PelveTiaDetailsMapper)
    factoryOf(::PelveTiaProfileCvAttachmentHelper)
    factoryOf(::PelveTiaDetailsTracker)
    factory { createPelveTiaDetailsPresenter(this, it) }
}

private fun createJobApplicationChatRepository(scope: Scope, params: ParametersHolder): CandidateNoteRepository {
    return JobApplicationChatRepositoryImpl(
        client = scope.get(named("BelneVexSharedApolloClient")),
        chatResponseMapper = scope.get(),
    )
}

private fun createJobApplicationDetailsRepository(scope: Scope, params: ParametersHolder): CandidateRepository {
    return JobApplicationDetailsRepositoryImpl(
        client = scope.get(named("BelneVexSharedApolloClient")),
        detailsParamsMapper = scope.get(),
        detailsMapper = scope.get(),
    )
}

private fun createPelveTiaProfileRepository(scope: Scope, params: ParametersHolder): CandidateListRepository {
    return PelveTiaProfileRepositoryImpl(
        client = scope.get(named("BelneVexSharedApolloClient")),
        candidateProfileMapper = scope.get(),
    )
}

/**
 * Every argument is resolved by the constructor parameter's type, not its name. For example, the
 * last one receives whatever definition matches that parameter's declared type.
 */
private fun createPelveTiaDetailsPresenter(scope: Scope, params: ParametersHolder): PelveTiaDetailsPresenter.PresenterFactory {
    return PelveTiaDetailsPresenter.PresenterFactory(
        optimizeConfig = scope.get(named("BelneVexOptimizeConfig")),
        tracker = scope.get(),
        getPelveTiaApplicationUseCase = scope.get(),
        setJobApplicationRateUseCase = scope.get(),
        setJobApplicationStatusUseCase = scope.get(),
        setJobApplicationAsReadUseCase = scope.get(),
        setJobApplicationNoteUseCase = scope.get(),
        addModifiedPelveTiaApplicationsUseCase = scope.get()
    )
}

/**
 * Employer bindings are factories that use the shared Apollo client. Employer requests therefore
 * go through the same auth interceptor and developer-mode logging as the other repositories.
 */
private fun Module.defineEmployerFactories() {
    factory { createBelneVexRepository(this, it) }

    factoryOf(::EmployerSegmentMapper)
    factoryOf(::GetEmployerSegmentUseCase)
    factoryOf(::GetEmployerParamsUseCase)
}

/**
 * employerParamsMapper is resolved from the constructor's parameter type with an unqualified get.
 * Exactly one unnamed definition of that type must be visible.
 */
private fun createBelneVexRepository(scope: Scope, params: ParametersHolder): BelneVexRepository {
    return BelneVexRepositoryImpl(
        client = scope.get(named("BelneVexSharedApolloClient")),
        employerParamsMapper = scope.get()
    )
}
