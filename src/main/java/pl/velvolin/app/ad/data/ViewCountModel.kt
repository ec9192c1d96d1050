package pl.velvolin.app.ad.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How many times an ad was viewed, kept in the ad page's saved state. */
@Parcelize
data class ViewCountModel(val count: Int) : Parcelable
