package model

import com.google.android.gms.ads.admanager.AdManagerAdView

/** A loaded banner ad, as the Google provider emits it to the slot that asked for it. */
class AdViewWrapperView(val adView: AdManagerAdView)
