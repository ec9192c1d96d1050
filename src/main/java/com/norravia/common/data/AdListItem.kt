package com.norravia.common.data

import android.os.Parcelable

/** An item of an ad list: an ad, or a tile shown among the ads. */
abstract class AdListItem : Parcelable
