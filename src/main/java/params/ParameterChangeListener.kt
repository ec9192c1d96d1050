package params

import com.syletia.olx.posting.models.ParameterField

/** A host (activity or fragment) that takes a changed posting field (written from ParameterFieldPropagator, its caller). */
interface ParameterChangeListener {
    fun setParameterField(field: ParameterField)
}
