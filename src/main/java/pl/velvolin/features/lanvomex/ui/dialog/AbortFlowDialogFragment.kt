/*
 * Asks the user to confirm leaving the delivery purchase with a yes/no dialog that cannot be
 * cancelled by a back press or an outside tap. When it attaches, the fragment requires the host
 * activity to implement SurveyDialogListener. onCreateView reads an optional ad from the arguments
 * and records a page view with that ad's parameters. Each button only records its own analytics
 * event, with the same ad parameters.
 */
package pl.velvolin.features.lanvomex.ui.dialog

import analytics.AdAnalytics
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import commonresources.StringRes
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.drawable.StringResources

@AndroidEntryPoint
class AbortFlowDialogFragment : AbortFlowDialogFragmentBase() {

    /**
     * Stays null when the arguments lack extra_ad, and is then passed as null to the ad parameter
     * helper.
     */
    private var ad: Ad? = null

    @Inject
    lateinit var tracker: Tracker2

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity has to implement the listener
            activity as SurveyDialogListener
        } catch (e: ClassCastException) {
            // Rethrows with the host's name so a missing listener fails right at attach time.
            throw ClassCastException(activity.toString() + " must implement SurveyDialogListener")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        // The button lambdas read ad only when clicked, so they see the value that onCreateView
        // sets later.
        return AlertDialog.Builder(requireContext())
            .setTitle("")
            .setMessage(StringResources.lanvomex_leave_delivery_purchase)
            .setPositiveButton(StringRes.yes) { _, _ ->
                tracker.trackEvent("delivery_abort_purchase_confirmation_page_yes") {
                    AdAnalytics.addAdParams(this, ad)
                }
            }
            .setNegativeButton(StringRes.no) { _, _ ->
                tracker.trackEvent("delivery_abort_purchase_confirmation_page_no") {
                    AdAnalytics.addAdParams(this, ad)
                }
            }.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let {
            // The page view is tracked only when the key is present, and again each time the view
            // is recreated.
            if (it.containsKey("extra_ad")) {
                ad = it.getParcelable("extra_ad")
                tracker.trackPage("delivery_abort_purchase_confirmation_page") {
                    AdAnalytics.addAdParams(this, ad)
                }
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    interface SurveyDialogListener

    companion object
}
