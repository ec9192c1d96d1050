/*
 * Keeps a label and value for one parameter row and re-renders the row's single text view after
 * each setter call.
 */
package pl.velvolin.fragments.advert

import android.view.View
import android.widget.TextView
import ue0.IdRes
import ue0.StringRes

class AdParamViewHolder(override val root: View) : Initializer {

    val valueView: TextView = root.findViewById(IdRes.ad_param_value)
    private var label: String = ""
    private var value: String = ""

    override fun setLabel(label: String) {
        this.label = label
        updateText()
    }

    override fun setValue(value: String) {
        this.value = value
        updateText()
    }

    private fun updateText() {
        // With an empty value the label appears alone; otherwise both fill the tag_label_template
        // string.
        valueView.text = if (value.isNotEmpty()) {
            valueView.context.getString(StringRes.tag_label_template, label, value)
        } else {
            label
        }
    }

}
