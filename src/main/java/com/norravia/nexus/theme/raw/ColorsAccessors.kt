/*
 * Holds eight colour sections parsed by Gson from the JSON keys named in SerializedName, and lists
 * them together so callers can walk every section through one shared type.
 */
package com.norravia.nexus.theme.raw

import com.google.gson.annotations.SerializedName

data class ColorsAccessors(
    @field:SerializedName("global") val globalColors: GlobalColors,
    @field:SerializedName("misc") val miscColors: MiscColors,
    @field:SerializedName("fields") val fieldsColors: FieldsColors,
    @field:SerializedName("notifications") val notificationsColors: NotificationsColors,
    @field:SerializedName("confirmation") val confirmationColors: ConfirmationColors,
    @field:SerializedName("text") val textColors: TextColors,
    @field:SerializedName("icon") val iconColors: IconColors,
    @field:SerializedName("border") val borderColors: BorderColors
) {

    /**
     * A new list is built on each read, in fixed order from global to border.
     */
    val all: List<ColorsAccessorsSuperAccessor>
        get() = listOf(
            globalColors, miscColors, fieldsColors,
            notificationsColors, confirmationColors, textColors,
            iconColors, borderColors
        )
}
