/*
 * Owns the OneTrust headless SDK instance and wraps its start-up and consent UI with analytics
 * events. The SDK is built at construction. In test mode, SDK logging is switched on and the
 * domain id gets a "-test" suffix first. initialize starts the SDK asynchronously, and a
 * successful callback sets the started flag that isDisabled reads. showBanner opens the banner or
 * preference center and adds an event listener once. That listener's accept, reject and confirm
 * callbacks store a SharedPreferences flag, which needsConsent reads, so consent stops being
 * needed after any such choice.
 */
package com.norravia.onetrust

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import analytics.param
import analytics.params
import com.norravia.common.util.Tracker
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTEventListener
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.onetrust.otpublishers.headless.Public.Response.OTResponse

class OneTrustManager(
    private val context: Context,
    private val preferences: SharedPreferences,
    val tracker: Tracker,
    private val testMode: Boolean,
    private val countryCode: String,
) {

    /**
     * A var because the init block may append "-test". Property initializers and init blocks run
     * in textual order, so this read happens first.
     */
    private var domainId = context.resources.getString(R.string.onetrust_domain_id)

    /**
     * Assigned once in init, after domainId has its final value, so startSDK gets the adjusted id.
     */
    val sdk: OTPublishersHeadlessSDK

    /** True once the event listener has been added to the SDK. */
    private var listenerAdded = false

    /** False until the SDK reports a successful start; consent is not read from it before then. */
    @Volatile
    private var started = false

    /** True while the SDK has not started, so there is no consent to pass on. */
    fun isDisabled(): Boolean = !started

    /**
     * Read from preferences on each access, so it is true until a saved choice sets the key, and
     * true when the key is absent.
     */
    val needsConsent get() = !preferences.getBoolean(ONETRUST_USER_INPUT, false)
    init {
        // Both test-mode changes happen before the SDK object is created.
        if (testMode) {
            OTPublishersHeadlessSDK.enableOTSDKLog(1)
            domainId += "-test"
        }
        sdk = OTPublishersHeadlessSDK(context)
    }

    /**
     * The outcome arrives later through the callback. If startSDK throws at once, only an
     * analytics event is sent, and neither onSuccess nor onError runs.
     */
    fun initialize(onSuccess: () -> Unit, onError: () -> Unit) {
        try {
            sdk.startSDK(
                context.resources.getString(R.string.onetrust_domain_url),
                domainId,
                countryCode,
                OTSdkParams.SdkParamsBuilder.newInstance().build(),
                createCallback(onSuccess, onError)
            )
        } catch (e: Throwable) {
            tracker.trackEventWithParams("onetrust_sdk_error") {
                param(
                    "onetrust_sdk_error_details",
                    e.localizedMessage
                )
            }
        }
    }

    private fun createCallback(onSuccessAction: () -> Unit, onErrorAction: () -> Unit): OTCallback {
        return object : OTCallback {
            override fun onSuccess(response: OTResponse) {
                // Set before onSuccessAction runs, so the action already sees isDisabled as false.
                started = true
                tracker.trackEvent("onetrust_sdk_started")
                onSuccessAction.invoke()
            }

            /**
             * started stays false here, so isDisabled keeps returning true after a failed start.
             */
            override fun onFailure(response: OTResponse) {
                tracker.trackEventWithParams("onetrust_sdk_failed") {
                    params(
                        "onetrust_sdk_failed_code" to response.responseCode,
                        "onetrust_sdk_failed_type" to response.responseType,
                        "onetrust_sdk_failed_message" to response.responseMessage,
                        "onetrust_sdk_failed_data" to response.responseData
                    )
                }
                onErrorAction.invoke()
            }
        }
    }

    /**
     * With preferenceCenter true, the preference center always opens. Otherwise the banner opens
     * only when the SDK says it should.
     */
    fun showBanner(activity: AppCompatActivity, preferenceCenter: Boolean = false) {
        try {
            if (preferenceCenter) {
                sdk.showPreferenceCenterUI(activity)
                tracker.trackEvent("onetrust_preference_shown")
            } else if (sdk.shouldShowBanner()) {
                sdk.showBannerUI(activity)
                tracker.trackEvent("onetrust_banner_shown")
            }
            // The listener is added once, on the first call, even when nothing was shown.
            if (!listenerAdded) {
                sdk.addEventListener(createEventListener())
                listenerAdded = true
            }
        } catch (e: Throwable) {
            // If addEventListener throws, listenerAdded stays false, so the next call tries to add
            // the listener again.
            tracker.trackEventWithParams("onetrust_sdk_banner_error") {
                param(
                    "onetrust_sdk_banner_error_details",
                    e.localizedMessage
                )
            }
        }
    }

    /**
     * Only the two accept-all, two reject-all and preference-center confirm callbacks record user
     * input. Show, hide, vendor and per-purpose callbacks do nothing.
     */
    private fun createEventListener(): OTEventListener {
        return object : OTEventListener() {
            override fun onShowBanner(reason: OTUIDisplayReason?) { }

            override fun onHideBanner() { }

            override fun onShowPreferenceCenter(reason: OTUIDisplayReason?) { }

            override fun onHidePreferenceCenter() { }

            override fun onShowVendorList() { }

            override fun onHideVendorList() { }

            /**
             * apply writes to disk in the background, but the in-memory value changes at once, so
             * needsConsent turns false immediately.
             */
            fun saveUserInput() {
                val editor = preferences.edit()
                editor.putBoolean(ONETRUST_USER_INPUT, true)
                editor.apply()
            }

            /**
             * action may be null, and it is passed on to the event as given.
             */
            override fun allSDKViewsDismissed(action: String?) {
                tracker.trackEventWithParams("onetrust_all_sdk_views_dismissed") {
                    param(
                        "onetrust_all_sdk_views_dismissed_action",
                        action
                    )
                }
            }

            override fun onBannerClickedAcceptAll() {
                saveUserInput()
                tracker.trackEvent("onetrust_banner_all_consent")
            }

            override fun onBannerClickedRejectAll() {
                saveUserInput()
                tracker.trackEvent("onetrust_banner_rejects_all_consent")
            }

            override fun onPreferenceCenterAcceptAll() {
                saveUserInput()
                tracker.trackEvent("onetrust_preference_all_consent")
            }

            override fun onPreferenceCenterRejectAll() {
                saveUserInput()
                tracker.trackEvent("onetrust_preference_rejects_all_consent")
            }

            /**
             * Records the choice without sending an analytics event.
             */
            override fun onPreferenceCenterConfirmChoices() {
                saveUserInput()
            }

            /**
             * Vendor-list confirmation does not mark user input, so needsConsent is unchanged.
             */
            override fun onVendorConfirmChoices() { }

            override fun onVendorListVendorConsentChanged(id: String?, consent: Int) { }

            override fun onVendorListVendorLegitimateInterestChanged(id: String?, legitimateInterest: Int) { }

            override fun onPreferenceCenterPurposeConsentChanged(id: String?, consent: Int) { }

            override fun onPreferenceCenterPurposeLegitimateInterestChanged(id: String?, legitimateInterest: Int) { }
        }
    }

    companion object {
        /**
         * The single key shared by needsConsent and saveUserInput.
         */
        const val ONETRUST_USER_INPUT = "onetrust_user_input"
    }
}
