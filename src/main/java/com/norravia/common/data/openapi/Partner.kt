package com.norravia.common.data.openapi

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Partner(
    val code: String? = null,
) : Parcelable {

    companion object {
        /**
         * Exact, case-sensitive match; null returns false.
         */
        fun isStandvirtual(externalPartnerCode: String?) = externalPartnerCode == "standvirtual"

        /** An ad brought by a partner: it has a partner code (written from AdFragment's call). */
        fun isPartner(externalPartnerCode: String?) = !externalPartnerCode.isNullOrEmpty()

        /** A partner whose ads show no phone (nothing in the tree lists them: the form partners, who take contact on their form). */
        fun isExcludedPartner(externalPartnerCode: String?) = isFormPartner(externalPartnerCode)

        /** A partner whose job ads count as internal though they carry an external URL (JobAd; nothing in the tree lists them: the form partners, as for isExcludedPartner). */
        fun isIntegratedPartner(externalPartnerCode: String?) = isFormPartner(externalPartnerCode)

        /**
         * Only these exact codes return true; null or differently cased codes return false.
         */
        fun isFormPartner(externalPartnerCode: String?) =
            when (externalPartnerCode) {
                "otomoto_pl_form",
                "otodom_pl",
                "olxpl",
                "storia",
                "autovit",
                "homsters.kz" -> true
                else -> false
            }
    }
}
