/*
 * Models a job ad for display and moves it between Android components as a Parcelable. The flags
 * internal, externalPartner and inactive are computed once at construction from externalUrl and
 * the wrapped Ad, and the contact helper reads them. writeToParcel and JobAdCreator must stay in
 * lockstep: every field is written and read in one fixed order, nullable enums carry a 0/1
 * presence marker, and JobAdFormattedDetails is written inline rather than as a parcelable.
 */
package com.syletia.jobs.common.jobad.models

import android.os.Parcel
import android.os.Parcelable
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.AdContact
import com.norravia.common.data.openapi.AdLocation
import com.norravia.common.data.openapi.AdStatus
import com.norravia.common.data.openapi.MapLocation
import com.norravia.common.data.openapi.Partner
import com.norravia.common.data.openapi.SourceType
import com.norravia.common.data.openapi.User
import com.norravia.common.data.openapi.jobad.JobAdHighlightType

data class JobAd(
    val id: String = "",
    val url: String = "",
    val title: String = "",
    val description: String? = null,
    val params: List<Parcelable> = emptyList(),
    val isBusiness: Boolean = false,
    val user: User = User(""),
    var userLogo: String? = null,
    val status: AdStatus? = null,
    val categoryId: String? = null,
    val contact: AdContact = AdContact(),
    val location: AdLocation = AdLocation(),
    val map: MapLocation = MapLocation(),
    val externalUrl: String? = null,
    var campaignSource: String? = null,
    var isPromoted: Boolean = false,
    var isMatched: Boolean = false,
    var adListSource: SourceType? = null,
    val jobAdFormattedDetails: JobAdFormattedDetails,
    val ad: Ad,
    val hasProfile: Boolean = false
) : Parcelable {

    /**
     * An ad counts as internal when it has no external URL or its partner code is an integrated
     * partner; for example, externalUrl "" gives true whatever the partner.
     */
    val internal = externalUrl.isNullOrEmpty() || Partner.isIntegratedPartner(ad.partner?.code)
    val externalPartner = !internal
    /**
     * Checks the status of the wrapped Ad, not this class's own status field.
     */
    val inactive = ad.status == AdStatus.REMOVED_BY_USER || ad.status == AdStatus.OUTDATED

    /**
     * Starts as campaignSource but is a separate var, so later changes to one do not reach the
     * other.
     */
    var resolvedCampaignSource = campaignSource

    /**
     * Uses its parameter, not the hasProfile property; true when the ad has a non-empty sub-domain
     * or the caller passes true.
     */
    fun hasDescriptionOrProfile(hasProfile: Boolean): Boolean {
        return !ad.subDomain.isNullOrEmpty() || hasProfile
    }

    fun resolveCompanyName(companyNameFromPosting: String?, companyNameFromProfile: String?): String? {
        // Returns null when the posting name is null. Otherwise a non-empty profile name wins,
        // then the user's company name, then the posting name, with an empty posting name falling
        // back to user.name; posting "", profile null and companyName null give user.name.
        return companyNameFromPosting?.let { companyFromPosting ->
            if (companyNameFromProfile.isNullOrEmpty()) {
                if (user.companyName.isNullOrEmpty()) {
                    companyFromPosting.ifEmpty { user.name }
                } else {
                    user.companyName
                }
            } else {
                companyNameFromProfile
            }
        }
    }

    fun getHighlightType(): JobAdHighlightType {
        // Promotion is checked first, so an ad both promoted and matched is PROMOTED.
        return when {
            isPromoted -> JobAdHighlightType.PROMOTED
            isMatched -> JobAdHighlightType.RECOMMENDED
            else -> JobAdHighlightType.NONE
        }
    }

    fun canBeContactedBy(currentUserId: String): Boolean {
        // Requires chat contact, an external URL that is not a form partner, no external partner,
        // and a viewer other than the ad's own user.
        return contact.isChat &&
            !Partner.isFormPartner(externalUrl) &&
            !externalPartner &&
            currentUserId != user.id
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JobAd> = JobAdCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(url)
        dest.writeString(title)
        dest.writeString(description)
        // The count goes first so the creator knows how many parcelables to read back.
        dest.writeInt(params.size)
        for (params in params) {
            dest.writeParcelable(params, flags)
        }
        dest.writeInt(if (isBusiness) 1 else 0)
        dest.writeParcelable(user, flags)
        dest.writeString(userLogo)
        // A 0/1 marker precedes the optional status name; the creator reads the marker and only
        // then the string.
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(status.name)
        }
        dest.writeString(categoryId)
        dest.writeParcelable(contact, flags)
        dest.writeParcelable(location, flags)
        dest.writeParcelable(map, flags)
        dest.writeString(externalUrl)
        dest.writeString(campaignSource)
        dest.writeInt(if (isPromoted) 1 else 0)
        dest.writeInt(if (isMatched) 1 else 0)
        if (adListSource == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(adListSource!!.name)
        }
        // Written inline instead of with writeParcelable, so reading must call
        // JobAdFormattedDetails.CREATOR directly at this same position.
        jobAdFormattedDetails.writeToParcel(dest, flags)
        dest.writeParcelable(ad, flags)
        dest.writeInt(if (hasProfile) 1 else 0)
    }

    class JobAdCreator : Parcelable.Creator<JobAd> {
        override fun createFromParcel(source: Parcel): JobAd {
            // id, url and title are read as non-null, so a null string at these positions throws
            // through !!.
            val id = source.readString()!!
            val url = source.readString()!!
            val title = source.readString()!!
            val description = source.readString()
            val paramsSize = source.readInt()
            val params = ArrayList<Parcelable>(paramsSize)
            for (i in 0 until paramsSize) {
                val param = source.readParcelable<Parcelable>(JobAd::class.java.getClassLoader())
                params.add(param!!)
            }
            val isBusiness = source.readInt() != 0
            val user = source.readParcelable<User>(JobAd::class.java.classLoader)!!
            val userLogo = source.readString()
            val status = if (source.readInt() == 0) null else AdStatus.valueOf(source.readString()!!)
            val categoryId = source.readString()
            val contact = source.readParcelable<AdContact>(JobAd::class.java.classLoader)!!
            val location = source.readParcelable<AdLocation>(JobAd::class.java.classLoader)!!
            val map = source.readParcelable<MapLocation>(JobAd::class.java.classLoader)!!
            val externalUrl = source.readString()
            val campaignSource = source.readString()
            val isPromoted = source.readInt() != 0
            val isMatched = source.readInt() != 0
            val adListSourceExists = source.readInt() != 0
            val adListSource: SourceType? = if (adListSourceExists) SourceType.valueOf(source.readString()!!) else null
            val jobAdFormattedDetails = JobAdFormattedDetails.CREATOR.createFromParcel(source)
            val ad = source.readParcelable<Ad>(JobAd::class.java.classLoader)!!
            val hasProfile = source.readInt() != 0
            return JobAd(
                id, url, title, description, params, isBusiness,
                user, userLogo, status, categoryId, contact, location,
                map, externalUrl, campaignSource, isPromoted, isMatched,
                adListSource, jobAdFormattedDetails, ad, hasProfile
            )
        }

        override fun newArray(size: Int): Array<JobAd?> {
            return arrayOfNulls(size)
        }
    }
}
