package com.syletia.olx.jobs.details

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.ads.JobAdTextFormatter
import com.fixeads.olxportugal.R
import com.norravia.common.data.openapi.Ad

/**
 * A job ad's employment type and contract (the "type" and "contract" parameters, which the ad preview leaves out of its
 * tags); a missing one is hidden.
 */
class JobDetailsViewHolder(root: View) {
    private val type: TextView = root.findViewById(R.id.jobType)
    private val contract: TextView = root.findViewById(R.id.jobContract)

    fun bind(ad: Ad) {
        val country = type.context.getString(R.string.country_code)
        type.show(JobAdTextFormatter.getTypeLabel(ad, type.context, country))
        contract.show(JobAdTextFormatter.getAgreementLabel(ad, contract.context, country))
    }

    private fun TextView.show(label: String?) {
        text = label
        isVisible = !label.isNullOrEmpty()
    }
}
