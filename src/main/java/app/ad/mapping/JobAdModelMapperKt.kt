/*
 * Flattens a JobAd and its preformatted details into a list-row JobAdModel. The caller supplies
 * the favorite flag and, optionally, the new-on-list and internal flags, which default to false.
 */
package app.ad.mapping

import com.syletia.jobs.common.jobad.models.JobAd
import joblist.JobAdModel

fun JobAd.toJobAdModel(
    isFavoriteAd: Boolean,
    isNewOnList: Boolean = false,
    isInternal: Boolean = false
): JobAdModel = JobAdModel(
    title = this.title,
    location = this.jobAdFormattedDetails.locationText,
    salary = this.jobAdFormattedDetails.salaryText,
    contractType = this.jobAdFormattedDetails.contractTypeText,
    workingHours = this.jobAdFormattedDetails.workingHoursText,
    logo = this.userLogo,
    dateLong = this.jobAdFormattedDetails.adDateString,
    userName = this.user.name?.takeIf { name -> name.isNotEmpty() },
    params = this.params,
    highlightType = this.getHighlightType(),
    isPromoted = this.isPromoted,
    isUa = this.jobAdFormattedDetails.isUaFlag,
    isNewOnList = isNewOnList,
    isInternal = isInternal,
    hasDescription = this.hasDescriptionOrProfile(this.hasProfile),
    isFavorite = isFavoriteAd
)
