/*
 * Builds the object graph behind Laquesis from one Context and one LaquesisConfig. The two
 * repositories are created lazily on the first provide call, stored in public fields, and reused
 * after that. Every use case, data source and event tracker is built fresh on each call, and each
 * use case wraps one or both cached repositories. The A/B test repository takes the cached survey
 * repository as a dependency, so building it also builds the survey one if needed. Preferences are
 * initialised before the A/B test repository is constructed and before the deep-link use case is
 * built.
 */
package com.syletia.laquesis.main;

import android.content.Context;

import com.syletia.laquesis.data.eventTracking.EventTracker;
import com.syletia.laquesis.data.eventTracking.NinjaEventTracker;
import com.syletia.laquesis.data.local.LaquesisDatabase;
import com.syletia.laquesis.data.local.PreferencesManager;
import com.syletia.laquesis.data.local.dataSource.AbTestDataLocalDataSource;
import com.syletia.laquesis.data.local.dataSource.AbTestDataLocalDataSourceImpl;
import com.syletia.laquesis.data.local.dataSource.SurveyLocalDataSource;
import com.syletia.laquesis.data.local.dataSource.SurveyLocalDataSourceImpl;
import com.syletia.laquesis.data.network.HttpClient;
import com.syletia.laquesis.data.remote.dataSource.AbTestDataRemoteDataSource;
import com.syletia.laquesis.data.remote.dataSource.AbTestDataRemoteDataSourceImpl;
import com.syletia.laquesis.data.remote.dataSource.SurveyDataRemoteDataSource;
import com.syletia.laquesis.data.remote.dataSource.SurveyDataRemoteDataSourceImpl;
import com.syletia.laquesis.data.remote.mappers.SurveyDataMapper;
import com.syletia.laquesis.data.repository.AbTestDataRepositoryImpl;
import com.syletia.laquesis.data.repository.SurveyDataRepositoryImpl;
import com.syletia.laquesis.domain.entities.LaquesisConfig;
import com.syletia.laquesis.domain.repository.AbTestDataRepository;
import com.syletia.laquesis.domain.repository.SurveyDataRepository;
import com.syletia.laquesis.domain.useCases.definitions.FetchDefinitionsUseCase;
import com.syletia.laquesis.domain.useCases.definitions.FetchNewDefinitionsUseCase;
import com.syletia.laquesis.domain.useCases.flags.FetchActiveFlagListUseCase;
import com.syletia.laquesis.domain.useCases.flags.FetchBannedFlagListUseCase;
import com.syletia.laquesis.domain.useCases.flags.InsertBannedFlagListUseCase;
import com.syletia.laquesis.domain.useCases.flags.IsFlagEnabledUseCase;
import com.syletia.laquesis.domain.useCases.flags.UpdateFlagUseCase;
import com.syletia.laquesis.domain.useCases.surveys.DefinitionsDeepLinkUseCase;
import com.syletia.laquesis.domain.useCases.surveys.SurveyByIdUseCase;
import com.syletia.laquesis.domain.useCases.surveys.SurveyByTriggerNameUseCase;
import com.syletia.laquesis.domain.useCases.surveys.SurveyDataUseCase;
import com.syletia.laquesis.domain.useCases.surveys.SurveyIdUseCase;
import com.syletia.laquesis.domain.useCases.tests.FetchActiveTestListUseCase;
import com.syletia.laquesis.domain.useCases.tests.IsVariationEnabledUseCase;
import com.syletia.laquesis.domain.useCases.tests.UpdateActiveTestListUseCase;

import retrofit2.d0_2;

/**
 * Implements Injection by creating objects directly, with no container; the laziness comes from
 * the two null checks on the repository fields.
 */
class LaquesisInjection implements Injection {

    /**
     * Passed to the preferences initialiser and to the static HTTP client and database getters.
     */
    public Context context;
    /**
     * Shared by every remote and local data source, by the HTTP client and database getters, and
     * by the A/B test repository through provideConfig.
     */
    public LaquesisConfig config;

    /**
     * Stays null until provideAbTestDataRepository first runs; because it is public, a value
     * assigned from outside is returned as is and never rebuilt.
     */
    public AbTestDataRepository abTestDataRepository;
    /**
     * Stays null until provideSurveyDataRepository first runs, either directly or through
     * provideAbTestDataRepository.
     */
    public SurveyDataRepository surveyDataRepository;

    public LaquesisInjection(Context context, LaquesisConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public SurveyDataRepository provideSurveyDataRepository() {
        // The null check means the repository is built once, and every later survey use case
        // receives that same instance.
        if (surveyDataRepository == null) {
            // The one tracker is handed to both the local data source and the repository, so both
            // report through the same object.
            EventTracker eventTracker = provideNinja();
            surveyDataRepository = new SurveyDataRepositoryImpl(
                    provideSurveyLocalDataSource(eventTracker),
                    provideSurveyDataRemoteDataSource(),
                    eventTracker
            );
        }
        return surveyDataRepository;
    }

    @Override
    public AbTestDataRepository provideAbTestDataRepository() {
        if (abTestDataRepository == null) {
            // Preferences are set up before any part of the A/B test graph is built, and only on
            // this first construction.
            PreferencesManager.init(context);
            // This repository gets its own new tracker instance, separate from the one held by the
            // survey repository.
            EventTracker eventTracker = provideNinja();
            abTestDataRepository = new AbTestDataRepositoryImpl(
                    provideAbTestDataLocalDataSource(eventTracker),
                    provideAbTestDataRemoteDataSource(),
                    provideSurveyDataRepository(),
                    provideConfig(),
                    eventTracker
            );
        }
        return abTestDataRepository;
    }

    @Override
    public EventTracker provideNinja() {
        // A new tracker is created on each call and never cached; sharing happens only where a
        // caller passes one instance on.
        return new NinjaEventTracker();
    }

    @Override
    public SurveyDataRemoteDataSource provideSurveyDataRemoteDataSource() {
        // A new remote source is created on each call, each with a client obtained through
        // provideHttpClient.
        return new SurveyDataRemoteDataSourceImpl(
                config,
                provideHttpClient(),
                SurveyDataMapper.getInstance()
        );
    }

    @Override
    public AbTestDataRemoteDataSource provideAbTestDataRemoteDataSource() {
        return new AbTestDataRemoteDataSourceImpl(config, provideHttpClient());
    }

    @Override
    public AbTestDataLocalDataSource provideAbTestDataLocalDataSource(EventTracker eventTracker) {
        // Takes the caller's tracker instead of calling provideNinja, so the local source and its
        // repository report through one tracker.
        return new AbTestDataLocalDataSourceImpl(provideLaquesisDatabase(), eventTracker, config);
    }

    @Override
    public DefinitionsDeepLinkUseCase provideDefinitionsDeepLinkUseCase() {
        // Runs on every call, because the repository getters initialise preferences only when they
        // first build the A/B test repository.
        PreferencesManager.init(context);
        // Requesting both repositories here creates whichever of them does not exist yet.
        return new DefinitionsDeepLinkUseCase(provideSurveyDataRepository(), provideAbTestDataRepository());
    }

    @Override
    public SurveyLocalDataSource provideSurveyLocalDataSource(EventTracker eventTracker) {
        return new SurveyLocalDataSourceImpl(provideLaquesisDatabase(), eventTracker, config);
    }

    @Override
    public FetchDefinitionsUseCase provideFetchDefinitionsUseCase() {
        // Each call creates a new use case around the cached A/B test repository.
        return new FetchDefinitionsUseCase(provideAbTestDataRepository());
    }

    @Override
    public FetchNewDefinitionsUseCase provideNewDefinitionsUseCase() {
        return new FetchNewDefinitionsUseCase(provideAbTestDataRepository());
    }

    @Override
    public LaquesisConfig provideConfig() {
        return config;
    }

    @Override
    public SurveyByIdUseCase provideSurveyByIdUseCase() {
        return new SurveyByIdUseCase(provideSurveyDataRepository());
    }

    @Override
    public SurveyByTriggerNameUseCase provideSurveyByTriggerNameUseCase() {
        // Requesting both repositories forces both to exist, even if only survey lookups have run
        // before.
        return new SurveyByTriggerNameUseCase(provideSurveyDataRepository(), provideAbTestDataRepository());
    }

    @Override
    public SurveyIdUseCase provideSurveyIdUseCase() {
        // The survey ID comes from the A/B test repository, not from the survey repository.
        return new SurveyIdUseCase(provideAbTestDataRepository());
    }

    @Override
    public SurveyDataUseCase provideSurveyDataUseCase() {
        return new SurveyDataUseCase(provideSurveyDataRepository());
    }

    @Override
    public FetchActiveTestListUseCase provideFetchActiveTestListUseCase() {
        return new FetchActiveTestListUseCase(provideAbTestDataRepository());
    }

    @Override
    public UpdateActiveTestListUseCase provideUpdateActiveTestListUseCase() {
        return new UpdateActiveTestListUseCase(provideAbTestDataRepository());
    }

    @Override
    public IsVariationEnabledUseCase provideIsVariationEnabledUseCase() {
        return new IsVariationEnabledUseCase(provideAbTestDataRepository());
    }

    @Override
    public IsFlagEnabledUseCase provideIsFlagEnabledUseCase() {
        return new IsFlagEnabledUseCase(provideAbTestDataRepository());
    }

    @Override
    public FetchActiveFlagListUseCase provideFetchActiveFlagListUseCase() {
        return new FetchActiveFlagListUseCase(provideAbTestDataRepository());
    }

    @Override
    public UpdateFlagUseCase provideUpdateFlagUseCase() {
        return new UpdateFlagUseCase(provideAbTestDataRepository());
    }

    @Override
    public FetchBannedFlagListUseCase provideFetchBannedFlagListUseCase() {
        return new FetchBannedFlagListUseCase(provideAbTestDataRepository());
    }

    @Override
    public InsertBannedFlagListUseCase provideInsertBannedFlagListUseCase() {
        return new InsertBannedFlagListUseCase(provideAbTestDataRepository());
    }

    @Override
    public d0_2 provideHttpClient() {
        // Delegates to the static getter with this context and config on every call, and caches
        // nothing here.
        return HttpClient.getClient(context, config);
    }

    @Override
    public LaquesisDatabase provideLaquesisDatabase() {
        // Delegates to the static getter on every call; both local data sources obtain their
        // database through this method.
        return LaquesisDatabase.getInstance(context, config);
    }
}
