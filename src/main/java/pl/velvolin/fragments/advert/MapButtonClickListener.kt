/*
 * Sends clicks on the view with id IdRes.btnMap to a MapOnClickListener built from the stored
 * activity, ad and tracker; other clicks do nothing.
 */
package pl.velvolin.fragments.advert

import android.app.Activity
import android.view.View
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import resources.IdRes

class MapButtonClickListener(
    private val activity: Activity,
    private val ad: Ad,
    private val tracker: Tracker2
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (view.id) {
            // A new MapOnClickListener is created on every click.
            IdRes.btnMap -> MapOnClickListener(activity, ad, tracker).onClick(view)
        }
    }
}
