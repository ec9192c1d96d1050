/*
 * Handles the periodic alarm by opening the preference files and asking Ninja to rebuild the
 * configuration matrix, passing the shared secureToken.
 */
package com.solrarel.clm.clm_android_ninja_base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solrarel.clm.clm_android_ninja_base.Ninja;
import com.solrarel.clm.clm_android_ninja_base.preferences.PreferencesManager;
import com.solrarel.clm.clm_android_ninja_base.utils.Logger;

public class UpdateMatrixAlarmReceiver extends BroadcastReceiver {

  public static final Secure secureToken = new Secure();

  @Override
  public void onReceive(Context context, Intent intent) {
    Logger.d("UpdateMatrix", "UPDATING MATRIX CONFIGURATION. TS: " + System.currentTimeMillis());
    // Static fields start empty in a process started just to deliver this broadcast, so the files
    // are opened here first.
    PreferencesManager.setContext(context);
    Ninja.setUpConfigurationMatrix(context, secureToken);
  }

  /**
   * The private constructor means only this class can create instances, so secureToken, created
   * here, is the only one.
   */
  public static final class Secure {
    private Secure() {
    }
  }
}
