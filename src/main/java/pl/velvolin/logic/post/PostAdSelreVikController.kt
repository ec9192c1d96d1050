/*
 * Builds the input views for a posting form's parameter fields and turns user events on them into
 * dependency checks and analytics events. bindFields sorts a copy of the base controller's fields
 * and binds any salary field first. It then picks a view for each field type, wires that view's
 * listeners and registers it through bindInputView under the field's resolved key. Listeners route
 * to checkDependentField, which calls the dependent callback when the field's key is in the
 * externally supplied list, and to the track methods, which tag events with the posting id and
 * edit mode. specializationsCallback is read during bindFields itself, so it must be set before
 * that call; the other callbacks are read only when events fire.
 */
package pl.velvolin.logic.post

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import analytics.trackEvent
import postingtracking.addPostingId as trackPostingId
import com.norravia.category.Categories
import com.norravia.common.util.Tracker2
import com.syletia.olx.posting.models.ParameterField
import selrevik.SelreVikController
import core.util.ExperimentHelper
import app.form2.ParameterFieldView
import io.trackParameter
import app.posting.dialog.MultiSelectParamDialogFragment
import pl.velvolin.data.fields.PriceParameterField
import pl.velvolin.data.fields.SalaryParameterField
import pl.velvolin.data.fields.ValueParameterField
import pl.velvolin.features.lanvomex.ui.dialog.str.SellerTakeRateInfoDialogFragment
import pl.velvolin.widgets.inputs.compose.CheckboxView
import pl.velvolin.widgets.inputs.compose.ChipChooserView
import pl.velvolin.widgets.inputs.compose.DropDownMenuView
import pl.velvolin.widgets.inputs.compose.DropDownSearchMenuView
import pl.velvolin.widgets.inputs.compose.PriceView
import pl.velvolin.widgets.inputs.compose.SalaryInputView
import pl.velvolin.widgets.inputs.compose.SelectionChooserView
import pl.velvolin.widgets.inputs.compose.TextIconInputView
import pl.velvolin.widgets.inputs.compose.TextInputView
import sorting.ParameterFieldComparator
import app.common.util.SalaryMessageResolver

/**
 * Extends the base controller with the tracker, posting id and edit mode used by the analytics
 * events here. countryCode decides whether the salary input enables a minimal salary, and
 * experimentHelper can switch select fields to a searchable drop-down.
 */
class PostAdSelreVikController(
    layout: View,
    fragment: Fragment,
    context: Context,
    private val tracker: Tracker2,
    private val editMode: Boolean,
    private val postingId: String,
    private val experimentHelper: ExperimentHelper,
    private val categories: Categories,
    private val countryCode: String,
    private val postingUtils: SalaryMessageResolver
) : SelreVikController(layout, fragment, context) {

    companion object

    /**
     * Invoked only from onPriceChanged, after the dependency check; null makes it a no-op.
     */
    private var onValueChanged: (() -> Unit)? = null
    /**
     * Invoked by checkDependentField when a changed field's resolved key is in the provider's
     * list.
     */
    private var onDependentMatch: (() -> Unit)? = null
    /**
     * Supplies the keys that checkDependentField matches against; if it is unset or returns null,
     * nothing ever matches.
     */
    private var selectedValuesProvider: (() -> List<String>?)? = null
    /**
     * Receives the specializations checkboxes field, with true, during bindFields instead of a
     * view being built for it, so that field never appears in fieldViews.
     */
    private var specializationsCallback: ((ValueParameterField, Boolean) -> Unit)? = null

    fun getPostingId() = postingId

    /**
     * Passed to resolveKey both when views are registered and when dependencies are checked, so
     * both lookups resolve the same key.
     */
    override fun isLocalized() = true

    fun setDependentCallback(callback: (() -> Unit)?) {
        this.onDependentMatch = callback
    }

    fun setSelectedValuesProvider(provider: (() -> List<String>?)?) {
        this.selectedValuesProvider = provider
    }

    fun setValueChangedCallback(onValueChanged: (() -> Unit)?) {
        this.onValueChanged = onValueChanged
    }

    fun setSpecializationsCallback(specializationsCallback: ((ValueParameterField, Boolean) -> Unit)?) {
        this.specializationsCallback = specializationsCallback
    }

    override fun bindFields() {
        // Clearing first makes a repeated call rebuild the registry instead of adding to stale
        // entries.
        fieldViews.clear()
        // salary special case
        val allFields = ArrayList(parameterFields.values)
        // Sorting a copy leaves parameterFields untouched; the comparator fixes the order in which
        // views are created and registered.
        allFields.sortWith(ParameterFieldComparator())

        // The first salary field gets its own view and is removed from the copy, so the type
        // checks below never see it.
        allFields.bindSalaryField {
            allFields.remove(it)
        }

        // A field whose type matches no branch, or a price field that is not a
        // PriceParameterField, gets no view and is not registered.
        for (field in allFields) {
            var fieldView: ParameterFieldView

            when {
                "input" == field.type -> {
                    // Keys starting with parts_warranty get the icon variant; a null key counts as
                    // empty and gets the plain input.
                    fieldView = if (field.key.orEmpty().startsWith("parts_warranty")) {
                        TextIconInputView(context)
                    } else {
                        TextInputView(context)
                    }
                    fieldView.addListener { onTextInputChanged(field) }
                    fieldView.setStatusChangeListener { hasFocus ->  onTextInputFocusChanged(field, hasFocus) }
                    bindInputView(field, fieldView)
                }
                "price" == field.type -> {
                    if (field is PriceParameterField) {
                        val priceView = PriceView(context)
                        priceView.addListener { onPriceChanged(field) }
                        priceView.setOnPriceTypeClicked { type -> onPriceTypeSelected(type) }
                        priceView.setValidationResultListener { valid -> onPriceValidationChanged(valid) }
                        priceView.setOnSTRInfoClick { showSellerTakeRateInfo() }
                        fieldView = priceView
                        bindInputView(field, fieldView)
                    }
                }
                "checkboxsingle" == field.type || "checkbox" == field.type -> {
                    val lField = field
                    fieldView = CheckboxView(context)
                    fieldView.addListener { onCheckboxChanged(lField, fieldView as CheckboxView) }
                    bindInputView(lField, fieldView)
                }
                "select" == field.type || "dependent" == field.type || "year" == field.type -> {
                    if (field is ValueParameterField) {
                        // Drops the empty-string entry from vals before a view is chosen.
                        field.values.vals -= ""

                        // Fewer than three keys gives single-select chips. Two keys show two
                        // chips, while three keys fall through to a drop-down.
                        if (field.values.keys.size < 3) {
                            val chipField = ChipChooserView(context)
                            chipField.singleSelection = true
                            chipField.setOnClickListener { onChipSelected(field, chipField) }
                            fieldView = chipField
                        } else if (experimentHelper.isEnabled("CARS-49657")) {
                            val dropDownSearchMenuView = DropDownSearchMenuView(context)
                            dropDownSearchMenuView.trackerHelper = tracker
                            dropDownSearchMenuView.editMode = editMode
                            dropDownSearchMenuView.selectedValue = dropDownSearchMenuView.value
                            dropDownSearchMenuView.addListener { onDropDownSelected(field, dropDownSearchMenuView) }
                            fieldView = dropDownSearchMenuView
                        } else {
                            fieldView = DropDownMenuView(context)
                            fieldView.addListener { onValueInputChanged(field, fieldView as DropDownMenuView) }
                        }
                    } else {
                        // Select-type fields without a value list still get a drop-down, but its
                        // listener only runs the dependency check, with no click tracking.
                        fieldView = DropDownMenuView(context)
                        fieldView.addListener { onFieldUpdated(field) }
                    }
                    bindInputView(field, fieldView)
                }
                "checkboxes" == field.type -> {
                    // Only a field whose key and name are both specializations and that carries
                    // values is handed to the callback; continue skips binding, so no view is made
                    // for it.
                    if ("specializations" == field.key && "specializations" == field.name && field is ValueParameterField) {
                        specializationsCallback?.invoke(field, true)
                        continue
                    }
                    // Uses the same three-key threshold as select fields, but these chips allow
                    // several selections. Larger fields, and fields without values, use a chooser
                    // that opens a dialog.
                    if (field is ValueParameterField && field.values.keys.size < 3) {
                        val chipField = ChipChooserView(context)
                        chipField.singleSelection = false
                        chipField.setOnClickListener { onChipClicked(field, chipField) }
                        fieldView = chipField
                    } else {
                        val selectionField = SelectionChooserView(context)
                        selectionField.clickListener = { showMultichooseDialog(selectionField, field) }
                        selectionField.addListener { onSelectionChanged(field) }
                        fieldView = selectionField
                    }
                    bindInputView(field, fieldView)
                }
            }
        }
    }

    private fun onChipClicked(field: ParameterField, view: ChipChooserView) {
        trackFieldClick(field, view.value)
        checkDependentField(field)
    }

    private fun showMultichooseDialog(view: SelectionChooserView, parameterField: ParameterField) {
        view.clearFocus()
        val fragmentManager = fragment.fragmentManager
        // The dialog is shown only when a fragment manager exists and its state is not yet saved,
        // because committing a fragment after state saving throws; otherwise the click does
        // nothing.
        if (fragmentManager?.isStateSaved == false && parameterField is ValueParameterField) {
            MultiSelectParamDialogFragment.newInstance(parameterField).run {
                // Setting the target fragment lets the dialog send its result back to this
                // controller's fragment.
                setTargetFragment(fragment, 0)
                show(fragmentManager, "MultichooseDialogFragment")
            }
        }
    }

    private fun onSelectionChanged(field: ParameterField) {
        checkDependentField(field)
    }

    private fun onTextInputChanged(field: ParameterField) {
        checkDependentField(field)
    }

    private fun onTextInputFocusChanged(field: ParameterField, hasFocus: Boolean) {
        // Only gaining focus is tracked, and with an empty value.
        if (hasFocus) {
            trackFieldClick(field, "")
        }
    }

    private fun onCheckboxChanged(field: ParameterField, view: CheckboxView) {
        trackFieldClick(field, view.value)
    }

    private fun onValueInputChanged(field: ParameterField, input: DropDownMenuView) {
        checkDependentField(field)
        trackFieldClick(field, input.value)
    }

    private fun onDropDownSelected(field: ParameterField, view: DropDownSearchMenuView) {
        checkDependentField(field)
        trackFieldClick(field, view.value)
    }

    private fun onChipSelected(field: ParameterField, view: ChipChooserView) {
        trackFieldClick(field, view.value)
        checkDependentField(field)
    }

    private fun onFieldUpdated(field: ParameterField) {
        checkDependentField(field)
    }

    private fun onPriceChanged(field: ParameterField) {
        checkDependentField(field)
        // The only handler here that fires onValueChanged.
        onValueChanged?.invoke()
    }

    private fun onPriceTypeSelected(type: String) {
        trackPriceClick(type)
    }

    private fun onPriceValidationChanged(valid: Boolean) {
        trackPriceValidation(valid)
    }

    private fun showSellerTakeRateInfo() {
        // Shown through the child fragment manager, with no tag.
        SellerTakeRateInfoDialogFragment().run { show(fragment.childFragmentManager, null) }
        tracker.track("tooltip_take_rate")
    }

    /**
     * The callback runs before the view is built, which is how bindFields removes the field from
     * its list. With no salary field nothing happens, and only the first salary field is handled.
     */
    fun MutableList<ParameterField>.bindSalaryField(function: (ParameterField) -> Unit) {
        firstOrNull { it is SalaryParameterField }
            ?.apply {
                function(this)

                // minimalSalaryEnabled is true only when countryCode equals pl.
                val salaryInputView = SalaryInputView(context, minimalSalaryEnabled = countryCode == "pl", postingUtils = postingUtils)
                salaryInputView.addListener {
                    onSalaryChanged(this)
                }
                salaryInputView.setStatusChangeListener {
                    onSalaryFocusChanged(this, it)
                }

                bindInputView(this, salaryInputView)
            }
    }

    private fun onSalaryChanged(field: ParameterField) {
        checkDependentField(field)
    }

    private fun onSalaryFocusChanged(field: ParameterField, hasFocus: Boolean) {
        // Tracks every focus change, gaining or losing, always with an empty value.
        trackFieldClick(field, "")
    }

    fun checkDependentField(field: ParameterField) {
        // A key that resolves to null never triggers the callback. For example, with key brand and
        // a provider returning [brand, model], onDependentMatch runs; with [model] it does not.
        field.resolveKey(isLocalized())?.let {
            if (selectedValuesProvider?.invoke()?.contains(it) == true) {
                onDependentMatch?.invoke()
            }
        }
    }

    fun bindInputView(field: ParameterField, input: ParameterFieldView) {
        // A field counts as visible only if it is marked visible and has no parent id, so a child
        // field starts hidden.
        val visible = field.isVisible && field.parentId.isNullOrEmpty()
        input.fieldVisible = visible
        input.setParameterField(field)

        // A field whose key resolves to null still has its view configured, but the view is not
        // registered in fieldViews.
        field.resolveKey(isLocalized())?.let {
            fieldViews[it] = input
        }
    }

    fun trackFieldClick(field: ParameterField, value: String?) {
        trackEvent(
            tracker,
            "posting_field_click",
            editMode
        ) {
            this.trackPostingId(getPostingId())
            this.trackFieldKey(fieldKey)
            // A null key or value is sent as an empty string, so the parameter pair is always
            // present.
            trackParameter((field.key ?: "") to (value ?: ""))
        }
    }

    fun trackPriceClick(type: String) {
        // For example, arranged maps to the negotiation event. Any unknown type, including an
        // empty string, falls back to the generic posting_price_click.
        val eventName = when (type) {
            "exchange" -> "posting_price_exchange_click"
            "free" -> "posting_price_free_click"
            "price" -> "posting_price_cash_click"
            "arranged" -> "posting_price_negotiation_click"
            else -> "posting_price_click"
        }
        trackEvent(tracker, eventName, editMode) {
            this.trackPriceEvent()
            this.trackPriceAttributes()
            this.trackPostingId(getPostingId())
        }
    }

    fun trackPriceValidation(valid: Boolean) {
        // Only a valid result sends an event; invalid results are not tracked.
        if (valid) {
            trackEvent(tracker, "posting_price_valid", editMode) {
                this.trackPriceEvent()
                this.trackPriceAttributes()
                this.trackPostingId(getPostingId())
            }
        }
    }
}
