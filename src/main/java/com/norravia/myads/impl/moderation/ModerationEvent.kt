package com.norravia.myads.impl.moderation

/** What the moderation-reason sheet is to do once: close, or open the ad for editing. */
sealed class ModerationEvent {
    data object Dismiss : ModerationEvent()

    data class OpenAd(val adId: Int) : ModerationEvent()
}
