package com.norravia.myads.impl.statistics

/** Where the statistics screen sends the owner: the ad's messages, or promoting the ad. */
interface StatisticsComponent {
    fun openChat(adId: Int)

    fun promoteAd(adId: Int, adPrice: Int?)
}
