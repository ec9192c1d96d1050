/*
 * Fetches parts from a LocationApi provider, running each call inside executeRequest. The query
 * search sets every returned part's match field before returning the Parts object, while the
 * private paged fetch passes rows per page and page number straight to fetchNearby.
 */
package com.norravia.motors_parts_module.impl.infrastructure.repository

import app.api.LocationApi
import com.norravia.motors_parts_module.impl.domain.entities.Match
import com.norravia.motors_parts_module.impl.domain.entities.Part
import com.norravia.motors_parts_module.impl.domain.entities.Parts
import com.norravia.motors_parts_module.infrastructure.repository.executeRequest

open class CarPartsRepository(private val provider: LocationApi) {

    open suspend fun getAllPartsBasedOnQuery(query: CharSequence): Parts = executeRequest {
        val parts = provider.fetchCity(query.toString())
        // every part returned for the query is flagged as a match
        parts.data.parts.forEach { it.match = Match.Companion.MatchType.MATCH.value }
        parts
    }

    private suspend fun getAllParts(rowsOfPage: Int, page: Int): List<Part> = executeRequest {
        provider.fetchNearby(rowsOfPage, page)
    }
}
