/*
 * Schedules a repeating broadcast to UpdateMatrixAlarmReceiver every nextUpdate hours, unless one
 * is already pending. isAlarmSet finds an existing alarm by asking for a PendingIntent with the
 * same receiver intent and request code 0 without creating one, so both methods must keep these
 * identical.
 */
package com.solrarel.clm.clm_android_ninja_base.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.solrarel.clm.clm_android_ninja_base.utils.Logger;

public class NinjaAlarmsManager {

  public static void setMatrixUpdateAlarm(Context context, int nextUpdate) {
    if (context != null && !isAlarmSet(context)) {
      Logger.d("NinjaAlarmsManager", "Setting alarm to update matrix at the next: " + nextUpdate + " hours");

      // Value is in milliseconds; the long literal keeps the product from overflowing int, e.g. 24
      // hours gives 86,400,000.
      long secondsInterval = nextUpdate * 3600000L;
      AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      Intent intent = new Intent(context, UpdateMatrixAlarmReceiver.class);
      // Android 12 and later require an explicit mutability flag on a PendingIntent.
      int updateFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
          ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
          : PendingIntent.FLAG_UPDATE_CURRENT;
      PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, updateFlag);
      // The first firing comes one interval from now; ELAPSED_REALTIME does not wake the device,
      // and inexact timing lets the system batch alarms.
      alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + secondsInterval, secondsInterval, alarmIntent);
    } else {
      Logger.d("NinjaAlarmsManager", "Not setting alarm to update matrix, since it exists");
    }
  }

  public static boolean isAlarmSet(Context context) {
    // FLAG_NO_CREATE makes getBroadcast return null when no alarm intent exists yet
    int pendingIntentFlag = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S
        ? PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE
        : PendingIntent.FLAG_NO_CREATE;
    return PendingIntent.getBroadcast(context, 0,
        new Intent(context, UpdateMatrixAlarmReceiver.class),
        pendingIntentFlag) != null;
  }
}
