/*
 * Fetches an ad's posting status and maps it into photo state, returned inside a Result.
 */
package pl.velvolin.fragments.postad

import df0.RepositoryModule
import mg0.PhotoState

internal suspend fun fetchAddingResponse(postAdFragment: PostAdFragment, adId: String): Result<PhotoState> {
    return try {
        Result.success(RepositoryModule.mapAdding(postAdFragment.getPostingDataProvider().fetchPostingStatus(adId)))
    } catch (throwable: Throwable) {
        Result.failure(throwable)
    }
}
