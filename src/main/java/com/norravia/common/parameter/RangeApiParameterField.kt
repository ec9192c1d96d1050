/*
 * Models a parameter made of a lower and an upper bound, with an optional list of range strings.
 * The two bounds travel as one "from;to" string through the value property, or one at a time
 * through setRangeValue. Copying happens in two stages: copy and copyTo build a new field and
 * carry over the ranges, and copyExtrasTo carries the bounds. Two range fields can merge only when
 * their range lists match.
 */
package com.norravia.common.parameter

import kotlinx.parcelize.Parcelize

@Parcelize
class RangeApiParameterField(
    override val key: String,
    override var type: ParameterType = ParameterType.INPUT,
    override val label: String = "",
    override var unit: String? = null,
    override var order: Int = 0,
    private var visible: Boolean = true,
    private var global: Boolean = true,
    override val defaultValue: String? = null,
    private var ranges: List<String>? = null,
    private var fromValue: String? = null,
    private var toValue: String? = null,
) : ApiParameterField {

    override var value: String?
        get() = listOfNotNull(
            fromValue.orEmpty(),
            toValue.takeUnless { it.isNullOrEmpty() }
        ).joinToString(";")
        set(value) {
            // A null value changes nothing; "3;7;9" sets from "3" and to "7" and drops "9", while
            // "3" sets to null.
            value?.split(";")?.let { values ->
                fromValue = values.first()
                toValue = values.getOrNull(1)
            }
        }

    val from: String? get() = fromValue

    val rangeValues: List<String>? get() = ranges

    val to: String? get() = toValue

    /**
     * True when both lists are equal or both are null; a null list never matches a non-null one.
     */
    fun hasSameRanges(compare: RangeApiParameterField) = ranges?.let { it == compare.ranges }
        ?: (compare.ranges == null)

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun isVisible(): Boolean = visible

    override fun isGlobal(): Boolean = global

    override fun setGlobal(global: Boolean) {
        this.global = global
    }

    /**
     * Clears both bounds after the shared reset; the ranges list is kept.
     */
    override fun reset() {
        super.reset()
        fromValue = null
        toValue = null
    }

    override fun copy(): ApiParameterField =
        RangeApiParameterField(key, label = label, visible = isVisible()).also {
            copyTo(it)
        }

    override fun copyTo(copy: ApiParameterField) {
        (copy as? RangeApiParameterField)?.apply {
            super.copyTo(this)
            ranges = this@RangeApiParameterField.ranges
        }
    }

    override fun copyExtrasTo(parameterField: ApiParameterField) {
        (parameterField as? RangeApiParameterField)?.let { copy ->
            super.copyExtrasTo(copy)
            // Bounds are copied only when the target is also a range field; any other target is
            // left unchanged.
            copy.fromValue = fromValue
            copy.toValue = toValue
        }
    }

    override fun canMergeWith(parameterField: ApiParameterField): Boolean =
        (parameterField as? RangeApiParameterField)?.let { hasSameRanges(it) } ?: false

    fun hasValue(): Boolean = !fromValue.isNullOrEmpty() || !toValue.isNullOrEmpty()

    fun setRangeValue(fullRangeKey: String, value: String?) {
        when {
            // ":from" is checked first, so a key that contains both suffixes sets the lower bound,
            // and a key with neither is ignored.
            fullRangeKey.contains(":from") -> fromValue = value
            fullRangeKey.contains(":to") -> toValue = value
        }
    }

    fun getFromValue(): String? = fromValue
    fun getToValue(): String? = toValue
    fun getRanges(): List<String>? = ranges

    companion object {
        const val KEY_FROM = "from"
        const val KEY_TO = "to"
        private const val serialVersionUID = -808666505998031662L
    }
}
