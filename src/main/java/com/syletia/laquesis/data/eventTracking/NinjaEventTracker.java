/*
 * Implements EventTracker by turning flags and A/B tests into named events with flat parameter
 * maps and sending them to the Ninja tracking library. Each flag and test method builds a fresh
 * HashMap, adds laquesisVersion under the laqVer key and sends it through trackEvent. It then
 * writes an info line and debug lines read back from that map. Errors and surveys go to their own
 * Ninja calls. laquesisVersion is a public mutable field, so a change to it shows up in every
 * later event.
 */
package com.syletia.laquesis.data.eventTracking;

import com.solrarel.clm.clm_android_ninja_base.Ninja;
import com.solrarel.clm.clm_android_ninja_base.listener.NinjaEvent;
import com.solrarel.clm.clm_android_ninja_base.utils.StringUtils;
import com.syletia.laquesis.common.Logger;
import com.syletia.laquesis.domain.entities.AbTest;
import com.syletia.laquesis.domain.entities.Flag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class NinjaEventTracker implements EventTracker {

    /**
     * Keys for event parameters and the names of the events themselves, as sent to Ninja.
     */
    public static final String LAQUESIS_VERSION = "laqVer";
    public static final String FLAG_NAME = "flag_name";
    public static final String FLAG_BANNED = "flag_banned";
    public static final String FLAG_ASSIGNMENT = "flag_assignment";
    public static final String FLAG_DEFINITION = "flag_definition";
    public static final String TEST_NAME = "test_name";
    public static final String TEST_VARIATION = "test_variation";
    public static final String TEST_DEFINITION = "test_definition";
    public static final String TEST_IMPRESSION = "test_impression";
    public static final String TEST_ASSIGNMENT = "test_assignment";

    private static final String LOG_TAG = "Laquesis";
    private static final String DEBUG_NINJA_LOG_TAG = "DEBUG_NINJA_LOGS_LAQUESIS";

    public String laquesisVersion = "2.15.1";

    public NinjaEventTracker() {

    }

    /**
     * Adds 30 days in milliseconds (2,592,000,000) to a millisecond timestamp and converts to
     * whole seconds, truncating; e.g. timeStamp 0 gives "2592000", and timeStamp 1,500 gives
     * "2592001".
     */
    public static String getExpirationDate(long timeStamp){
        // 30 days after the given timestamp, in seconds
        Long expirationDate = TimeUnit.MILLISECONDS.convert(30, TimeUnit.DAYS);
        expirationDate+=timeStamp;
        expirationDate /= 1000;
        return String.format("%s", expirationDate);
    }


    @Override
    public void trackError(String name, String errorDescription, String pageName) {
        Ninja.trackError(name, errorDescription, pageName, "Hydra");
    }

    @Override
    public void trackEvent(String eventName, Map<String, Object> params) {
        // Every flag and test event passes through here, so each is logged as a pretty-printed
        // NinjaEvent under the debug tag before it is sent.
        Logger.d(DEBUG_NINJA_LOG_TAG, StringUtils.getEventPrettyPrint(new NinjaEvent(eventName, params)));
        Ninja.trackEvent(eventName, params);
    }

    @Override
    public void trackFlagAssignment(List<Flag> flagList) {
        // A null list still sends a flag_assignment event, with an empty flag_definition list.
        if (flagList == null) {
            flagList = Collections.emptyList();
        }
        Map<String, Object> params = new HashMap<>();
        List<String> flags = new ArrayList<>();
        for (Flag item : flagList) {
            // Only each flag's name is sent.
            flags.add(item.getName());
        }
        params.put(FLAG_DEFINITION, flags);
        params.put(LAQUESIS_VERSION, laquesisVersion);
        trackEvent(FLAG_ASSIGNMENT, params);
        Logger.i(LOG_TAG, FLAG_ASSIGNMENT + " TRACKED");
        Logger.d(LOG_TAG, FLAG_DEFINITION + ": ");
        for (String item: flags) {
            Logger.d(LOG_TAG, item);
        }
        Logger.d(LOG_TAG, LAQUESIS_VERSION + ": " + params.get(LAQUESIS_VERSION));
    }

    @Override
    public void trackFlagBanned(Flag flag) {
        // A null flag sends and logs nothing.
        if (flag != null) {
            Map<String, Object> params = new HashMap<>();
            params.put(FLAG_NAME, flag.getName());
            params.put(LAQUESIS_VERSION, laquesisVersion);
            trackEvent(FLAG_BANNED, params);
            Logger.i(LOG_TAG, FLAG_BANNED + " TRACKED:");
            Logger.d(LOG_TAG, FLAG_NAME + ": " + params.get(FLAG_NAME));
            Logger.d(LOG_TAG, LAQUESIS_VERSION + ": " + params.get(LAQUESIS_VERSION));
        }
    }

    @Override
    public void trackSurvey(String eventName, Map<String, Object> params) {
        // Unlike the other events, surveys go to Ninja.trackSurvey, though they get the same debug
        // print.
        Logger.d(DEBUG_NINJA_LOG_TAG, StringUtils.getEventPrettyPrint(new NinjaEvent(eventName, params)));
        Ninja.trackSurvey(eventName, params);
    }

    @Override
    public void trackTestAssignment(List<AbTest> testList) {
        // As with flags, null sends a test_assignment event with an empty list.
        if (testList == null) {
            testList = Collections.emptyList();
        }
        Map<String, Object> params = new HashMap<>();
        List<String> tests = new ArrayList<>();
        for (AbTest item: testList) {
            // Each entry is the name and variation joined by a comma, e.g. test checkout in
            // variation b becomes "checkout,b"; a comma inside a name would make the entry
            // ambiguous to whoever splits it.
            tests.add(item.getName() + "," + item.getVariation());
        }
        params.put(TEST_DEFINITION, tests);
        params.put(LAQUESIS_VERSION, laquesisVersion);
        trackEvent(TEST_ASSIGNMENT, params);
        Logger.i(LOG_TAG, TEST_ASSIGNMENT + " TRACKED");
        Logger.d(LOG_TAG, TEST_DEFINITION + ": ");
        for (String item: tests) {
            Logger.d(LOG_TAG, item);
        }
        Logger.d(LOG_TAG, LAQUESIS_VERSION + ": " + params.get(LAQUESIS_VERSION));
    }

    @Override
    public void trackTestImpression(AbTest abTest) {
        // A null test sends and logs nothing; otherwise name and variation go as separate
        // parameters rather than in the joined form used for assignments.
        if (abTest != null) {
            Map<String, Object> params = new HashMap<>();
            params.put(TEST_NAME, abTest.getName());
            params.put(TEST_VARIATION, abTest.getVariation());
            params.put(LAQUESIS_VERSION, laquesisVersion);
            trackEvent(TEST_IMPRESSION, params);
            Logger.i(LOG_TAG, TEST_IMPRESSION + " TRACKED:");
            Logger.d(LOG_TAG, TEST_NAME + ": " + params.get(TEST_NAME));
            Logger.d(LOG_TAG, TEST_VARIATION + ": " + params.get(TEST_VARIATION));
            Logger.d(LOG_TAG, LAQUESIS_VERSION + ": " + params.get(LAQUESIS_VERSION));
        }
    }
}
