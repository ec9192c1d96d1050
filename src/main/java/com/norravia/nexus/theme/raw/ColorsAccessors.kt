package com.norravia.nexus.theme.raw

import json.JsonKey

/**
 * Each property is filled from the JSON key named in its annotation, so renaming a property is
 * safe but changing a key string breaks the mapping.
 */
data class ColorsAccessors(
    @field:JsonKey("global") val globalColors: GlobalColors,
    @field:JsonKey("misc") val miscColors: MiscColors,
    @field:JsonKey("fields") val fieldsColors: FieldsColors,
    @field:JsonKey("notifications") val notificationsColors: NotificationsColors,
    @field:JsonKey("confirmation") val confirmationColors: ConfirmationColors,
    @field:JsonKey("text") val textColors: TextColors,
    @field:JsonKey("icon") val iconColors: IconColors,
    @field:JsonKey("border") val borderColors: BorderColors
) {

    /**
     * Rebuilt on every read and holds all eight groups once each, so adding a group property means
     * adding it here too or it is skipped.
     */
    val all: List<ColorsAccessorsSuperAccessor>
        get() = listOf(
            globalColors, miscColors, fieldsColors,
            notificationsColors, confirmationColors, textColors,
            iconColors, borderColors
        )
}
