package sorting

import com.syletia.olx.posting.models.ParameterField

/**
 * Orders a category's parameter fields by the order the parameter list gives each one
 * (ParameterDefinition.order, copied into ParameterField.order); written from
 * PostAdSelreVikController's sort of the fields it binds.
 */
class ParameterFieldComparator : Comparator<ParameterField> {
    override fun compare(first: ParameterField, second: ParameterField): Int =
        first.order.compareTo(second.order)
}
