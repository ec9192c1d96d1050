package com.norravia.chat.listing

import android.os.Bundle
import java.util.Optional

/**
 * Written from ChatListingActivityBase and its field injector (an optional binding): the conversations list of one
 * folder (MyConversationsFragment, given the intent's extras as its arguments), as the account menu's Trash opens it.
 */
class ChatListingActivity : ChatListingActivityBase() {
    @JvmField
    var optional: Optional<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, MyConversationsFragment().apply { arguments = intent.extras }).commit()
        }
    }
}
