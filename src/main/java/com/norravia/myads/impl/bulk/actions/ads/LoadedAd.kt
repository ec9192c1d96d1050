package com.norravia.myads.impl.bulk.actions.ads

/** An ad of a bulk action once loaded: whether it is chosen for the action (the ad card's checkbox). */
data class LoadedAd(val isSelected: Boolean)
