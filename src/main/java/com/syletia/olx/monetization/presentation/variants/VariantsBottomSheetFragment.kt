/*
 * Builds the sheet's view in code from its arguments: a larger label line, then one text line for
 * each string in the category list, each set apart from the line above. Create it through
 * newInstance, because onCreateView reads its arguments with requireArguments, which throws when
 * there are none.
 */
package com.syletia.olx.monetization.presentation.variants

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.TrackingHelperParameters
import javax.inject.Inject

/**
 * The sheet that lists what a package or variant includes (written from its base,
 * HiltBottomSheetDialog, its setters and its callers): the [newInstance] label over one line per
 * item (the included categories).
 */
class VariantsBottomSheetFragment : HiltBottomSheetDialog() {

    @Inject
    lateinit var trackingHelper: DeliveryTracker

    @Inject
    lateinit var trackingHelperParameters: TrackingHelperParameters

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 16 dp converted to pixels for this screen's density; half of it is used as the gap above
        // each item line.
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply {
                text = requireArguments().getString(LABEL)
                textSize = 18f
            })
            // A missing list gives no item lines, and the label still shows.
            requireArguments().getStringArrayList(CATEGORY_IDS).orEmpty().forEach { item ->
                addView(TextView(context).apply {
                    text = item
                    setPadding(0, padding / 2, 0, 0)
                })
            }
        }
    }

    companion object {
        private const val LABEL = "label"
        private const val CATEGORY_IDS = "category_ids"

        fun newInstance(label: String, categoryIds: List<String>) = VariantsBottomSheetFragment().apply {
            // Copied into an ArrayList so the Bundle holds it as a string list that
            // getStringArrayList can read back.
            arguments = bundleOf(LABEL to label, CATEGORY_IDS to ArrayList(categoryIds))
        }
    }
}
