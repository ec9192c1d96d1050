package adsevents

import pl.norravia.android.net.BaseError

/**
 * What the ads list shows about its loading (written from AdsListController, its one caller): a
 * pull-to-refresh running or done, the first page loading, an empty search, a failure (with or
 * without its retry button) and a message.
 */
sealed class AdsListEvent {
    class Refreshing(val isRefreshing: Boolean) : AdsListEvent()
    class Loading(val isLoading: Boolean) : AdsListEvent()
    object Empty : AdsListEvent()
    class Error(val error: BaseError, val buttonVisible: Boolean) : AdsListEvent()
    class Message(val message: String) : AdsListEvent()
}
