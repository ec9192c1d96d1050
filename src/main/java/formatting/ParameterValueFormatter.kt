package formatting

import com.syletia.olx.posting.models.ParameterField
import pl.velvolin.data.fields.ValueParameterField

/**
 * The text a posting-form input shows for a parameter's value (written from the field views that
 * call it): a choice field shows its item's label, any other field the value as it is.
 */
object ParameterValueFormatter {

    fun format(value: String, field: ParameterField): String =
        (field as? ValueParameterField)?.values?.vals?.get(value) ?: value
}
