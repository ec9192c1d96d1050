/*
 * Holds a badge row's root view and its description and badge child views, looked up once at
 * construction.
 */
package com.norravia.velrafen.badges

import android.view.View
import android.widget.TextView
import app.rating.Ids

internal class BadgeViewHolder(root: View) {
    val rootView = root
    val descriptionView = root.findViewById<TextView>(Ids.badgeDescription)
    val badgeView = root.findViewById<BadgeView>(Ids.badgeView)
}
