package com.norravia.chat.listing

/** The tabs of the buying and selling conversation lists. */
enum class ChatConversationsTab { BUYING, SELLING }
