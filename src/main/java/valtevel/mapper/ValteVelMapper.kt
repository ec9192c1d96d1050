/*
 * Turns a ValteVelResponse into a ValteVel, mapping each data entry to an ElviRio that keeps its
 * search id.
 */
package valtevel.mapper

import com.syletia.jobs.homepage.impl.homepage.data.valtevel.model.ValteVelResponse
import app.search.history.ElviRio
import app.search.history.ValteVel

class ValteVelMapper {

    /**
     * If searchParams is null or has no "query" key, the name is empty, and if several keys match,
     * the first wins.
     */
    fun toRecentSearch(data: ValteVelResponse.Data) = ElviRio(
        searchId = data.searchId,
        // The search name comes from the "query" search parameter
        searchName = data.searchParams?.firstOrNull { it.key == "query" }?.value ?: "",
    )

    /**
     * A null data list gives an empty valteVelList rather than null.
     */
    fun toRecentSearches(valteVelResponse: ValteVelResponse) = ValteVel(
            valteVelList = valteVelResponse.data?.map { toRecentSearch(it) } ?: emptyList(),
        )

}
