/*
 * Fetches A/B test and flag definitions over Retrofit and maps them into the domain AbTestData.
 * fetchNewDefinitions is the entry point: it reads the dev-panel preference to choose between the
 * debug "qamode" request and the regular "assign" request. With the panel on, it then merges debug
 * tests and flags from the config and from stored preferences, and applies debug update intervals.
 * Both request methods follow the same steps: build the call (adding "ui" when PreferencesManager
 * reports a logged-in user), log its URL, execute it synchronously and map a successful body with
 * the shared AbTestDataMapper instance. A non-2xx response becomes an Exception that carries the
 * HTTP message.
 */
package com.syletia.laquesis.data.remote.dataSource;

import com.syletia.laquesis.common.Logger;
import com.syletia.laquesis.data.local.PreferencesManager;
import com.syletia.laquesis.data.remote.LaquesisApi;
import com.syletia.laquesis.data.remote.entities.AbTestDataEntity;
import com.syletia.laquesis.data.remote.entities.DebugAbTestDataEntity;
import com.syletia.laquesis.data.remote.mappers.AbTestDataMapper;
import com.syletia.laquesis.data.util.VersionResolver;
import com.syletia.laquesis.domain.entities.AbTest;
import com.syletia.laquesis.domain.entities.AbTestData;
import com.syletia.laquesis.domain.entities.Channel;
import com.syletia.laquesis.domain.entities.Flag;
import com.syletia.laquesis.domain.entities.LaquesisConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lombok.SneakyThrows;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AbTestDataRemoteDataSourceImpl implements AbTestDataRemoteDataSource {
    /**
     * Must be non-null for either request to be built, since both read the country, brand and app
     * version from it.
     */
    public final LaquesisConfig config;
    public final Retrofit retrofit;

    public AbTestDataRemoteDataSourceImpl(LaquesisConfig config, Retrofit retrofit) {
        this.retrofit = retrofit;
        this.config = config;
    }

    @SneakyThrows
    public final AbTestData fetchDebugDefinitions(String eventId) {
        AbTestData ab;
        try {
            LaquesisApi api = retrofit.create(LaquesisApi.class);
            Call<DebugAbTestDataEntity> call;
            if (PreferencesManager.isUserLoggedIn()){
                 // Country code and brand are lowercased with Locale.ROOT and trimmed.
                 call = api.fetchDebugNewTestDefinitions(eventId, PreferencesManager.getLoggedInUserId(), config.getCountryCode().toLowerCase(Locale.ROOT).trim(),
                        config.getBrandName().toLowerCase(Locale.ROOT).trim(), config.getAppVersion(), Channel.ANDROID.toString(),
                        "2.15.1", VersionResolver.getNinjaVersion());
            }else {
                 // The anonymous variant leaves out "ui" entirely, so the server receives no user
                 // id.
                 call = api.fetchDebugNewTestDefinitions(eventId, config.getCountryCode().toLowerCase(Locale.ROOT).trim(),
                        config.getBrandName().toLowerCase(Locale.ROOT).trim(), config.getAppVersion(), Channel.ANDROID.toString(),
                        "2.15.1", VersionResolver.getNinjaVersion());
            }

            // call.request() builds the request without sending it, so the log shows the exact
            // query string; for example, a configured country of " PL" appears as cc=pl.
            Logger.d("Fetch url: " + call.request().url());
            // execute() runs synchronously on the calling thread, so this must not be reached from
            // the Android main thread.
            Response<DebugAbTestDataEntity> response = call.execute();
            if (response.isSuccessful()) {
                // body() is null for a successful response with no content, and what the mapper
                // returns in that case decides whether fetchNewDefinitions throws its generic
                // error.
                DebugAbTestDataEntity abTestDataEntity = response.body();
                AbTestDataMapper abTestDataMapper = AbTestDataMapper.getInstance();
                ab = abTestDataMapper.toDomainEntity(abTestDataEntity);
            } else {
                // Turns any non-2xx status into an Exception whose message is the HTTP reason
                // phrase.
                throw new Exception(response.message());
            }
        } catch (Exception exception) {
            throw exception;
        }
        return ab;
    }

    @SneakyThrows
    public final AbTestData fetchDefinitions(String eventId) {
        AbTestData ab;
        try {
            LaquesisApi api = retrofit.create(LaquesisApi.class);
            Call<AbTestDataEntity> call;
            if (PreferencesManager.isUserLoggedIn()) {
                call = api.fetchNewTestDefinitions(eventId, PreferencesManager.getLoggedInUserId(), config.getCountryCode().toLowerCase(Locale.ROOT).trim(),
                        config.getBrandName().toLowerCase(Locale.ROOT).trim(), config.getAppVersion(), Channel.ANDROID.toString(), "2.15.1", VersionResolver.getNinjaVersion());
            } else {
                call = api.fetchNewTestDefinitions(eventId, config.getCountryCode().toLowerCase(Locale.ROOT).trim(),
                        config.getBrandName().toLowerCase(Locale.ROOT).trim(), config.getAppVersion(), Channel.ANDROID.toString(), "2.15.1", VersionResolver.getNinjaVersion());
            }
            Logger.d("Fetch url: " + call.request().url());
            Response<AbTestDataEntity> response = call.execute();
            if (response.isSuccessful()) {
                AbTestDataEntity abTestDataEntity = response.body();
                AbTestDataMapper abTestDataMapper = AbTestDataMapper.getInstance();
                ab = abTestDataMapper.toDomainEntity(abTestDataEntity);
            } else {
                throw new Exception(response.message());
            }
        } catch (Exception exception) {
            throw exception;
        }
        return ab;
    }

    @Override
    public AbTestData fetchNewDefinitions(String eventId) throws Exception {
        Logger.i("Laquesis", "Fetching new test definitions...");
        AbTestData ab;
        // The dev panel decides the endpoint: on means "qamode", off means "assign".
        if (PreferencesManager.isDevPanelEnabled()) {
            ab = fetchDebugDefinitions(eventId);
        } else {
            ab = fetchDefinitions(eventId);
        }

        // Ensures callers always get either a non-null AbTestData or an exception.
        if (ab == null) {
            throw new Exception("Error fetching definitions");
        }

        // With the dev panel on, locally stored debug tests and flags and debug update intervals are applied
        if (config != null && PreferencesManager.isDevPanelEnabled()) {
            List<AbTest> debugTests = config.getDebugAbTestList();
            List<Flag> debugFlags = config.getDebugFlagList();
            // When the config has no debug test list, a new one is built from the stored tests.
            // Otherwise the stored tests are appended in place to the config's own list, so that
            // list is changed on every call.
            if (debugTests == null) {
                debugTests = new ArrayList<>(PreferencesManager.loadDebugAbTests());
            } else {
                debugTests.addAll(PreferencesManager.loadDebugAbTests());
            }
            // Flags follow the same rule as tests.
            if (debugFlags == null) {
                debugFlags = new ArrayList<>(PreferencesManager.loadDebugFlags());
            } else {
                debugFlags.addAll(PreferencesManager.loadDebugFlags());
            }
            int debugNextForeGroundUpdate = config.getDebugNextForegroundUpdateInMinutes();
            int debugNextBackgroundUpdate = config.getDebugNextBackgroundUpdateInMinutes();
            ab.addTestList(debugTests);
            ab.addFlagList(debugFlags);
            // Only positive values override the server interval. A debug value of 5 makes the
            // foreground interval 5 minutes, while 0 keeps what the server sent.
            if (debugNextForeGroundUpdate > 0) {
                ab.getConfig().setNextForegroundUpdateInMinutes(debugNextForeGroundUpdate);
            }
            if (debugNextBackgroundUpdate > 0) {
                // The debug background value goes to the general next-update interval.
                ab.getConfig().setNextUpdateInMinutes(debugNextBackgroundUpdate);
            }
        }

        return ab;
    }
}
