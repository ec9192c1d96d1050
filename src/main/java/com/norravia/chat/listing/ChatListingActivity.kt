package com.norravia.chat.listing

import java.util.Optional

/** Written from ChatListingActivityBase and its field injector (an optional binding); nothing in the tree opens it or says what it shows. */
class ChatListingActivity : ChatListingActivityBase() {
    @JvmField
    var optional: Optional<*>? = null
}
