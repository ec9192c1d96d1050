/*
 * Shows the favorites login wall each time the given flow delivers a value; the value is ignored,
 * so any emission of any type acts as a trigger.
 */
package com.norravia.homefeed.compose.popups

import androidx.compose.runtime.Composable
import com.norravia.design.utils.LifecycleFlowCollector
import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall
import kotlinx.coroutines.flow.Flow

@Composable
fun FavoritesLoginWall(
    onFavoritesLogin: Flow<Any>,
    showFavoritesLoginWall: ShowFavoritesLoginWall
) {
    LifecycleFlowCollector(onFavoritesLogin) {
        showFavoritesLoginWall.show()
    }
}
