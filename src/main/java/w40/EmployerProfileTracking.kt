package w40

import tracking.TrackingScope

/*
 * The parameters of the employer public profile's events (written from EmployerPublicProfileTracker,
 * their only caller).
 */

fun TrackingScope.addCompanyParams(userId: String, companyId: String) {
    params["user_id"] = userId
    params["company_id"] = companyId
}

fun TrackingScope.addCompanySegment(companySegment: String) {
    params["company_segment"] = companySegment
}

fun TrackingScope.addJobOfferId(jobOfferId: String) {
    params["ad_id"] = jobOfferId
}

fun TrackingScope.addSocials(socials: List<String>) {
    params["socials"] = socials.joinToString(",")
}

fun TrackingScope.addSocialsName(socialsName: String) {
    params["social_name"] = socialsName
}
