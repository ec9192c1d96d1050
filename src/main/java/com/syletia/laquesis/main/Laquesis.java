package com.syletia.laquesis.main;

import android.content.Context;

import com.google.gson.Gson;
import com.solrarel.clm.clm_android_ninja_base.Ninja;
import com.syletia.laquesis.common.Callback;
import com.syletia.laquesis.data.eventTracking.NinjaEventTracker;
import com.syletia.laquesis.data.listener.NinjaEventListener;
import com.syletia.laquesis.data.local.LaquesisDatabase;
import com.syletia.laquesis.data.local.PreferencesManager;
import com.syletia.laquesis.data.local.dataSource.AbTestDataLocalDataSource;
import com.syletia.laquesis.data.local.dataSource.AbTestDataLocalDataSourceImpl;
import com.syletia.laquesis.data.network.HttpClient;
import com.syletia.laquesis.data.remote.dataSource.AbTestDataRemoteDataSourceImpl;
import com.syletia.laquesis.data.remote.entities.SurveyEntity;
import com.syletia.laquesis.data.remote.entities.AbTestDataEntity;
import com.syletia.laquesis.data.remote.mappers.AbTestDataMapper;
import com.syletia.laquesis.data.remote.mappers.SurveyDataMapper;
import com.syletia.laquesis.data.repository.AbTestDataRepositoryImpl;
import com.syletia.laquesis.domain.entities.AbTest;
import com.syletia.laquesis.domain.entities.Channel;
import com.syletia.laquesis.domain.entities.Config;
import com.syletia.laquesis.domain.entities.Flag;
import com.syletia.laquesis.domain.entities.LaquesisConfig;
import com.syletia.laquesis.domain.entities.SurveyData;
import com.syletia.laquesis.domain.entities.SurveyEvent;
import com.syletia.laquesis.domain.entities.SurveyId;
import com.syletia.laquesis.domain.useCases.surveys.SurveyByTriggerNameUseCase;
import com.syletia.laquesis_surveys_scanner.ScannerActivity;

import api.SurveyService;
import converter.ConverterFactories;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The experiment library's entry point. init fetches this user's test variants and feature flags
 * ("assign": {"tests":[{"tN","vN","cH"}], "flags":[{"tN","cH"}], "surveys":[{"id","t","triggers"}]}) from the environment's URL, keeps
 * them in memory and then reports ready. Banned flags read as disabled; a failed fetch leaves the
 * lists as they were and still reports ready. Fetched definitions are kept in the library's database
 * (AbTestDataLocalDataSource), and init reads the kept ones first, so a start without the network
 * has the last known variants. As a Ninja tracker (LaquesisTracker) it is told every event; an event
 * that names a kept survey's trigger shows that survey.
 */
public final class Laquesis implements NinjaEventListener {

    /** Told once the definitions are in (or could not be had). */
    public interface OnReadyListener {
        void onReady();
    }

    public static final Laquesis instance = new Laquesis();

    private static final List<AbTest> activeTests = Collections.synchronizedList(new ArrayList<>());
    private static final List<Flag> activeFlags = Collections.synchronizedList(new ArrayList<>());
    private static final List<Flag> bannedFlags = Collections.synchronizedList(new ArrayList<>());
    private static final List<AbTest> executedTests = Collections.synchronizedList(new ArrayList<>());

    private static volatile LaquesisConfig config;
    private static volatile Context appContext;
    private static volatile boolean ready;
    private static volatile String userId;
    private static OnReadyListener onReadyListener;
    private static volatile AbTestDataLocalDataSource localDataSource;
    private static volatile SurveyByTriggerNameUseCase surveyByTriggerName;
    private static final Object fetchLock = new Object();

    private Laquesis() {
    }

    public static Laquesis getInstance() {
        return instance;
    }

    public static boolean isInitialized() {
        return config != null;
    }

    public static boolean isReady() {
        return ready;
    }

    /** Keeps the config and fetches the definitions on the calling thread (callers run it off the main thread). */
    public static void init(Context context, LaquesisConfig laquesisConfig) {
        initDependencies(context);
        LaquesisConfig merged = new LaquesisConfig();
        merged.apply(laquesisConfig);
        config = merged;
        if (merged.isDebug()) {
            if (merged.getDebugAbTestList() != null) activeTests.addAll(merged.getDebugAbTestList());
            if (merged.getDebugFlagList() != null) activeFlags.addAll(merged.getDebugFlagList());
        }
        loadStoredDefinitions();
        fetchNewDefinitions(null, null);
    }

    public static void initDependencies(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
            PreferencesManager.init(appContext);
        }
    }

    /** The library's database of definitions, once the app's context and the config are known. */
    private static synchronized AbTestDataLocalDataSource local() {
        if (localDataSource == null && appContext != null && config != null) {
            localDataSource = new AbTestDataLocalDataSourceImpl(
                    LaquesisDatabase.getInstance(appContext, config), new NinjaEventTracker(), config);
            surveyByTriggerName = new SurveyByTriggerNameUseCase(null, new AbTestDataRepositoryImpl(localDataSource,
                    new AbTestDataRemoteDataSourceImpl(config, HttpClient.getClient(appContext, config))));
        }
        return localDataSource;
    }

    /** Adds the tests and flags kept from the last fetch (nothing when none were kept or the database fails). */
    private static void loadStoredDefinitions() {
        try {
            AbTestDataLocalDataSource local = local();
            if (local == null) return;
            List<AbTest> tests = local.fetchActiveTestList();
            List<Flag> flags = local.fetchActiveFlagList();
            local.fetchSurveyIdList();
            synchronized (activeTests) {
                for (AbTest test : tests) if (!activeTests.contains(test)) activeTests.add(test);
            }
            synchronized (activeFlags) {
                for (Flag flag : flags) if (!activeFlags.contains(flag)) activeFlags.add(flag);
            }
        } catch (Exception e) {
            Ninja.trackError("laquesis_load_definitions", e.toString(), "loadStoredDefinitions", "Laquesis");
        }
    }

    /** Replaces the kept tests, flags and surveys with the fetched ones. */
    private static void storeDefinitions(List<AbTest> tests, List<Flag> flags, List<SurveyId> surveys) {
        try {
            AbTestDataLocalDataSource local = local();
            if (local == null) return;
            local.deleteAllActiveTests();
            local.insertActiveTestList(tests);
            local.deleteAllFlags();
            local.insertActiveFlagList(flags);
            local.deleteSurveyIdList(local.fetchSurveyIdList());
            local.insertSurveyIdList(surveys);
        } catch (Exception e) {
            Ninja.trackError("laquesis_store_definitions", e.toString(), "storeDefinitions", "Laquesis");
        }
    }

    public static void setOnReadyListener(OnReadyListener listener) {
        boolean readyNow;
        synchronized (Laquesis.class) {
            onReadyListener = listener;
            readyNow = ready && listener != null;
        }
        if (readyNow) listener.onReady();
    }

    /** Fetches the definitions again (at start, by the update alarm, after log in and log out). */
    public static void fetchNewDefinitions(Object alarmType, OnReadyListener listener) {
        LaquesisConfig current = config;
        if (current != null) synchronized (fetchLock) {
            try {
                JSONObject data = new JSONObject(get("assign", current));
                List<AbTest> tests = new ArrayList<>();
                JSONArray testArray = data.optJSONArray("tests");
                for (int i = 0; testArray != null && i < testArray.length(); i++) {
                    JSONObject test = testArray.getJSONObject(i);
                    tests.add(new AbTest(test.getString("tN"), test.getString("vN"), Channel.fromString(test.optString("cH"))));
                }
                List<Flag> flags = new ArrayList<>();
                JSONArray flagArray = data.optJSONArray("flags");
                for (int i = 0; flagArray != null && i < flagArray.length(); i++) {
                    JSONObject flag = flagArray.getJSONObject(i);
                    flags.add(new Flag(flag.getString("tN"), Channel.fromString(flag.optString("cH"))));
                }
                synchronized (activeTests) {
                    activeTests.clear();
                    activeTests.addAll(tests);
                }
                synchronized (activeFlags) {
                    activeFlags.clear();
                    activeFlags.addAll(flags);
                }
                List<SurveyId> surveys = AbTestDataMapper.getInstance().toDomainEntity(new Gson().fromJson(data.toString(), AbTestDataEntity.class)).getSurveyIdList();
                storeDefinitions(tests, flags, surveys);
            } catch (Exception e) {
                Ninja.trackError("laquesis_fetch_definitions", e.toString(), "fetchNewDefinitions", "Laquesis");
            }
        }
        markReady();
        if (listener != null) listener.onReady();
    }

    private static void markReady() {
        OnReadyListener listener;
        synchronized (Laquesis.class) {
            ready = true;
            listener = onReadyListener;
        }
        if (listener != null) listener.onReady();
    }

    private static String get(String path, LaquesisConfig current) throws Exception {
        StringBuilder url = new StringBuilder(current.getEnvironment().getUrl()).append(path)
                .append("?cc=").append(enc(current.getCountryCode()))
                .append("&br=").append(enc(current.getBrandName()))
                .append("&v=").append(enc(current.getAppVersion()))
                .append("&ch=").append(Channel.ANDROID);
        if (userId != null) url.append("&ui=").append(enc(userId));
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static String enc(String value) throws Exception {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    /** The variant of the active test, or null when the user is in no such test. */
    public static String getVariant(String testName) {
        testName = testName.toLowerCase().trim();
        synchronized (activeTests) {
            for (AbTest test : activeTests) {
                if (test.getName().equals(testName)) return test.getVariation();
            }
        }
        return null;
    }

    /** A flag is on when it is active and not banned. */
    public static boolean isFlagEnabled(String flagName) {
        flagName = flagName.toLowerCase().trim();
        synchronized (bannedFlags) {
            for (Flag flag : bannedFlags) {
                if (flag.getName().equals(flagName)) return false;
            }
        }
        synchronized (activeFlags) {
            for (Flag flag : activeFlags) {
                if (flag.getName().equals(flagName)) return flag.isEnabled();
            }
        }
        return false;
    }

    public static List<AbTest> getActiveTestList() {
        synchronized (activeTests) {
            return new ArrayList<>(activeTests);
        }
    }

    public static List<Flag> getActiveFlagList() {
        synchronized (activeFlags) {
            return new ArrayList<>(activeFlags);
        }
    }

    public static void updateBannedFlags(List<Flag> flags) {
        synchronized (bannedFlags) {
            bannedFlags.clear();
            if (flags != null) bannedFlags.addAll(flags);
        }
    }

    public static void saveExecutedTests(List<AbTest> tests) {
        if (tests == null) return;
        synchronized (executedTests) {
            for (AbTest test : tests) if (!executedTests.contains(test)) executedTests.add(test);
        }
    }

    /** The user's variants follow the user: they are fetched again for the new id. */
    public static void setUserId(String id) {
        userId = id;
        new Thread(() -> fetchNewDefinitions(null, null)).start();
    }

    public static void logOut() {
        userId = null;
        new Thread(() -> fetchNewDefinitions(null, null)).start();
    }

    /** Sends a survey step with its data on Ninja's survey stream. */
    public static void trackSurvey(SurveyEvent event, Map<String, Object> data) {
        Map<String, Object> params = new HashMap<>();
        if (data != null) params.putAll(data);
        Ninja.trackSurvey(event.getEventName(), params);
    }

    /** The developer panel lives in the app's dev settings; there is none in the library here. */
    public static boolean startDevPanel(Context context) {
        return false;
    }

    /** Opens the QR scanner that reads a survey or test definition code. */
    public static void showScanner(Context context) {
        android.content.Intent intent = new android.content.Intent();
        intent.setClassName(context, "com.syletia.laquesis_surveys_scanner.ScannerActivity");
        if (!(context instanceof android.app.Activity)) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Every tracked event reaches here (LaquesisTracker). A kept survey with a trigger of the event's
     * name is read from the server's surveys/{id} address and shown after its delay_render_in_sec, as a scanned
     * survey is once accepted. A shown survey is kept as presented (no longer offered), and no survey is shown
     * before its next_survey_allowed_in_sec has passed.
     */
    @Override
    public void onEventTrack(String eventName, Map<String, Object> eventValues) {
        if (local() == null || System.currentTimeMillis() < PreferencesManager.getNextSurveyAllowedAt()) return;
        LaquesisConfig current = config;
        surveyByTriggerName.execute(new SurveyByTriggerNameUseCase.RequestValues(eventName), new Callback<SurveyByTriggerNameUseCase.ResponseValue>() {
            @Override
            public void onSuccess(SurveyByTriggerNameUseCase.ResponseValue response) {
                new Thread(() -> {
                    try {
                        SurveyService client = new Retrofit.Builder().baseUrl(current.getEnvironment().getUrl()).client(new OkHttpClient())
                                .addConverterFactory(ConverterFactories.create()).build().create(SurveyService.class);
                        SurveyEntity survey = client.getSurvey("surveys/" + response.getSurveyId().getId()).execute().body();
                        SurveyData data = SurveyDataMapper.getInstance().toDomainEntity(survey);
                        Config timing = data.getConfig() == null ? new Config(0, 0) : data.getConfig();
                        PreferencesManager.addPresentedSurveyId(response.getSurveyId().getId(), System.currentTimeMillis() + 1000L * timing.getNextSurveyAllowedInSec());
                        local().fetchSurveyIdList();
                        Thread.sleep(1000L * timing.getDelayRenderInSec());
                        ScannerActivity.ScannerNotificationListener.openSurvey(appContext, data);
                    } catch (Exception e) {
                        Ninja.trackError("laquesis_survey_by_trigger", e.toString(), "onEventTrack", "Laquesis");
                    }
                }).start();
            }

            @Override
            public void onError(Exception exception) {
                // No kept survey has this trigger.
            }
        });
    }
}
