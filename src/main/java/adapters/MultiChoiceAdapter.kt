package adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * The multi-choice list of a parameter's values whose values carry details (MultiSelectParamDialogFragment,
 * ValueValues.extraValues): each row is the value's label with its details under it. Items stay the labels, so
 * the dialog reads the checked labels back as it does from a plain ArrayAdapter.
 * Written from its one caller.
 */
class MultiChoiceAdapter(
    context: Context,
    resource: Int,
    labels: List<String>,
    private val values: Map<String, String>,
    private val details: Map<String, Map<String, String>>,
) : ArrayAdapter<String>(context, resource, labels) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = super.getView(position, convertView, parent)
        val label = getItem(position).orEmpty()
        val key = values.entries.firstOrNull { it.value == label }?.key
        val detail = details[key]?.values?.filter { it.isNotEmpty() }?.joinToString(", ")
        (row as? TextView)?.text = if (detail.isNullOrEmpty()) label else "$label\n$detail"
        return row
    }
}
