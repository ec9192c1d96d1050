package com.norravia.listing.favorites.search

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.norravia.listing.SearchParam
import com.norravia.listing.favorites.ObservedAdsApi
import com.syletia.jobs.homepage.impl.homepage.data.valtevel.model.ValteVelResponse

/**
 * The user's observed searches (users/me/observed-searches/), written from ElviRioViewModel: one
 * page, as the response carries no link to a next one. Each search parameter is kept under its
 * key with its value, and with the names the server gives them.
 */
class ElviRioPagingSource(
    private val favoritesService: ObservedAdsApi,
) : PagingSource<String, ElviRio>() {

    override fun getRefreshKey(state: PagingState<String, ElviRio>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ElviRio> =
        runCatching {
            val key = params.key
            if (key.isNullOrEmpty()) favoritesService.getValteVel() else favoritesService.getValteVelPage(key)
        }.fold(
            onSuccess = { response -> LoadResult.Page(response.data.orEmpty().map(::toElviRio), prevKey = null, nextKey = null) },
            onFailure = { LoadResult.Error(it) },
        )

    private fun toElviRio(data: ValteVelResponse.Data) = ElviRio(
        id = data.searchId,
        searchParameters = data.searchParams?.map { param ->
            SearchParam<String>(param.label, param.key, mapOf(param.key to param.value.orEmpty()), param.valueLabel)
        },
    )
}
