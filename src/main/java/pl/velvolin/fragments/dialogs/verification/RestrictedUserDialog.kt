/*
 * Tells a restricted user about the restriction. The verify button opens the help page in an
 * in-app web view, and the later button just closes. Both buttons and cancellation report failure
 * through the tracker, which must be set before onCreateDialog. Links in the bottom text are
 * rebuilt as clickable spans that all open the localized contact URL, whatever their own targets.
 */
package pl.velvolin.fragments.dialogs.verification

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.norravia.common.extensions.fromHtml as toSpanned
import com.norravia.common.util.Tracker2
import urllauncher.openUrl
import app.navigation.IntentFactory
import smsverification.SmsRestrictedDialogBase
import app.sms.verification.SmsVerificationTracker
import verificationui.IdRes
import verificationui.LayoutIds
import verificationui.StringRes
import kotlin.LazyThreadSafetyMode

class RestrictedUserDialog : SmsRestrictedDialogBase() {

    lateinit var tracker: Tracker2

    private val navigator = SmsVerificationTracker()

    /**
     * Built on every read from the base help URL resource plus a fixed path.
     */
    val helpUrl: String
        get() = getString(StringRes.base_help_url) + "d/myaccount"

    private val closeActivityOnFailure by lazy(LazyThreadSafetyMode.NONE) { arguments?.getBoolean("close_activity_on_failure", false) == true }

    private fun createRestrictedView() =
        LayoutInflater.from(context).inflate(LayoutIds.dialog_verify_user_restricted, null).apply {
            val contactUsText = findViewById<TextView>(IdRes.contact_form)
            // The resource is parsed as HTML and turned into a String, which setHtmlText then
            // parses again.
            contactUsText.setHtmlText(getString(StringRes.verify_user_restricted_bottom_text).toSpanned().toString())
        }

    /**
     * Copies the URLSpan's start, end and flags onto a new ClickableSpan and removes the original,
     * so a tap opens the localized contact URL and not the span's own URL.
     */
    fun replaceUrlSpan(strBuilder: SpannableStringBuilder, span: URLSpan) {
        val start: Int = strBuilder.getSpanStart(span)
        val end: Int = strBuilder.getSpanEnd(span)
        val flags: Int = strBuilder.getSpanFlags(span)
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                openUrl(view.context, getString(StringRes.localized_contact_url))
            }
        }
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }

    fun trackFailure(shouldCloseActivityOnFailure: Boolean, fragment: Fragment, tracker: Tracker2) {
        navigator.trackFailure(shouldCloseActivityOnFailure, fragment, tracker)
    }

    /**
     * Parses the text, copies it into a mutable builder so spans can be swapped, and replaces
     * every URLSpan. LinkMovementMethod is needed for taps to reach the ClickableSpans.
     */
    fun TextView.setHtmlText(text: String) {
        this.text = text.toSpanned().let { spanned ->
            SpannableStringBuilder(spanned).apply {
                getSpans(0, spanned.length, URLSpan::class.java).forEach {
                    replaceUrlSpan(this, it)
                }
            }
        }
        movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        trackFailure(closeActivityOnFailure, this@RestrictedUserDialog, tracker)
    }

    /**
     * Inside the button lambdas, "this" is the dialog fragment. The positive button opens helpUrl
     * with the app name as title and then reports failure. The negative button only reports
     * failure.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        tracker.track("SMSverification_restricted_user")
        return AlertDialog.Builder(requireContext())
            .setTitle(StringRes.verify_user_restricted)
            .setPositiveButton(StringRes.verify) { _, _ ->
                startActivity(IntentFactory.createWebViewIntent(requireContext(), helpUrl, getString(StringRes.app_name)))
                trackFailure(closeActivityOnFailure, this, tracker)
            }
            .setNegativeButton(StringRes.do_it_later) { _, _ ->
                trackFailure(closeActivityOnFailure, this, tracker)
            }
            .setView(createRestrictedView())
            .create()
    }

    companion object {
        /**
         * Only the close-on-failure flag is stored; it defaults to false when absent.
         */
        fun newInstance(closeActivityOnFailure: Boolean) = RestrictedUserDialog().apply {
            this.arguments = bundleOf("close_activity_on_failure" to closeActivityOnFailure)
        }
    }
}
