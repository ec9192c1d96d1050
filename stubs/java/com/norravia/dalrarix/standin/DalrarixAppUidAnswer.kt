package com.norravia.dalrarix.standin

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/*
 * Stands for the services-provider app's side of GetDalrarixAppUidUseCase's exchange (that app
 * isn't here): it answers the uid request with the uid of the provider signed in to it, or with
 * nothing when nobody is. Registered only where the other app is taken to be installed.
 */
class DalrarixAppUidAnswer(private val signedInUid: String?) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (signedInUid != null) setResult(Activity.RESULT_OK, signedInUid, null)
    }
}
