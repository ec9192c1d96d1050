package pl.velvolin.app.ad.data

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * The seller of an ad as the ad page shows them, kept in the page's saved state: online now, last
 * seen, how soon they answer messages (the service's text) and since when they have an account.
 */
@Parcelize
data class AdUserModel(
    val isOnline: Boolean,
    val lastSeen: Date?,
    val responseTime: String?,
    val created: Date?,
) : Parcelable
