package com.norravia.chat.databases

/** The buying conversation list's rows (ChatListItem), kept on the device. */
interface ChatBuyingDao : ChatListItemsDao
