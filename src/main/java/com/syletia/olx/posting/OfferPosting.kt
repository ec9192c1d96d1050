package com.syletia.olx.posting

import kotlinx.serialization.Serializable

/**
 * An ad as the posting form edits it (PostingApi.getOfferPosting, offers/{adId}/posting-view/).
 * Written from PostingApi, its one listed user: no members yet (AddingMapper and
 * PostingDataProviderImpl, unlisted, read its category and data).
 */
@Serializable
class OfferPosting
