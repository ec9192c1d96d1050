/*
 * Values copied into notification intents; notificationId doubles as request code.
 */
package com.solrarel.plush.push

data class NotificationIntentParameters(
    val notificationId: Int,
    val groupKey: String?,
    val threadKey: String?,
    val chosenDeeplink: String,
    val isGroup: Boolean
)
