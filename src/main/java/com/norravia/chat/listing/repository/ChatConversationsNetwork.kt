/*
 * Loads chat conversations page by page and enriches them with ad details and respondent online
 * statuses fetched from an external ad/user repository. It also sends mute and archive actions and
 * reads counters through domain use cases. fetchFilteredWithLimit drives the paging, following
 * each page's next link until enough items are collected, and then optionally calls
 * updateBatchedData. That step runs fetchBatchedData, which starts the ad and online-status
 * lookups together and merges the results back into copies of the conversations.
 */
package com.norravia.chat.listing.repository

import com.norravia.chat.core.impl.domain.GetCountersUseCase
import com.norravia.chat.core.models.ChatAd
import com.norravia.chat.core.models.ChatUser
import com.norravia.chat.databases.PagedConversationModel
import com.norravia.chat.domain.ChatConversationStateUseCase
import com.norravia.chat.domain.ChatConversationsFetchUseCase
import com.norravia.chat.domain.ConversationAction
import com.norravia.chat.models.Filter
import com.norravia.chat.utils.lazyAsync
import externaldata.AdUserRepository
import kotlinx.coroutines.coroutineScope

class ChatConversationsNetwork(
	private val externalRepository: AdUserRepository,
	private val chatConversationsUseCase: ChatConversationsFetchUseCase,
	private val chatConversationStateUseCase: ChatConversationStateUseCase,
	private val getCountersUseCase: GetCountersUseCase,
) {

	/**
	 * Sends a mute action whose flag is the given muted value.
	 */
	suspend fun apiObserved(conversationId: String, muted: Boolean) =
		chatConversationStateUseCase(
			action = ConversationAction.MuteAction(
				conversationId = conversationId,
				flag = muted
			)
		)

	/**
	 * Archives the conversation by sending an archive action with its flag always set to true.
	 */
	suspend fun moveConversationToTrash(conversationId: String) =
		chatConversationStateUseCase(
			action = ConversationAction.ArchiveAction(
				conversationId = conversationId,
				flag = true,
			)
		)

	/**
	 * Yields null when the counters request fails.
	 */
	suspend fun getCounters() = getCountersUseCase().getOrNull()

	suspend fun getFirstPageOfAds(): List<String>? =
		externalRepository.getFirstPageOfAds().getOrNull()?.map { it.id }

	// Ads are requested in chunks of 10 ids; failed chunks are skipped
	private suspend fun fetchAds(conversations: List<PagedConversationModel>): List<ChatAd> = runCatching {
		// Any exception thrown during the requests discards the ads already collected and yields
		// an empty list. Otherwise requests run one after another, for example 25 distinct ids
		// make three requests of 10, 10 and 5.
		val ads = mutableListOf<ChatAd>()
		conversations
			.map { conversationModel -> conversationModel.ad.id }
			.distinct()
			.chunked(size = 10)
			.forEach { adIds ->
				externalRepository.getAds(adIds = adIds.toTypedArray()).onSuccess { ads.addAll(it) }
			}
		ads
	}.getOrDefault(emptyList())

	// Online statuses are requested in chunks of 10 ids; failed chunks are skipped
	private suspend fun fetchOnlineStatuses(conversations: List<PagedConversationModel>): List<ChatUser> = runCatching {
		val users = mutableListOf<ChatUser>()
		conversations
			.map { conversationModel -> conversationModel.respondent.id }
			.distinct()
			.chunked(size = 10)
			.forEach { userIds ->
				externalRepository.getOnlineStatuses(userIds = userIds.toTypedArray()).onSuccess { users.addAll(it) }
			}
		users
	}.getOrDefault(emptyList())

	/**
	 * Fetches a later page by passing nextUrl as the use case's adId argument.
	 */
	suspend fun fetchConversations(nextUrl: String) =
		chatConversationsUseCase(adId = nextUrl)

	suspend fun fetchConversations(filters: Array<Filter>) = chatConversationsUseCase(filters)

	suspend fun fetchBatchedData(
		conversations: List<PagedConversationModel>,
	): Pair<List<ChatUser>, List<ChatAd>> = coroutineScope {
		val onlineStatuses = lazyAsync { fetchOnlineStatuses(conversations) }
		val ads = lazyAsync { fetchAds(conversations) }
		// Both lookups are awaited before the pair is returned.
		onlineStatuses.await() to ads.await()
	}

	suspend fun fetchFilteredWithLimit(
		filter1: Filter,
		filter2: Filter,
		page: Int,
		withBatchedData: Boolean,
		onError: ((Throwable) -> Unit)?,
	): List<PagedConversationModel> {
		val conversations = mutableListOf<PagedConversationModel>()
		var nextUrl: String? = null
		// The next link is read from the first item of the page, so an empty page ends paging.
		fetchConversations(arrayOf(filter1, filter2)).fold(
			onSuccess = { result ->
				conversations.addAll(result)
				nextUrl = conversations.firstOrNull()?.next
			},
			onFailure = { e ->
				conversations.clear()
				onError?.invoke(e)
			}
		)
		// Page size is a minimum, not a cap: with page = 30 and pages of 20 items, two requests
		// return 40. Any failure clears everything and stops, so the result is empty.
		while (nextUrl != null && conversations.size < page) {
			fetchConversations(nextUrl = nextUrl).fold(
				onSuccess = { result ->
					conversations.addAll(result)
					nextUrl = result.firstOrNull()?.next
				},
				onFailure = { e ->
					nextUrl = null
					conversations.clear()
					onError?.invoke(e)
				}
			)
		}
		return if (withBatchedData) {
			updateBatchedData(conversations)
		} else {
			conversations
		}
	}

	private suspend fun updateBatchedData(
		conversations: List<PagedConversationModel>,
	): List<PagedConversationModel> {
		val (onlineStatuses, ads) = fetchBatchedData(conversations)
		// A conversation with no matching ad gets isAvailable false and a null image. It is online
		// only if a status with its respondent id is online.
		return conversations.map { conversation ->
			val ad = ads.find { conversation.ad.id == it.id }
			conversation.copy(
				ad = conversation.ad.copy(
					isAvailable = ad?.isAvailable ?: false,
				),
				isOnline = onlineStatuses.any { it.id == conversation.respondent.id && it.isOnline },
				adImageUrl = ad?.photoUrl
			)
		}
	}

	companion object
}
