/*
 * After device boot, reopens the preferences and reschedules the matrix update alarm with the
 * stored interval, since alarms do not survive a reboot.
 */
package com.solrarel.clm.clm_android_ninja_base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solrarel.clm.clm_android_ninja_base.preferences.PreferencesManager;

public class NinjaBootReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    // Must come before getNextUpdate, which reads hydraPreferences.
    PreferencesManager.setContext(context);
    if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
      NinjaAlarmsManager.setMatrixUpdateAlarm(context, PreferencesManager.getNextUpdate());
    }
  }
}
