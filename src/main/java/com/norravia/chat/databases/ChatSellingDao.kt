package com.norravia.chat.databases

/** The selling conversation list's rows (ChatListItem), kept on the device. */
interface ChatSellingDao : ChatListItemsDao
