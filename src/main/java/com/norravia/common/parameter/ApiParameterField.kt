/*
 * Defines the contract for a filter parameter that can be parcelled, serialized and copied. Its
 * default behaviour is routed through static helpers, so implementations that override a method
 * can still reuse the shared logic. Copying runs copy(), then copyTo, which transfers unit, type,
 * order and the global flag and then calls copyExtrasTo, which by default moves only the value.
 */
package com.norravia.common.parameter

import android.os.Parcelable
import java.io.Serializable

sealed interface ApiParameterField : Parcelable, Serializable {
    val key: String
    var type: ParameterType
    val label: String
    var value: String?
    var unit: String?
    var order: Int
    val defaultValue: String?

    fun isVisible(): Boolean

    fun setVisible(visible: Boolean)

    fun isGlobal(): Boolean

    fun setGlobal(global: Boolean)

    /**
     * Shared implementations used by the parameter fields.
     */
    abstract class ApiParameterFieldHelpers {
        companion object {
            fun clearValue(field: ApiParameterField) {
                // Resetting stores an empty string rather than null.
                field.value = ""
            }

            fun copyTo(
                field: ApiParameterField,
                copy: ApiParameterField
            ) {
                // Key, label, visibility and default value are not transferred, so the copy keeps
                // whatever its constructor gave it.
                copy.unit = field.unit
                copy.type = field.type
                copy.order = field.order
                copy.setGlobal(field.isGlobal())
                // This call dispatches through the source field, so a subclass override of
                // copyExtrasTo decides which extras move.
                field.copyExtrasTo(copy)
            }

            fun copyValueTo(field: ApiParameterField, parameterField: ApiParameterField) {
                parameterField.value = field.value
            }

            /**
             * By default any two fields count as mergeable.
             */
            fun canMergeWith(field: ApiParameterField, parameterField: ApiParameterField) = true
        }
    }

    fun reset() = ApiParameterFieldHelpers.clearValue(this)

    fun copy(): ApiParameterField

    fun copyTo(copy: ApiParameterField) = ApiParameterFieldHelpers.copyTo(this, copy)

    fun copyExtrasTo(parameterField: ApiParameterField) = ApiParameterFieldHelpers.copyValueTo(this, parameterField)

    fun canMergeWith(parameterField: ApiParameterField) : Boolean = ApiParameterFieldHelpers.canMergeWith(this, parameterField)
}
