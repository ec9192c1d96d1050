/*
 * Gives static access to four SharedPreferences files: matrix data and its last update time, hydra
 * values (etag, update interval, advertising-id flag), session values (cookie, referrer) and
 * liveview state. setContext opens the files once; most methods then use the static fields without
 * a null check, so setContext must have run first. The advertising-id methods open the hydra file
 * themselves if needed, and the liveview methods log and return defaults when their file is not
 * open. Timestamps come from the replaceable timeProvider.
 */
package com.solrarel.clm.clm_android_ninja_base.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.solrarel.clm.clm_android_ninja_base.utils.Logger;
import com.solrarel.clm.clm_android_ninja_hydra.client.util.TimeProvider;

import java.util.concurrent.TimeUnit;

public class PreferencesManager {

  public static SharedPreferences matrixPreferences;
  public static SharedPreferences hydraPreferences;
  public static SharedPreferences sessionPreferences;
  public static SharedPreferences liveviewPreferences;

  public static final String HYDRA_SESSION_PREFERENCES = "hydra-session";

  public static final String REFERRER = "referrer";

  public static final int DEFAULT_UPDATE_HOURS = 24;
  public static final String DEFAULT_MAPPING = "no_mapping";

  public static TimeProvider timeProvider = new TimeProvider();
  public static boolean contextSet = false;

  /**
   * Only the first call opens the files; later contexts are ignored. Mode 0 is
   * Context.MODE_PRIVATE.
   */
  static public void setContext(Context context) {
    if (!contextSet) {
      hydraPreferences = context.getSharedPreferences("hydra_preferences", 0);
      sessionPreferences = context.getSharedPreferences(HYDRA_SESSION_PREFERENCES, 0);
      matrixPreferences = context.getSharedPreferences("matrix_file_key", 0);
      liveviewPreferences = context.getSharedPreferences("liveview_preferences", 0);
      contextSet = true;
    }

  }


  static public void saveMapping(String matrix) {
    SharedPreferences.Editor preferenceEditor = matrixPreferences.edit();
    preferenceEditor.putString("saved_matrix", matrix);
    preferenceEditor.apply();
  }

  /**
   * Returns "no_mapping" until saveMapping has stored a matrix.
   */
  static public String getDefaultMapping() {
    return matrixPreferences.getString("saved_matrix", DEFAULT_MAPPING);
  }

  static public void setLastUpdate() {
    SharedPreferences.Editor preferenceEditor = matrixPreferences.edit();
    preferenceEditor.putLong("last_matrix_update", timeProvider.getCurrentTimeInMillis());
    preferenceEditor.apply();
  }

  /**
   * After removal getLastUpdate reads 0 again, as if no update had happened.
   */
  static public void clearLastUpdate() {
    matrixPreferences.edit().remove("last_matrix_update").apply();
  }

  static public void saveLastEtag(String etag) {
    SharedPreferences.Editor sharedPreferencesEditor = hydraPreferences.edit();
    sharedPreferencesEditor.putString("last_etag", etag);
    sharedPreferencesEditor.apply();
  }

  /**
   * Milliseconds from timeProvider, or 0 when never set or cleared.
   */
  static public long getLastUpdate() {
    return matrixPreferences.getLong("last_matrix_update", 0);
  }

  static public String getLastEtag() {
    return hydraPreferences.getString("last_etag", "");
  }


  static public void saveCookie(String cookie) {
    SharedPreferences.Editor editor = sessionPreferences.edit();
    editor.putString("onap", cookie);
    editor.apply();
  }

  static public String getSessionValue() {
    return sessionPreferences.getString("onap", "");
  }

  /**
   * This clock drives both last-update timestamps and liveview expiry, so replacing it changes
   * both.
   */
  public static void setTimeProvider(TimeProvider newTimeProvider) {
    timeProvider = newTimeProvider;
  }

  static public void setNextUpdate(int nextUpdate) {
    SharedPreferences.Editor sharedPreferencesEditor = hydraPreferences.edit();
    sharedPreferencesEditor.putInt("update_hours", nextUpdate);
    sharedPreferencesEditor.apply();
  }

  /**
   * Zero or negative stored values fall back to 24, so a stored -5 yields 24.
   */
  static public int getNextUpdate() {
    int nextUpdate = hydraPreferences.getInt("update_hours", DEFAULT_UPDATE_HOURS);
    return nextUpdate > 0 ? nextUpdate : DEFAULT_UPDATE_HOURS;
  }

  /**
   * Opens hydra_preferences itself when setContext has not run, unlike the other hydra methods.
   */
  public static void setShouldTrackAdvertisingIdEnabled(Context context, boolean isEnabled) {
    if (hydraPreferences == null) {
      hydraPreferences = context.getSharedPreferences("hydra_preferences", 0);
    }

    SharedPreferences.Editor sharedPreferencesEditor = hydraPreferences.edit();
    sharedPreferencesEditor.putBoolean("should_track_gaid", isEnabled);
    sharedPreferencesEditor.apply();
  }

  public static boolean getShouldTrackAdvertisingIdEnabled(Context context) {
    if (hydraPreferences == null) {
      hydraPreferences = context.getSharedPreferences("hydra_preferences", 0);
    }
    // Defaults to true when never written.
    return hydraPreferences.getBoolean("should_track_gaid", true);
  }


  public static void saveReferrer(String referrer) {
    SharedPreferences.Editor preferenceEditor = sessionPreferences.edit();
    preferenceEditor.putString(REFERRER, referrer);
    preferenceEditor.apply();
  }

  /**
   * Null when no referrer has been saved.
   */
  public static String getReferrer() {
    return sessionPreferences.getString(REFERRER, null);
  }

  public static SharedPreferences getLiveviewPreferences() {
    return liveviewPreferences;
  }

  /**
   * Turning on stores the id and an expiry of now plus 8 hours, e.g. now at 1,000 ms gives
   * 28,801,000 ms; turning off removes both. apply writes to disk asynchronously, but later reads
   * in this process see the change at once.
   */
  public static void setIsLiveviewOn(boolean isOn, String liveviewId) {
    if (liveviewPreferences == null) {
      Logger.d("Liveview", "Could not set Liveview ON: Preference Manager is not initialized.");
      return;
    }
    SharedPreferences.Editor preferenceEditor = liveviewPreferences.edit();
    if (isOn) {
      long expiresAt = timeProvider.getCurrentTimeInMillis() + TimeUnit.HOURS.toMillis(8);
      preferenceEditor.putLong("liveviewExpiresAt", expiresAt);
      preferenceEditor.putString("liveviewId", liveviewId);
      Logger.d("Liveview", "Setting liveviewId=" + liveviewId);
      Logger.i("Liveview", "Liveview was turned ON!");
    } else {
      preferenceEditor.remove("liveviewExpiresAt");
      preferenceEditor.remove("liveviewId");
      Logger.i("Liveview", "Liveview was turned OFF!");
    }
    preferenceEditor.putBoolean("isLiveviewOn", isOn);
    preferenceEditor.apply();
  }

  /**
   * An on flag whose expiry has passed, or is missing and so read as 0, is switched off
   * persistently and reported as false; expiry is checked here on read.
   */
  public static boolean getIsLiveviewOn() {

    if (liveviewPreferences == null) {
      Logger.d("Liveview", "Liveview preferences are not initialized. Returning.");
      return false;
    }

    boolean isLiveviewOn = liveviewPreferences.getBoolean("isLiveviewOn", false);
    if (!isLiveviewOn) {
      return isLiveviewOn;
    }

    long liveviewExpiresAt = liveviewPreferences.getLong("liveviewExpiresAt", 0);
    if (isLiveviewOn && timeProvider.getCurrentTimeInMillis() >= liveviewExpiresAt) {
      Logger.d("Liveview", "Liveview is expired, turning it OFF...");
      PreferencesManager.setIsLiveviewOn(false, "");
      isLiveviewOn = false;
    }

    return isLiveviewOn;
  }

  /**
   * Empty string when unset or after liveview has been turned off.
   */
  public static String getLiveviewId() {
    if (liveviewPreferences == null) {
      Logger.d("Liveview", "Could not retrieve liveviewId. Preferences not initialized.");
      return "";
    }
    return liveviewPreferences.getString("liveviewId", "");
  }

}
