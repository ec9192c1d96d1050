/*
 * Keeps Laquesis' values in one private SharedPreferences file behind static methods: the session,
 * the three update intervals, the shown survey ids with the time the next survey is allowed,
 * per-flag enabled states and the developer's debug tests and flags. init must run before any
 * other method, because each one reads the static preferences that init sets. Writes use apply, so
 * they are visible in memory at once and reach disk in the background.
 */
package com.syletia.laquesis.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.syletia.laquesis.domain.entities.AbTest;
import com.syletia.laquesis.domain.entities.AbTestDataConfig;
import com.syletia.laquesis.domain.entities.Flag;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Laquesis' small stored values (session, update intervals, surveys already shown, flags' enabled
 * state) in the app's private preferences; written from its callers. init must run first.
 */
public final class PreferencesManager {

    private static final String NAME = "laquesis_preferences";
    private static final String SESSION = "session";
    private static final String PRESENTED_SURVEYS = "presented_survey_ids";
    private static final String NEXT_SURVEY_ALLOWED_AT = "next_survey_allowed_at";
    private static final String NEXT_UPDATE = "next_update_in_minutes";
    private static final String NEXT_FOREGROUND_UPDATE = "next_foreground_update_in_minutes";
    private static final String EXPIRE_BANNED_FLAGS = "expire_banned_flags_in_minutes";
    /**
     * Prefix of one key per flag: the flag "dark" is stored under "flag_enabled_dark".
     */
    private static final String FLAG_ENABLED = "flag_enabled_";
    private static final String LOGGED_IN_USER_ID = "logged_in_user_id";
    private static final String DEV_PANEL_ENABLED = "dev_panel_enabled";
    private static final String DEBUG_AB_TESTS = "debug_ab_tests";
    private static final String DEBUG_FLAGS = "debug_flags";

    /**
     * Volatile so a value set by init on one thread is seen by others. It stays null until init
     * runs, and any read before then throws NullPointerException.
     */
    private static volatile SharedPreferences preferences;

    private PreferencesManager() {
    }

    public static void init(Context context) {
        if (preferences == null) {
            // Only the first call takes effect. The application context is used, so no activity is
            // held by the static field.
            preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
    }

    /** The flag with its stored enabled state (enabled unless turned off). */
    public static Flag flagForName(String name) {
        // A flag whose state was never stored reads as enabled. The second Flag argument is passed
        // as null.
        return new Flag(name, null, preferences.getBoolean(FLAG_ENABLED + name, true));
    }

    public static boolean isSurveyPresented(String surveyId) {
        return preferences.getStringSet(PRESENTED_SURVEYS, new HashSet<String>()).contains(surveyId);
    }

    /** Marks the survey shown (it is not offered again); no survey is shown before nextSurveyAllowedAt (ms). */
    public static void addPresentedSurveyId(String surveyId, long nextSurveyAllowedAt) {
        // The set from getStringSet is copied before changing it, since SharedPreferences does not
        // allow changing its returned set in place.
        Set<String> ids = new HashSet<>(preferences.getStringSet(PRESENTED_SURVEYS, new HashSet<String>()));
        ids.add(surveyId);
        // The id and the next allowed time go into one edit, so they are written together.
        preferences.edit().putStringSet(PRESENTED_SURVEYS, ids).putLong(NEXT_SURVEY_ALLOWED_AT, nextSurveyAllowedAt).apply();
    }

    public static long getNextSurveyAllowedAt() {
        // Zero when nothing was stored.
        return preferences.getLong(NEXT_SURVEY_ALLOWED_AT, 0);
    }

    public static void removePresentedSurveyId(String surveyId) {
        Set<String> ids = new HashSet<>(preferences.getStringSet(PRESENTED_SURVEYS, new HashSet<String>()));
        ids.remove(surveyId);
        preferences.edit().putStringSet(PRESENTED_SURVEYS, ids).apply();
    }

    public static void saveSession(String session) {
        preferences.edit().putString(SESSION, session).apply();
    }

    public static String getSession() {
        return preferences.getString(SESSION, null);
    }

    public static void saveAbTestDataConfig(AbTestDataConfig config) {
        // A null config leaves the stored intervals untouched.
        if (config == null) return;
        preferences.edit()
                .putInt(NEXT_UPDATE, config.getNextUpdateInMinutes())
                .putInt(NEXT_FOREGROUND_UPDATE, config.getNextForegroundUpdateInMinutes())
                .putInt(EXPIRE_BANNED_FLAGS, config.getExpireBannedFlagsInMinutes())
                .apply();
    }

    /** The stored intervals, or null when none were saved. */
    public static AbTestDataConfig getAbTestDataConfig() {
        // Only NEXT_UPDATE is checked, because saveAbTestDataConfig always writes the three values
        // together.
        if (!preferences.contains(NEXT_UPDATE)) return null;
        return new AbTestDataConfig(preferences.getInt(NEXT_UPDATE, 0),
                preferences.getInt(NEXT_FOREGROUND_UPDATE, 0),
                preferences.getInt(EXPIRE_BANNED_FLAGS, 0));
    }

    public static boolean isUserLoggedIn() {
        // Logged in means a user id is stored under LOGGED_IN_USER_ID.
        return getLoggedInUserId() != null;
    }

    public static String getLoggedInUserId() {
        return preferences.getString(LOGGED_IN_USER_ID, null);
    }

    public static boolean isDevPanelEnabled() {
        return preferences.getBoolean(DEV_PANEL_ENABLED, false);
    }

    /** The developer's own tests, kept as "name@variation". */
    public static List<AbTest> loadDebugAbTests() {
        List<AbTest> tests = new ArrayList<>();
        for (String test : preferences.getStringSet(DEBUG_AB_TESTS, new HashSet<String>())) {
            // Examples: "exp@B" gives the test exp with variation B. "a@b@c" splits into three
            // parts and "exp@" into one (split drops the trailing empty part), so both are
            // skipped.
            String[] parts = test.split("@");
            if (parts.length == 2) tests.add(new AbTest(parts[0], parts[1]));
        }
        return tests;
    }

    /** The developer's own flags, kept by name. */
    public static List<Flag> loadDebugFlags() {
        List<Flag> flags = new ArrayList<>();
        for (String name : preferences.getStringSet(DEBUG_FLAGS, new HashSet<String>())) {
            flags.add(new Flag(name));
        }
        return flags;
    }
}
