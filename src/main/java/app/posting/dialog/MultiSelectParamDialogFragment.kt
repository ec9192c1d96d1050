package app.posting.dialog

import adapters.MultiChoiceAdapter
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import pl.velvolin.data.fields.ValueParameterField
import posting.R
import app.ui.OlxAlertDialog as AppAlertDialog

class MultiSelectParamDialogFragment : ParamDialogFragment<ValueParameterField>() {
    private lateinit var dialogAdapter: ArrayAdapter<*>
    private lateinit var mainList: ListView

    /**
     * Builds a list and populates it with values from the specified ValueParameterField,
     * preselecting the values currently assigned to the parameter.
     *
     * @return         The dialog view
     */
    private fun buildDialogView(): View {
        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_multilist, null)

        // Labels are built in the order of field.values.keys, so list position i matches the i-th
        // key.
        val labels = labels
        // The detailed adapter is used only when value details exist; both adapters show the same
        // labels.
        dialogAdapter = if (field.values.extraValues != null) {
            MultiChoiceAdapter(
                requireContext(),
                android.R.layout.simple_list_item_multiple_choice,
                labels,
                field.values.vals,
                field.values.extraValues
            )
        } else {
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_list_item_multiple_choice, labels
            )
        }
        mainList = dialogView.findViewById(R.id.multilist_mainlist)
        mainList.adapter = dialogAdapter
        mainList.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        mainList.dividerHeight = 0
        mainList.divider = null
        // Walk the list of values comparing to the list of preselected values
        val selected = field.listValue
        // Checks positions by walking keys in the same order the labels were built, keeping
        // indices aligned.
        if (selected.isNotEmpty()) {
            var i = 0
            for (key in field.values.keys) {
                if (selected.contains(key)) {
                    mainList.setItemChecked(i, true)
                }
                i++
            }
        }

        return dialogView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing label gives an empty title.
        val title = field.label ?: ""

        return AppAlertDialog(
            context = requireContext(),
            title = title,
            confirmTextRes = R.string.ready,
            cancelTextRes = R.string.cancel,
            confirmAction = {
                field.value = checkedKeys.joinToString(";")
                field.displayValue = checkedLabelsText
                ParameterFieldPropagator.propagateField(
                    this, field
                )
            },
            customView = buildDialogView(),
        )
    }

    /**
     * @return   The text labels in the ValueParameterField
     */
    val labels: MutableList<String>
        get() {
            val labels: MutableList<String> = ArrayList()
            // Keys without a label become empty strings, keeping one list entry per key.
            for (entry in this.field.values.keys) {
                labels.add(this.field.values.vals[entry] ?: "")
            }
            return labels
        }

    /**
     * @param label    The label of a value
     * @return   The key value corresponding to the value label
     */
    fun findKeyForLabel(label: String?): String {
        // Returns the first key whose label matches, so duplicate labels all map to the same key.
        for ((key, value) in field.values.vals) {
            if (value == label) {
                return key
            }
        }
        // No value has this label
        return ""
    }

    /**
     * @return   The keys of the checked items
     */
    val checkedKeys: List<String>
        get() {
            val keys: MutableList<String> = ArrayList()
            // Requires buildDialogView to have run, since mainList is lateinit.
            val len = mainList.count
            val checkedItemPositions = mainList.checkedItemPositions
            var i = 0
            while (i < len) {
                if (checkedItemPositions[i]) {
                    // The key is taken by position, matching the order the labels were built.
                    keys.add(this.field.values.keys[i])
                }
                i++
            }
            return keys
        }

    /**
     * @return   CSV string representation of the selected options
     */
    private val checkedLabelsText: String
        get() {
            val len = mainList.count
            val labels = StringBuilder()
            val checkedItemPositions = mainList.checkedItemPositions
            var i = 0
            while (i < len) {
                if (checkedItemPositions[i]) {
                    // A separator is added only before the second and later labels, giving "A, B".
                    if (labels.isNotEmpty()) labels.append(", ")
                    val item = dialogAdapter.getItem(i) as String
                    labels.append(item)
                }
                i++
            }
            return labels.toString()
        }

    companion object {
        fun newInstance(f: ValueParameterField): MultiSelectParamDialogFragment
            = MultiSelectParamDialogFragment().apply {
                // Arguments are set before the fragment is shown so onCreate can restore the
                // field.
                createArguments(f)
            }
    }
}
