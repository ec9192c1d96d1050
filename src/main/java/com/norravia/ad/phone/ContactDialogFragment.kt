/*
 * Builds the contact sheet from its fragment arguments: newInstance stores the Params and the
 * event names in a bundle, and the two getters read them back on each access, falling back to
 * defaults when a key is missing. onViewCreated adds one row per phone and wires its buttons to
 * call and sms, which send their event through track before starting the other app.
 */
package com.norravia.ad.phone

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import com.norravia.velrafen.ratings.Rating
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

/**
 * Bottom sheet listing the seller's phone numbers, each with a call and an SMS button. Opening it
 * tracks the first contact step; call and SMS track the second.
 */
class ContactDialogFragment : HiltContactDialogFragment() {

    @Inject
    lateinit var tracker: Tracker2

    /**
     * Read from the arguments on every access, so it always matches what newInstance stored;
     * requireArguments throws when the fragment has no arguments at all.
     */
    private val params: Params
        get() = requireArguments().getParcelable(ARG_PARAMS) ?: Params()

    private val trackingNames: ContactDialogTrackingNames
        get() = requireArguments().getParcelable(ARG_TRACKING_NAMES) ?: ContactDialogTrackingNames()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(ContactLayoutIds.contact_bottom_dialog_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(ContactViewIds.btnClose).setOnClickListener { dismiss() }
        val group = view.findViewById<ViewGroup>(ContactViewIds.phonesGroup)
        // With an empty list no rows are added.
        params.phones.forEach { phone ->
            val item = layoutInflater.inflate(ContactLayoutIds.contact_bottom_phone_item, group, false)
            item.findViewById<TextView>(ContactViewIds.tvPhoneNumber).text = phone
            item.findViewById<View>(ContactViewIds.btnCall).setOnClickListener { call(phone) }
            item.findViewById<View>(ContactViewIds.btnSms).setOnClickListener { sms(phone) }
            group.addView(item)
        }
        // savedInstanceState is null only on the first creation, so a rotation or restore rebuilds
        // the rows without sending the opening event again.
        if (savedInstanceState == null) track(trackingNames.click1)
    }

    private fun call(phone: String) {
        track(trackingNames.click2Call)
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)))
    }

    private fun sms(phone: String) {
        track(trackingNames.click2Sms)
        // SENDTO with an smsto URI opens a messaging app addressed to the number.
        startActivity(Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", phone, null)))
    }

    private fun track(event: String) {
        // Inside the lambda, params names the tracking scope's map, so the dialog's Params are
        // copied to a local first; each null field is left out of the event.
        val dialogParams = params
        tracker.trackEventWith(event) {
            dialogParams.ad?.let { params["ad_id"] = it.id }
            dialogParams.source?.let { params["touch_point_page"] = it }
            dialogParams.traderType?.let { params["trader_type"] = it }
            dialogParams.viewCount?.let { params["view_count"] = it }
        }
    }

    /** What the sheet shows and tracks; the ad page fills it as the ad, phones and seller load. */
    @Parcelize
    data class Params(
        var phones: List<String> = emptyList(),
        var ad: Ad? = null,
        var rating: Rating? = null,
        var source: String? = null,
        var traderType: String? = null,
        var viewCount: Int? = null,
    ) : Parcelable

    companion object {
        private const val ARG_PARAMS = "arg_params"
        private const val ARG_TRACKING_NAMES = "arg_tracking_names"

        fun newInstance(
            params: Params,
            trackingNames: ContactDialogTrackingNames = ContactDialogTrackingNames(),
        ): ContactDialogFragment = ContactDialogFragment().apply {
            // Both values are Parcelable, so they survive the fragment being recreated from its
            // saved arguments.
            arguments = bundleOf(ARG_PARAMS to params, ARG_TRACKING_NAMES to trackingNames)
        }
    }
}

/** The events of the contact sheet: opening it, then calling or texting. */
@Parcelize
data class ContactDialogTrackingNames(
    val click1: String = "reply_phone_1step",
    val click2Call: String = "reply_phone_2step_call",
    val click2Sms: String = "reply_phone_2step_sms",
) : Parcelable
