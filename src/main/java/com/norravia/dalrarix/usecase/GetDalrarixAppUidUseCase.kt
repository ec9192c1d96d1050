package com.norravia.dalrarix.usecase

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Asks the services-provider app ([dalrarixPackage]) for the uid of the provider signed in there:
 * an ordered broadcast to that package, which answers in the result data. With the app absent, or
 * nobody signed in, nothing answers and the uid is null.
 */
class GetDalrarixAppUidUseCase(private val context: Context, private val dalrarixPackage: String) {
    fun execute(onDalrarixUidReceived: (String?) -> Unit) {
        val request = Intent(uidAction(dalrarixPackage)).setPackage(dalrarixPackage)
        val answer = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = onDalrarixUidReceived(resultData)
        }
        context.sendOrderedBroadcast(request, null, answer, null, Activity.RESULT_CANCELED, null, null)
    }

    companion object {
        /** The request's action: nothing in the code names it, so it is the package's own. */
        fun uidAction(dalrarixPackage: String) = "$dalrarixPackage.action.GET_UID"
    }
}
