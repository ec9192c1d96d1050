/*
 * Handles a click on a home feed tile. It first tracks a tile_click event with the tile's campaign
 * source, its adapter position and the mapped search parameters. It then hands the tile's raw
 * search parameters to the listener as an ElviRio. Finally it navigates to search results with the
 * campaign source as an argument.
 */
package com.norravia.listing

import android.view.View
import androidx.navigation.Navigation
import com.norravia.common.parameter.ApiParameterField
import com.norravia.common.util.Tracker2
import com.norravia.homefeed.HomeFeedFragmentDirections
import com.norravia.listing.favorites.search.ElviRio
import com.norravia.listing.favorites.search.ElviRioListener
import com.norravia.listing.tile.Tile
import com.norravia.listing.tile.TileDelegate
import attributes.setAdPosition
import com.norravia.listing.SearchParam
import io.putCampaignSource
import pl.velvolin.activities.navigateSafely
import app.search.params2.addSearchParameters

class TileViewCallbackImpl(
    private val elviRioLogic: ElviRioListener,
    private val tracker: Tracker2
) : TileDelegate.TileClickListener {

    override fun onClick(v: View, position: Int, item: Tile) {
        val campaignSource = item.campaignSource
        // The mapped parameters go only to tracking. The ElviRio below is built from the
        // unmapped item.parameters.
        val params = elviRioLogic.mapSearches(item.parameters) as Map<String, ApiParameterField>
        tracker.trackEvent("tile_click") {
            putCampaignSource(campaignSource)
            setAdPosition(position)
            addSearchParameters(params)
        }
        // The listener receives the search before navigation starts.
        val elviRio = ElviRio(searchParameters = item.parameters as List<SearchParam<*>>)
        elviRioLogic.onElviRio(elviRio)
        val controller = Navigation.findNavController(v)
        // The campaign source is passed on as a navigation argument as well as being tracked.
        val action = HomeFeedFragmentDirections.actionSearchResult().apply {
            setCampaignSource(campaignSource)
        }
        controller.navigateSafely(action)
    }

}
