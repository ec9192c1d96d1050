package com.norravia.category.friendlylinks

import android.net.Uri
import com.norravia.common.category.friendlylinks.FriendlyLinksResult

/** Resolves a friendly (human-readable) listing link into the search it stands for. */
class FriendlyLinksResolverUseCase(private val api: FriendlyLinksApi) {
    suspend fun resolve(url: String): Result<FriendlyLinksResult> = runCatching {
        api.getQueryParams(Uri.parse(url).path.orEmpty().trim('/'))
    }
}
