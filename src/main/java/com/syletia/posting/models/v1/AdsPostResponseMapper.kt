package com.syletia.posting.models.v1

import pl.velvolin.data.PostingResult

/* Makes the posting result that the posting form hands to its success screen of the service's answer to a posted offer. */
object AdsPostResponseMapper {

    fun toPostAdResult(response: AdsPostResponse): PostingResult =
        PostingResult(response.id.orEmpty(), response.status, response.categoryId, null, false)

    /** The previewed ad's answer (PostingDataProviderImpl.uploadPostingFields), read as a posted one's. */
    fun toPreviewResult(response: AdsPostResponse): PostingResult = toPostAdResult(response)
}
