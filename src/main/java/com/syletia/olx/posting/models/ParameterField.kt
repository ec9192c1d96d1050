/*
 * Mutable, Java-serializable model of one posting form field, filled either from a
 * ParameterDefinition or from name, key, label and icon arguments. Each constructor first sets
 * type to input and marks the field visible and global, then applies its own data. The setFields
 * path writes the same key into key and postKey, while the definition constructor copies the two
 * separately. resolveKey and resolveKeyOrPostKey choose between those two keys from an adding
 * flag, and subclasses may override the properties, applyValues and reset.
 */
package com.syletia.olx.posting.models

import com.syletia.olx.posting.domain.i2.ParameterDefinition
import java.io.Serializable

open class ParameterField : Serializable {
    open var id: String? = null
    open var type: String? = null
    open var name: String? = null
    open var order = 0f
    open var suffix: String? = null
    open var offerSeek: String? = null
    open var icon: String? = null
    open var key: String? = null
    open var postKey: String? = null
    open var label: String? = null
    open var value: String? = null
    open var displayValue: String? = null
    open var isVisible = false
    open var isGlobal = false
    open var isReadOnly = false
    open var isMultiselect = false
    open var validators: Map<String, String>? = null
    open var parentId: String? = null
    open var parentValues: List<String>? = null
    open var addingGroupId: Int? = null
    open var groupId: Int? = null
    /**
     * Read-only view of postKey, not stored separately.
     */
    val postKeyValue: String?
        get() = postKey

    /**
     * Copies key into postKey as well, so resolveKey returns the same string whether adding or
     * not; a distinct postKey must be assigned after this call.
     */
    fun setFields(name: String?, key: String?, label: String?, icon: String?) {
        this.name = name
        this.key = key
        postKey = key
        this.label = label
        this.icon = icon
    }

    constructor(name: String, key: String, label: String, icon: String?) {
        type = TYPE_INPUT
        isVisible = true
        isGlobal = true
        setFields(name, key, label, icon)
    }

    constructor(key: String, label: String, icon: String?) {
        type = TYPE_INPUT
        isVisible = true
        isGlobal = true
        // The key doubles as the name here.
        setFields(key, key, label, icon)
    }

    constructor(name: String, key: String?, label: String?, icon: String?, visible: Boolean) {
        type = TYPE_INPUT
        isVisible = true
        isGlobal = true
        setFields(name, key, label, icon)
        // Runs after the defaults, so the visible argument replaces the earlier isVisible = true.
        isVisible = visible
    }

    constructor(definition: ParameterDefinition) {
        type = TYPE_INPUT
        isVisible = true
        isGlobal = true
        id = definition.id
        name = definition.name
        key = definition.getKey()
        postKey = definition.postKey
        label = definition.getLabel()
        // The definition's type overwrites the input default assigned at the top of this
        // constructor.
        type = definition.type
        suffix = definition.suffix
        validators = definition.validators
        order = definition.order
        offerSeek = definition.offerSeek
        parentId = definition.parentId
        parentValues = definition.parentValues
        addingGroupId = definition.addingGroupId
        isMultiselect = definition.isMultiselect
    }

    /**
     * The base version assigns the same lookup result to value and displayValue, so both become
     * null when the map has no such entry.
     */
    open fun applyValues(v: Map<String, String>) {
        value = v.get("")
        displayValue = v.get("")
    }

    /**
     * Clears to empty strings rather than null.
     */
    open fun reset() {
        value = ""
        displayValue = ""
    }

    /**
     * Only an explicit true selects postKey; null is treated like false, so resolveKey(null)
     * returns key.
     */
    fun resolveKey(isAdding: Boolean?): String? {
        return if (isAdding == true) {
            postKey
        } else {
            key
        }
    }

    fun resolveKeyOrPostKey(isAdding: Boolean?): String? {
        return if (isAdding == true) {
            postKey
        } else {
            key
        }
    }

    companion object {
        const val TYPE_INPUT = "input"
        const val TYPE_DEPENDENT = "dependent"
        const val TYPE_SELECT = "select"
        const val TYPE_MULTICHOICE = "checkboxes"
        const val TYPE_HIDDEN = "hidden"
        const val TYPE_SALARY = "salary"
        const val FIELD_SPECIALIZATIONS = "specializations"
            const val TYPE_CHECKBOX = "checkbox"
            const val TYPE_CHECKBOXSINGLE = "checkboxsingle"
            const val TYPE_PRICE = "price"
            const val TYPE_YEAR = "year"
            const val TYPE_SVC_OFFER = "svc_offer"
            const val TYPE_GDPR = "gdpr"
            const val TYPE_BOOKING_CALENDAR = "booking_calendar"

        const val BRAND_PLATFORM = "brand_platform"
        const val VALIDATOR_KEY_REQUIRED = "required"
        /**
         * Validators entry for required fields: the "required" key paired with "1".
         */
        val VALIDATOR_REQUIRED: Pair<String, String> = Pair(VALIDATOR_KEY_REQUIRED, "1")
        const val LANG = "lang"
        const val MULTISELECT_DISPLAY_SEPARATOR = ", "
        private const val serialVersionUID = 3851837870085002348L
    }
}
