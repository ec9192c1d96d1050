package pl.velvolin.app.ad.fragment

import adextensions.isActive
import android.view.View
import app.drawable.DrawableIds
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.norravia.common.data.openapi.Ad

/*
 * The ad page's floating favourite button (AdDetailsBinding.floatingFavoriteButton, a
 * FloatingActionButton) as AdFragment drives it. Written from AdFragment's calls, with the icons
 * and the active-ad rule of AdFavoriteController (setLiked, its enabled state).
 */

/** An ad that is not active has no favourite button. */
fun FloatingActionButton.setAd(ad: Ad) {
    if (!ad.isActive) visibility = View.GONE
}

/** Filled while the ad is among the favourites. */
fun FloatingActionButton.setFavorite(isFavorite: Boolean) {
    setImageResource(if (isFavorite) DrawableIds.olx_ic_like_filled else DrawableIds.olx_ic_like_thick)
}

fun FloatingActionButton.setOnFavoriteClick(onClick: () -> Unit) {
    setOnClickListener { onClick() }
}
