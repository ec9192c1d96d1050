package com.norravia.common.parameter

import android.os.Parcelable
import java.io.Serializable

interface ApiParameterField : Parcelable, Serializable {
    val key: String
    var type: ParameterType
    val label: String
    var value: String?
    var unit: String?
    var order: Int
    var visible: Boolean
    var global: Boolean
    val defaultValue: String?

    /**
     * Shared implementations used by the parameter fields.
     */
    abstract class ApiParameterFieldHelpers {
        companion object {
            /**
             * Sets an empty string, not null.
             */
            fun clearValue(field: ApiParameterField) {
                field.value = ""
            }

            fun copyTo(
                field: ApiParameterField,
                copy: ApiParameterField
            ) {
                // Only unit, type, order and global are copied here. Value and subclass state go
                // through copyExtrasTo, and key, label, visible and defaultValue are never copied.
                copy.unit = field.unit
                copy.type = field.type
                copy.order = field.order
                copy.global = field.global
                field.copyExtrasTo(copy)
            }

            fun copyValueTo(field: ApiParameterField, parameterField: ApiParameterField) {
                parameterField.value = field.value
            }

            /**
             * Always true, so any two fields are treated as mergeable.
             */
            fun canMergeWith(field: ApiParameterField, parameterField: ApiParameterField) = true
        }
    }

    fun reset()

    fun copy(): ApiParameterField

    fun copyExtrasTo(parameterField: ApiParameterField)

    fun canMergeWith(parameterField: ApiParameterField) : Boolean
}
