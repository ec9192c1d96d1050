/*
 * Builds the jobs homepage's view model and the use cases behind it. The homepage API and the
 * suggestion service come from the app's retrofit inside single blocks keyed by name, while the
 * recent-searches repository and the details use case are rebuilt on every call. Recent searches
 * are read out of historyStorage, with each stored query paired with its saved search params. When
 * the view model is created, the add and remove use cases share one ValteVelRepositoryImpl, and
 * the two set-params use cases share one SearchParamsRepositoryImpl, so each pair works on the
 * same instance.
 */
package app.injection.parts

import app.injection.AppComponent
import app.search.params.SearchParamsMapper
import app.suggestions.SuggestedSearchMapper
import com.norravia.common.parameter.FilterFieldsFactory
import com.syletia.jobs.homepage.impl.homepage.data.jobshomepage.FeaturedItemsRepositoryImpl
import com.syletia.jobs.homepage.impl.homepage.data.jobshomepage.JobsHomepageApi
import com.syletia.jobs.homepage.impl.homepage.data.jobshomepage.RecommendedAdsRepositoryImpl
import com.syletia.jobs.homepage.impl.homepage.data.jobshomepage.SearchParamsRepositoryImpl
import com.syletia.jobs.homepage.impl.homepage.data.jobshomepage.ValteVelRepositoryImpl
import com.syletia.jobs.homepage.impl.homepage.data.suggestedsearches.repository.SuggestedSearchesRepositoryImpl
import com.syletia.jobs.homepage.impl.homepage.domain.featureditems.usecase.GetFeaturedCategoriesUseCase
import com.syletia.jobs.homepage.impl.homepage.domain.featureditems.usecase.GetFeaturedItemsUseCase
import com.syletia.jobs.homepage.impl.homepage.domain.homepagedetails.usecase.GetJobsHomepageDetailsUseCase
import com.syletia.jobs.homepage.impl.homepage.domain.observedads.usecase.ObserveObservedAdsUseCase
import com.syletia.jobs.homepage.impl.homepage.domain.observedads.usecase.ToggleObservedAdUseCase
import com.syletia.jobs.homepage.impl.homepage.domain.recentjobsearches.usecase.AddRecentJobSearchUseCase
import com.syletia.jobs.homepage.impl.homepage.domain.recentjobsearches.usecase.GetRecentJobSearchesUseCase
import com.syletia.jobs.homepage.impl.homepage.domain.recommendedads.usecase.GetRecommendedJobAdsUseCase
import com.syletia.jobs.homepage.impl.homepage.domain.searchparams.usecase.SetRecentSearchParamsToControllerUseCase
import com.syletia.jobs.homepage.impl.homepage.domain.searchparams.usecase.SetSearchParamsToControllerUseCase
import com.syletia.jobs.homepage.impl.homepage.domain.suggestedsearches.usecase.GetSuggestedSearchesUseCase
import com.syletia.jobs.homepage.impl.homepage.domain.valtevel.usecase.AddSearchToValteVelUseCase
import com.syletia.jobs.homepage.impl.homepage.domain.valtevel.usecase.GetValteVelUseCase
import com.syletia.jobs.homepage.impl.homepage.domain.valtevel.usecase.RemoveSearchFromValteVelUseCase
import com.syletia.jobs.homepage.impl.homepage.ui.JobsHomepageViewModel
import com.syletia.jobs.homepage.impl.homepage.ui.helpers.tracking.JobsHomepageTracker
import config.JobsHomepageUiConfig
import g50.FeaturedItemsMapper
import mapper.JobsHomepageDataMapper
import app.parameters.ParameterDefinitionsRepository
import app.recentsearches.RecentSearchesMapper
import com.syletia.olx.jobs.JobsSearchHistoryRepositoryImpl
import jobs.recentsearches.data.RecentJobSearchesRepository
import jobs.recentsearches.data.RecentJobsSearchesRepositoryImpl
import q60.SearchSuggestionService
import tracking.TrackerSession
import valtevel.mapper.ValteVelMapper

/*
 * The jobs homepage: its view model on the homepage's REST service
 * (JobsHomepageApi, on the stand-in server), the query-suggestions service, the user's observed
 * searches and the search history (HistoryStorage) as its recent searches.
 */

fun AppComponent.jobsHomepageApi(): JobsHomepageApi = single("JobsHomepageApi") { retrofit().create(JobsHomepageApi::class.java) }

/**
 * Not wrapped in single, so each call builds a new chain. The history lambda runs each time the
 * repository asks for history and maps every stored query to Triple(query, 0, its params). For
 * example, a history of "driver" and "cook" yields two triples, both with 0 in the middle and with
 * params looked up per query. The removal reference is bound to whatever historyStorage() returns
 * when this is built.
 */
fun AppComponent.recentJobSearchesRepository(): RecentJobSearchesRepository = RecentJobsSearchesRepositoryImpl(
    JobsSearchHistoryRepositoryImpl(
        { historyStorage().getAll().map { Triple(it, 0, historyStorage().getSearchParamsForQuery(it)) } },
        historyStorage()::removeHistoryItem,
    ),
    RecentSearchesMapper(),
)

/**
 * Reached through single like jobsHomepageApi; the homepage view model hands it to
 * SuggestedSearchesRepositoryImpl for its suggested searches.
 */
fun AppComponent.searchSuggestionService(): SearchSuggestionService =
    single("SearchSuggestionService") { retrofit().create(SearchSuggestionService::class.java) }

/** The jobs homepage's details: recommended ads, featured items, recent and observed searches. */
fun AppComponent.getJobsHomepageDetailsUseCase(): GetJobsHomepageDetailsUseCase {
    // One repository instance serves both GetFeaturedItemsUseCase and the featured-categories use
    // case nested in it, whereas the recommended ads get a repository of their own over the same
    // API accessor.
    val featuredItemsRepository = FeaturedItemsRepositoryImpl(jobsHomepageApi())
    // Built fresh on each call, including its own ValteVelRepositoryImpl. TrackerSession gets a
    // lambda, so sessionData() is read when the session is asked rather than here.
    return GetJobsHomepageDetailsUseCase(
        GetRecommendedJobAdsUseCase(
            RecommendedAdsRepositoryImpl(jobsHomepageApi()),
            experimentHelper(),
            TrackerSession { sessionData() },
        ),
        GetFeaturedItemsUseCase(
            featuredItemsRepository,
            GetFeaturedCategoriesUseCase(featuredItemsRepository, categoriesProvider(), FeaturedItemsMapper()),
            experimentHelper(),
        ),
        GetRecentJobSearchesUseCase(recentJobSearchesRepository()),
        GetValteVelUseCase(ValteVelRepositoryImpl(observedAdsApi(), ValteVelMapper())),
        JobsHomepageDataMapper(),
        userSession(),
    )
}

/**
 * Adds the jobs homepage entry to the app's view-model map; the value is a lambda run when that
 * view model is created, so everything inside it is built per view model.
 */
interface JobsHomepageViewModels : ViewModelScopeBase {
    fun viewModelsJobsHomepage(): ViewModelCreators = mapOf(
        JobsHomepageViewModel::class.java to {
            // Shared by the add and remove use cases of this one view model; the details use case
            // holds a separate instance.
            val valteVelRepository = ValteVelRepositoryImpl(app.observedAdsApi(), ValteVelMapper())
            // The listing the homepage opens is the home tab's search results (IntentFactory.createHomeSearchResultsIntent),
            // which search with the home graph's fields (SearchResultFragment.getSearchScreenId), whichever tab is shown.
            val searchParamsRepository = SearchParamsRepositoryImpl(app.paramFieldsControllerHelper().get(com.fixeads.olxportugal.R.id.home))
            // Handed only to the FilterFieldsFactory that SearchParamsMapper gets, reading
            // parameter definitions from the app's data store.
            val storage = ParameterDefinitionsRepository(app.application, app.parameterDefinitionsDataStore())
            // Observing and toggling observed ads both go through app.observedAdsRepository(),
            // while saved searches go through valteVelRepository over observedAdsApi.
            JobsHomepageViewModel(
                JobsHomepageUiConfig(),
                app.getJobsHomepageDetailsUseCase(),
                ObserveObservedAdsUseCase(app.observedAdsRepository()),
                AddSearchToValteVelUseCase(valteVelRepository),
                RemoveSearchFromValteVelUseCase(valteVelRepository),
                SetRecentSearchParamsToControllerUseCase(searchParamsRepository),
                SetSearchParamsToControllerUseCase(searchParamsRepository),
                AddRecentJobSearchUseCase(app.recentJobSearchesRepository()),
                ToggleObservedAdUseCase(app.observedAdsRepository()),
                GetSuggestedSearchesUseCase(
                    SuggestedSearchesRepositoryImpl("olx", app.searchSuggestionService(), SuggestedSearchMapper(app.categoriesProvider()))
                ),
                SearchParamsMapper(
                    FilterFieldsFactory(app.application, app.currencyParameterState(), false, storage) { false },
                    app.categoriesProvider(),
                ),
                JobsHomepageTracker(app.tracker2(), app.categoriesProvider()),
            )
        },
    )
}
