package com.syletia.olx.monetization.presentation.promote.features

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sheet that explains a promotion (its name and what it does), opened from the promote screen's
 * info links. Written from its caller, VasesFragment: newInstance(featureName, featureDescription,
 * attachment); the attachment (the explanation's picture) is kept in the arguments and not drawn.
 */
class FeatureExplanationBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = requireArguments().getString(ARG_NAME); textSize = 18f })
            addView(TextView(context).apply { text = requireArguments().getString(ARG_DESCRIPTION) })
        }
    }

    companion object {
        private const val ARG_NAME = "feature_name"
        private const val ARG_DESCRIPTION = "feature_description"
        private const val ARG_ATTACHMENT = "attachment"

        fun newInstance(featureName: String, featureDescription: String, attachment: String?) =
            FeatureExplanationBottomSheetFragment().apply {
                arguments = bundleOf(ARG_NAME to featureName, ARG_DESCRIPTION to featureDescription, ARG_ATTACHMENT to attachment)
            }
    }
}
