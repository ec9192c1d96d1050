package com.syletia.olx.posting.domain.i2

import java.io.Serializable

/**
 * How one posting-form parameter is defined by the category's parameter list (see [Parameter]):
 * its ids, where its value is posted ([postKey]), its input [type], validation rules and, for a
 * dependent field, the parent it depends on. ParameterField copies these into the form's field.
 */
class ParameterDefinition(
    val id: String?,
    val name: String?,
    private val key: String?,
    val postKey: String?,
    private val label: String?,
    val type: String?,
    val suffix: String?,
    val validators: Map<String, String>?,
    val order: Float,
    val offerSeek: String?,
    val parentId: String?,
    val parentValues: List<String>?,
    val addingGroupId: Int?,
    val isMultiselect: Boolean,
) : Serializable {

    /** The key that identifies the field in the form; the definition's name where no key is set. */
    fun getKey(): String? = key ?: name

    /** The text shown with the field; the definition's name where no label is set. */
    fun getLabel(): String? = label ?: name

    companion object {
        private const val serialVersionUID = 1L
    }
}
