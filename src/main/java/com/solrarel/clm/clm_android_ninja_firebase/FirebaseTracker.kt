/*
 * Forwards events to Firebase Analytics and sets its ad storage consent. The constructor fetches
 * the analytics instance and marks the tracker initialized. If that throws, the error is logged
 * and the lateinit field stays unset, so track and shouldTrackAdvertisingId return early without
 * calling Firebase. flush and start do nothing.
 */
package com.solrarel.clm.clm_android_ninja_firebase

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import com.solrarel.clm.clm_android_ninja_base.listener.NinjaEvent
import com.solrarel.clm.clm_android_ninja_base.trackers.GeneralTracker
import com.solrarel.clm.clm_android_ninja_base.utils.StringUtils
import java.util.EnumMap

class FirebaseTracker(context: Context) : GeneralTracker() {
    override fun flush() {}
    override fun start() {}
    override fun getTrackerIdentifier(): String {
        return ""
    }

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    init {
        try {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            isInitialized = true
        } catch (exp: Exception) {
            logInitializationError(StringUtils.getErrorString(exp))
        }
    }

    override fun getKey(): String {
        return KEY
    }

    override fun shouldTrackAdvertisingId(shouldTrackAdvertisingId: Boolean) {
        // Only AD_STORAGE is set: granted when the flag is true and denied when it is false. Other
        // consent types are not included in the map.
        val consentSettings = EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java)
        if (shouldTrackAdvertisingId) {
            // Enable AD_STORAGE consent
            consentSettings[ConsentType.AD_STORAGE] = ConsentStatus.GRANTED
        } else {
            // Disable AD_STORAGE consent
            consentSettings[ConsentType.AD_STORAGE] = ConsentStatus.DENIED
        }
        if (!::firebaseAnalytics.isInitialized) return
        firebaseAnalytics.setConsent(consentSettings)
    }

    override fun track(name: String, ninjaEvent: NinjaEvent) {
        if (!::firebaseAnalytics.isInitialized) return
        val bundle = Bundle()
        // Every value is stored as a string via StringUtils.getValue, so numeric parameters reach
        // Firebase as text.
        for ((key, value) in ninjaEvent.params) {
            bundle.putString(key, StringUtils.getValue(value))
        }
        firebaseAnalytics.logEvent(name, bundle)
    }

    companion object {
        const val KEY = "GA"
    }
}
