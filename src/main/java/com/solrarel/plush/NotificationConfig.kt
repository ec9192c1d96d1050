/*
 * Carries the settings for a single notification as an immutable value and holds no logic.
 */
package com.solrarel.plush

import android.app.PendingIntent
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * notificationId, title, notificationChannelId, smallIconRes, accentColor, priority and groupKey
 * have no defaults and must be passed, though title may still be null.
 */
data class NotificationConfig(
    val notificationId: Int,
    val title: String?,
    val text: String? = null,
    val notificationChannelId: String,
    val isChatMessage: Boolean = false,
    val isDismissible: Boolean = true,
    val isSilent: Boolean = false,
    val largeIconUrl: String? = null,
    val defaultLargeIconRes: Int? = null,
    val isLargeIconRounded: Boolean = false,
    @DrawableRes val smallIconRes: Int,
    @ColorInt val accentColor: Int,
    val priority: Int,
    val groupKey: String,
    val groupLines: List<String> = listOf(),
    val threadKey: String = "",
    val summaryText: String = "",
    val mainDeeplink: String = "",
    val contentIntent: PendingIntent? = null
)
