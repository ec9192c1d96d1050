/*
 * Groups the eight colour sets into one value, and as a data class its equals and copy work on
 * these references.
 */
package com.norravia.nexus.theme.compose

data class ColorsAccessors(
    val globalColors: GlobalColors,
    val miscColors: MiscColors,
    val fieldsColors: FieldsColors,
    val notificationsColors: NotificationsColors,
    val confirmationColors: ConfirmationColors,
    val textColors: TextColors,
    val iconColors: IconColors,
    val borderColors: BorderColors,
)
