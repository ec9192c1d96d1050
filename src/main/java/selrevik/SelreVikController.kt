/*
 * Manages a container of parameter field views that subclasses create in bindFields, using two
 * maps: fieldViews keyed by field id, and parameterFields keyed by resolved parameter key.
 * setFields refills parameterFields from non-global fields and shows or hides the container. It
 * then calls bindFields, hides empty fields named by value fields, and re-adds the views. The
 * other methods validate views, collect or apply errors, copy view values back into fields and
 * find the topmost error offset.
 */
package selrevik

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.syletia.olx.posting.models.ParameterField
import app.form2.ParameterFieldView
import params.ParameterChangeListener
import pl.velvolin.data.fields.ValueParameterField
import resources.IdRes
import utils.MapUtils

abstract class SelreVikController(
    layout: View,
    val fragment: Fragment,
    val context: Context
) {
    abstract fun isLocalized(): Boolean
    abstract fun bindFields()

    var listener: ParameterChangeListener? = null
    private val container: ViewGroup =
        layout.findViewById(IdRes.dependant_parameters_container) // where to create controls
    /**
     * Insertion order decides the order in which refreshViews adds views to the container.
     */
    val fieldViews: LinkedHashMap<String, ParameterFieldView> =
        linkedMapOf()       //field id : field view
    /**
     * Typed as HashMap but holding a linked map, so iteration follows insertion order and
     * findFieldByName returns the first match in that order.
     */
    val parameterFields: HashMap<String, ParameterField> =
        linkedMapOf()  //param key : param
    var fieldKey: String? = null

    fun collectErrors(errors: MutableMap<String, String>) {
        fieldViews.forEach { (key, value) ->
            if (value.hasError == true) errors[key] = value.error.toString()
        }
    }

    /**
     * Only fields whose resolved key has a view are updated; the others keep their value.
     */
    fun pushValuesTo(fields: Map<String, ParameterField>) {
        fields.values.forEach {
            fieldViews[it.resolveKey(isLocalized())]?.let { fv ->
                it.value = fv.value
            }
        }
    }

    fun findFieldByName(name: String): ParameterField? =
        parameterFields.values.firstOrNull { it.id == name }


    /**
     * The keys of each ValueParameterField's value map are treated as field ids, and matching
     * fields with a null or empty value get their views hidden.
     */
    fun hideUnresolvedFields() {
        parameterFields.values.forEach {
            if (it is ValueParameterField) {
                it.values.vals.keys.forEach { k ->
                    val field1 = findFieldByName(k)
                    if (field1 != null) {
                        hideIfEmpty(field1)
                    }
                }
            }
        }
    }

    fun findFieldView(fieldId: String): ParameterFieldView? {
        return fieldViews[fieldId]
    }

    /**
     * A key with a bracket suffix targets its base field, e.g. "size[0]" reports on the view
     * "size"; ids with no view are ignored.
     */
    fun applyErrors(errors: Map<String, String>) {
        errors.forEach {
            var fieldId = it.key
            if (fieldId.contains("[")) {
                fieldId = fieldId.substring(0, fieldId.indexOf("["))
            }
            fieldViews[fieldId]?.reportError(it.value)

        }
    }

    fun isAllValid(): Boolean {
        var isValid = true
        fieldViews.forEach {
            // validate runs first, so every view is validated and shows its error even after one
            // has failed; the error it leaves is what counts.
            it.value.validate(false)
            isValid = it.value.hasError != true && isValid
        }
        return isValid
    }

    /**
     * Pass -1 for no offset yet. The result is the smallest error view top plus the container top,
     * e.g. -1 with container top 100 and error views at 40 and 10 gives 110. A non-View entry
     * counts as 0. Every view loses focus.
     */
    fun findTopOffset(startOffset: Int): Int {
        var offset = startOffset
        var top = container.top
        fieldViews.values.forEach {
            if (it.hasError == true) {
                val itTop = when (it) {
                    is View -> it.top
                    else -> 0
                } + top
                if (offset == -1 || offset > itTop) offset = itTop
            }
            it.clearFocus()
        }
        return offset
    }

    fun hideIfEmpty(field: ParameterField) {
        val value = field.value
        if (value.isNullOrEmpty()) {
            val fieldView = fieldViews[field.resolveKey(isLocalized())]
            fieldView?.fieldVisible = false
        }
    }

    /**
     * "price" is dropped from fieldViews itself, not just from the container, so it stays out
     * until it is added again.
     */
    fun refreshViews(priceChanged: Boolean, forceReset: Boolean) {
        container.removeAllViews()
        if (priceChanged || forceReset) MapUtils.removeKey(fieldViews, "price")
        fieldViews.values.forEach {
            if (it is View) container.addView(it)
        }
    }

    /**
     * The field is skipped in parameterFields when its key resolves to null, and any view already
     * under its resolved key is rebound to it.
     */
    fun addField(field: ParameterField) {
        val key = field.resolveKeyOrPostKey(isLocalized())
        if (key != null) parameterFields[key] = field
        fieldViews[field.resolveKey(isLocalized())]?.setParameterField(field)
    }

    fun setFields(
        fields: List<ParameterField>,
        priceChanged: Boolean,
        forceReset: Boolean
    ) {
        // Views are detached and parameter entries cleared, but fieldViews keeps its entries
        // across calls.
        container.removeAllViews()
        parameterFields.clear()
        fields
            .filterNot { it.isGlobal } // Skip global fields
            .forEach {
                val key = it.resolveKeyOrPostKey(isLocalized())
                if (key != null) parameterFields[key] = it
            }

        container.visibility = if (parameterFields.size > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        bindFields()
        hideUnresolvedFields()
        refreshViews(priceChanged, forceReset)
    }
}
