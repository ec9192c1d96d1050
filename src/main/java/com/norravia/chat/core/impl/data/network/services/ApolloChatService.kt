package com.norravia.chat.core.impl.data.network.services

import okhttp3.OkHttpClient

/**
 * The chat's file store (Apollo) service as InternalCoreModule.provideApolloService builds it: its
 * client sends the chat headers and the Apollo token. No call of it is in the tree (the chat's
 * attachments go through ChatMessageService), so it holds only its client.
 */
class ApolloChatService(private val client: OkHttpClient)
