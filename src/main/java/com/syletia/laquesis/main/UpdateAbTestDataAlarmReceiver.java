/*
 * Handles an update alarm broadcast. It reads the "alarm_type" int extra, using the BACKGROUND
 * value when the extra is missing, and maps it to an AlarmType. It then initialises preferences
 * and Laquesis dependencies before fetching new definitions for that alarm type.
 */
package com.syletia.laquesis.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syletia.laquesis.common.Logger;
import com.syletia.laquesis.data.local.PreferencesManager;

/**
 * This BroadcastReceiver gets called when an update alarm fires and fetches new definitions.
 */

public class UpdateAbTestDataAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmType alarmType = AlarmType.from(intent.getIntExtra("alarm_type", AlarmType.BACKGROUND.value));

        PreferencesManager.init(context);

        Laquesis.initDependencies(context);
        // Runs only after both initialisation steps, with a null second argument.
        Laquesis.fetchNewDefinitions(alarmType, null);

        Logger.i("Laquesis", alarmType.description + " alarm triggered! TS: " + System.currentTimeMillis());
    }
}
