/*
 * Implements a category filter parameter whose value is a category id, with the chosen category's
 * display text and its ancestor pairs as extras. It writes to and reads from a Parcel field by
 * field. Copies are built through the shared helpers plus its own extras. Reset restores the
 * all-categories id "0" instead of leaving an empty value.
 */
package com.norravia.common.parameter

import android.os.Parcel
import android.os.Parcelable

class CategoryApiParameterField(
    override val key: String,
    override var type: ParameterType = ParameterType.INPUT,
    override var label: String = "",
    override var value: String? = null,
    override var unit: String? = null,
    override var order: Int = 0,
    private var visible: Boolean = true,
    private var global: Boolean = true,
    override var defaultValue: String? = null,
    var displayValue: String? = null,
    var parentsList: List<Pair<String, String>> = listOf(),
) : ApiParameterField {

    override fun isVisible(): Boolean = visible

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun isGlobal(): Boolean = global

    override fun setGlobal(global: Boolean) {
        this.global = global
    }

    companion object {
        private const val serialVersionUID: Long = -87

        @JvmField
        val CREATOR: Parcelable.Creator<CategoryApiParameterField> =
            CategoryApiParameterField.ParcelCreator()

        /**
         * This id means no category filter; reset stores it and hasNonDefaultValue compares
         * against it.
         */
        const val DEFAULT_ALL_ITEMS_CATEGORY_ID = "0"
    }

    class ParcelCreator : Parcelable.Creator<CategoryApiParameterField> {
        override fun createFromParcel(parcel: Parcel): CategoryApiParameterField {
            // Reads must follow exactly the order that writeToParcel writes: key, type name,
            // label, value, unit, order, two flag ints, default value, display value, then the
            // list size and each pair.
            val key = parcel.readString()!!
            // valueOf throws if the stored name is not a ParameterType constant.
            val type = ParameterType.valueOf(parcel.readString()!!)
            return parcel.run {
                val label = readString()!!
                val value = readString()
                val unit = readString()
                val order = readInt()
                val visible = readInt() != 0
                val global = readInt() != 0
                val defaultValue = readString()
                val displayValue = readString()
                val size = readInt()
                // Each parent was written as a serializable Pair, so exactly size pairs are read
                // back in order under an unchecked cast.
                val parentsList = List(size) {
                    @Suppress("UNCHECKED_CAST")
                    readSerializable() as Pair<String, String>
                }
                CategoryApiParameterField(
                    key, type, label, value, unit, order, visible, global,
                    defaultValue, displayValue, parentsList
                )
            }
        }

        override fun newArray(size: Int): Array<CategoryApiParameterField?> {
            return arrayOfNulls<CategoryApiParameterField>(size)
        }
    }

    /**
     * Extras are copied only when the target is also a category field. Any other target receives
     * nothing here, not even the value.
     */
    override fun copyExtrasTo(parameterField: ApiParameterField) {
        if(parameterField is CategoryApiParameterField) {
            ApiParameterField.ApiParameterFieldHelpers.copyValueTo(this, parameterField)
            parameterField.parentsList = parentsList
            parameterField.displayValue = displayValue
        }
    }

    override fun canMergeWith(parameterField: ApiParameterField): Boolean =
        ApiParameterField.ApiParameterFieldHelpers.canMergeWith(this, parameterField)

    /**
     * The helper's empty value is overwritten straight away, so after reset the value is "0", not
     * "".
     */
    override fun reset() {
        ApiParameterField.ApiParameterFieldHelpers.clearValue(this)
        parentsList = listOf()
        value = DEFAULT_ALL_ITEMS_CATEGORY_ID
        displayValue = ""
    }

    /**
     * Starts from a bare instance with only the key, then copyTo fills in type, unit, order,
     * global flag and extras. The label, visibility and default value keep their constructor
     * defaults.
     */
    override fun copy(): ApiParameterField = CategoryApiParameterField(key)
        .also { copyTo(it) }


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(key)
            writeString(type.name)
            writeString(label)
            writeString(value)
            writeString(unit)
            writeInt(order)
            writeInt(if (visible) 1 else 0)
            writeInt(if (global) 1 else 0)
            writeString(defaultValue)
            writeString(displayValue)
            writeInt(parentsList.size)
            parentsList.forEach { writeSerializable(it) }
        }
    }

    override fun copyTo(copy: ApiParameterField) {
        ApiParameterField.ApiParameterFieldHelpers.copyTo(this, copy)
    }

    /**
     * A null value or [DEFAULT_ALL_ITEMS_CATEGORY_ID] means all categories.
     */
    fun hasNonDefaultValue(): Boolean = value?.let {
        // For example, a value of "12" gives true, while "0" or null gives false.
        DEFAULT_ALL_ITEMS_CATEGORY_ID != it
    } ?: false
}
