/*
 * Shows a login-wall explanation in a bottom sheet that opens fully expanded. It has a close
 * button, a create-account button and a tappable campaign link. The dialog is built in
 * onCreateDialog, and its content is inflated and wired in onViewCreated. The create-account
 * button records a tracking event and then starts the login screen. The link text is an HTML
 * anchor built from two string resources and rendered through fromHtml.
 */
package com.syletia.olx.contact

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norravia.common.extensions.fromHtml
import com.norravia.common.util.Tracker2
import javax.inject.Inject
import app.navigation.IntentFactory
import app.drawable.StringResources
import ui.IdRes
import ui.LayoutIds

class LoginWallDetailDialogFragment : ContactBottomSheetBase() {

    /**
     * Injected from outside, so it must be set before the create-account button is clicked, or
     * reading it throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var tracker: Tracker2

    companion object {
        fun createInstance(): LoginWallDetailDialogFragment {
            return LoginWallDetailDialogFragment()
        }
    }

    /**
     * The resource values are placed into the markup without escaping, so a quote in the link or
     * markup in the description would change the anchor.
     */
    fun buildCampaignLinkHtml(): String {
        val link = getString(StringResources.ad_login_wall_popup_note_message_campaign_link)
        val description = getString(StringResources.ad_login_wall_popup_note_message_campaign_link_description)
        return "<a href='$link'>$description</a>"
    }

    /**
     * Setting skipCollapsed together with STATE_EXPANDED makes the sheet skip the collapsed
     * height: it opens at full height and, when dragged down, goes straight to hidden.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        val behavior = dialog.behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_login_wall_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(IdRes.btnClose)?.setOnClickListener {
            dismiss()
        }

        view.findViewById<View>(IdRes.btnCreateAccount)?.setOnClickListener {
            tracker.trackEvent("login_click_info")
            startActivity(IntentFactory.createLoginIntent(requireActivity()))
        }
        view.findViewById<TextView>(IdRes.loginSecurityExplanationDescUrl).apply {
            text = buildCampaignLinkHtml().fromHtml()
            // Without LinkMovementMethod the anchor would be drawn but taps would not open it.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
