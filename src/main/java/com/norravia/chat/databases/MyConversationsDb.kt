package com.norravia.chat.databases

import androidx.room.RoomDatabase

/** The conversation list's local table (PagedConversationModel), which the list pages from. */
abstract class MyConversationsDb : RoomDatabase() {
    abstract fun myConversationsDao(): MyConversationsDao
}
