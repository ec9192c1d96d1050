package com.syletia.olx.jobs.details

import android.view.View
import android.widget.TextView
import com.fixeads.olxportugal.R
import com.norravia.common.data.openapi.Ad

/** The seller's row of the ad preview: the company's or the user's name. */
class UserDetailsViewHolder(root: View) {
    private val name: TextView = root.findViewById(R.id.userName)

    fun bind(ad: Ad) {
        name.text = ad.user.companyName ?: ad.user.name
    }
}
