package model

import com.google.android.gms.ads.nativead.NativeAd

/** A loaded native ad, as the Google provider emits it to the slot that asked for it. */
class NativeAdWrapper(val nativeAd: NativeAd)
