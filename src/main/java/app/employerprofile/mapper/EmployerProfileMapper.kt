/*
 * Converts an employer profile query result into the EmployerProfile model. buildProfile is the
 * entry point and hands each section to a private helper. Those helpers turn blank strings, empty
 * lists and absent sub-objects into null, so the model carries null rather than empty values. The
 * industry label and the member-since line are localized through stringProvider, and dateFormatter
 * reduces the join date to month and year. The class holds no mutable state beyond its two
 * injected collaborators, so one instance can serve repeated calls.
 */
package app.employerprofile.mapper

import common.resources.StringProvider
import app.drawable.StringResources
import app.employer.CompanyContactInfo
import app.employer.CompanyHeadquarters
import app.employer.EmployerProfile
import app.employer.GeoPoint
import app.employer.SocialLink
import com.syletia.jobs.employerprofile.domain.models.JobBenefit
import com.syletia.jobs.employerprofile.impl.type.BenefitType
import com.syletia.jobs.employerprofile.impl.type.Industry
import employer.query.GetEmployerProfileQuery
import offersdomain.ProfileOrigin
import jobs.employer.EmployerProfileDetails
import jobs.employer.SocialsUrls
import dates.DateFormatter
import belnevex.company.EmployerRecruitmentProcess
import belnevex.company.RecruitmentStep

class EmployerProfileMapper(
    private val stringProvider: StringProvider,
    private val dateFormatter: DateFormatter,
) {
    /**
     * Builds the profile in one pass. memberSince is formatted only when it is non-null, and
     * origin is stored unchanged as jobOffersList. The other scalar fields from details are copied
     * as they are.
     */
    fun buildProfile(
        details: EmployerProfileDetails,
        memberSince: String?,
        origin: ProfileOrigin?
    ): EmployerProfile {
        // An empty website URL becomes null. An empty recruitment process list also becomes null
        // rather than an empty list. A non-empty list is mapped entry by entry with
        // mapRecruitmentProcess, keeping its order.
        return EmployerProfile(
            id = details.employerId,
            companyName = details.companyName,
            tagline = details.tagline,
            description = details.description,
            logoUrl = details.logoUrl,
            registrationDate = memberSince?.let { formatMemberSince(it) },
            companySize = details.companySize,
            industry = industryName(details.industry),
            companyWebsiteUrl = details.companyWebsiteUrl?.takeIf { it.isNotEmpty() },
            socials = mapContactItems(details.socialsUrls),
            benefits = mapBenefits(details.benefits),
            jobOffersList = origin,
            employerRecruitmentProcesses = details.recruitmentProcess?.takeIf { it.isNotEmpty() }?.map { mapRecruitmentProcess(it) },
            headquarters = mapWorkplace(details.headquarters),
            contactInfo = mapAddress(details.phone, details.email),
            bannerUrl = details.bannerUrl,
        )
    }

    /**
     * Returns null when the query has no headquarters. A missing zip code or region becomes "",
     * while city is passed through as given. The street address always joins name and number with
     * one space, so missing parts leave that space behind: name "Main" with a null number gives
     * "Main ", and both null give " ".
     */
    private fun mapWorkplace(headquarters: GetEmployerProfileQuery.Headquarters?): CompanyHeadquarters? {
        return headquarters?.let {
            CompanyHeadquarters(
                zipCode = it.zipCode ?: "",
                city = it.city,
                region = it.region ?: "",
                streetAddress = "${it.streetName ?: ""} ${it.streetNumber ?: ""}",
                location = toGeoPoint(it.lat, it.lng),

                )
        }

    }

    /**
     * Each missing coordinate falls back to 0.0 on its own. A headquarters with neither lat nor
     * lng therefore still gets the point (0.0, 0.0), never a null location.
     */
    private fun toGeoPoint(lat: Double?, lng: Double?) =
        GeoPoint(latitude = lat ?: 0.0, longitude = lng ?: 0.0)

    /**
     * Unlike the other helpers this one is public; buildProfile calls it once for each non-empty
     * recruitment process. The id and name are copied directly, and the steps keep their query
     * order.
     */
    fun mapRecruitmentProcess(recruitmentProcess: GetEmployerProfileQuery.Recruitment) =
        EmployerRecruitmentProcess(
            id = recruitmentProcess.id,
            name = recruitmentProcess.name,
            steps = mapRecruitmentSteps(recruitmentProcess.steps)
        )

    /**
     * Each step keeps only its title and description. The output list has the same length and
     * order as the input.
     */
    private fun mapRecruitmentSteps(steps: List<GetEmployerProfileQuery.Step>) =
        steps.map { RecruitmentStep(it.title, it.description) }

    /**
     * dateFormatter renders the raw date with the pattern "MMMM yyyy", a full month name plus a
     * four-digit year. The result is then inserted as the argument of a localized "since" string
     * resource.
     */
    private fun formatMemberSince(memberSince: String): String =
        stringProvider.getFormattedString(
            StringResources.user_on_olx_since,
            dateFormatter.format(memberSince, "MMMM yyyy")
        )

    /**
     * Adds at most one link per network, in the fixed order Facebook, LinkedIn, Twitter, YouTube,
     * Instagram, skipping null and "" URLs. For example, only linkedInUrl "x" set gives
     * [LinkedIn("x")]. When nothing qualifies it returns null instead of an empty list.
     */
    private fun mapContactItems(socials: SocialsUrls): List<SocialLink>? {
        val list = mutableListOf<SocialLink>()
        socials.facebookUrl?.takeIf { it.isNotEmpty() }?.let { list.add(SocialLink.Facebook(it)) }
        socials.linkedInUrl?.takeIf { it.isNotEmpty() }?.let { list.add(SocialLink.LinkedIn(it)) }
        socials.twitterUrl?.takeIf { it.isNotEmpty() }?.let { list.add(SocialLink.Twitter(it)) }
        socials.youtubeUrl?.takeIf { it.isNotEmpty() }?.let { list.add(SocialLink.YouTube(it)) }
        socials.instagramUrl?.takeIf { it.isNotEmpty() }?.let { list.add(SocialLink.Instagram(it)) }
        return list.takeIf { it.isNotEmpty() }
    }

    /**
     * Contact info exists only when at least one of phone or email is non-empty. Both values are
     * then passed on exactly as received, so the other one may still be null or "". For example,
     * phone "" and email "a@b" give CompanyContactInfo("", "a@b").
     */
    private fun mapAddress(phone: String?, email: String?): CompanyContactInfo? {
        return if (phone?.isNotEmpty() == true || email?.isNotEmpty() == true)
            CompanyContactInfo(phone, email) else null
    }

    /**
     * Unknown benefit types are skipped; an empty result maps to null
     */
    internal fun mapBenefits(community: List<BenefitType>?) =
        community?.map { benefitType ->
            when (benefitType) {
                BenefitType.REMOTE_WORK -> JobBenefit.REMOTE_WORK
                BenefitType.FLEXIBLE_WORKING_HOURS -> JobBenefit.FLEXIBLE_WORKING_HOURS
                BenefitType.EXTRA_DAYS_OFF -> JobBenefit.EXTRA_DAYS_OFF
                BenefitType.CHILDCARE_SUPPORT -> JobBenefit.CHILDCARE_SUPPORT
                BenefitType.ADDITIONAL_SOCIAL_BENEFITS -> JobBenefit.ADDITIONAL_SOCIAL_BENEFITS
                BenefitType.SUBSIDIED_VACATIONS -> JobBenefit.SUBSIDIED_VACATIONS
                BenefitType.SUBSIDIED_SPORTS -> JobBenefit.SUBSIDIED_SPORTS
                BenefitType.SUBSIDIED_MEALS -> JobBenefit.SUBSIDIED_MEALS
                BenefitType.PARTIES_AND_EVENTS -> JobBenefit.PARTIES_AND_EVENTS
                BenefitType.LANGUAGE_COURSES -> JobBenefit.LANGUAGE_COURSES
                BenefitType.EDUCATION_BUDGET -> JobBenefit.EDUCATION_BUDGET
                BenefitType.LIFE_INSURANCE -> JobBenefit.LIFE_INSURANCE
                BenefitType.DRINKS_AT_THE_OFFICE -> JobBenefit.DRINKS_AT_THE_OFFICE
                BenefitType.FRUITS_AT_THE_OFFICE -> JobBenefit.FRUITS_AT_THE_OFFICE
                BenefitType.FREE_MEALS -> JobBenefit.FREE_MEALS
                BenefitType.PRIVATE_MEDICAL_INSURANCE -> JobBenefit.PRIVATE_MEDICAL_INSURANCE
                BenefitType.DENTAL_CARE -> JobBenefit.DENTAL_CARE
                BenefitType.COMPANY_PHONE -> JobBenefit.COMPANY_PHONE
                BenefitType.COMPANY_CAR -> JobBenefit.COMPANY_CAR
                BenefitType.IT_EQUIPMENT_OF_CHOICE -> JobBenefit.IT_EQUIPMENT_OF_CHOICE
                BenefitType.EMPLOYEE_DISCOUNTS -> JobBenefit.EMPLOYEE_DISCOUNTS
                BenefitType.DISCOUNTS_FROM_EXTERNAL_PARTNERS -> JobBenefit.DISCOUNTS_FROM_EXTERNAL_PARTNERS
                BenefitType.RELOCATION_ASSISTANCE -> JobBenefit.RELOCATION_ASSISTANCE
                BenefitType.EMPLOYEE_REFERRAL_PROGRAM -> JobBenefit.EMPLOYEE_REFERRAL_PROGRAM
                // Returning null here lets filterNotNull drop unknown entries. Input order and
                // duplicates are otherwise kept. A null input, or a list holding only UNKNOWN__,
                // ends as null. The when has no else branch, so a new BenefitType constant needs
                // its own branch before this compiles.
                BenefitType.UNKNOWN__ -> null
            }
        }?.filterNotNull().takeIf { it?.isNotEmpty() == true }

    /**
     * Always yields a label, never null, because every Industry value and null map to some string
     * resource.
     */
    private fun industryName(industry: Industry?): String {
        val resId = when (industry) {
            Industry.AGRICULTURE_FORESTRY_AND_FISHING -> StringResources.e_profile_jobs_industry_agriculture
            Industry.ARTS_MEDIA_AND_ENTERTAINMENT -> StringResources.e_profile_jobs_industry_media
            Industry.AUTOMOTIVE -> StringResources.e_profile_jobs_industry_automotive
            Industry.CONSTRUCTION -> StringResources.e_profile_jobs_industry_construction
            Industry.EDUCATION -> StringResources.e_profile_jobs_industry_education
            Industry.ENERGY_MINING_AND_UTILITIES -> StringResources.e_profile_jobs_industry_energy
            Industry.FINANCIAL_SERVICES -> StringResources.e_profile_jobs_industry_finance
            Industry.GOVERNMENT_AND_PUBLIC_ADMINISTRATION -> StringResources.e_profile_jobs_industry_public
            Industry.HEALTH_AND_BEAUTY -> StringResources.e_profile_jobs_industry_health_and_beauty
            Industry.HEALTHCARE -> StringResources.e_profile_jobs_industry_healthcare
            Industry.HUMANRESOURCES_AND_RECRUITMENT -> StringResources.e_profile_jobs_industry_hr
            Industry.INFORMATION_TECHNOLOGY -> StringResources.e_profile_jobs_industry_it
            Industry.INSURANCE -> StringResources.e_profile_jobs_industry_insurance
            Industry.LEGAL_SERVICES -> StringResources.e_profile_jobs_industry_legal
            Industry.MAINTENANCE_SERVICES -> StringResources.e_profile_jobs_industry_maintenance
            Industry.MANAGEMENT_AND_CONSULTING -> StringResources.e_profile_jobs_industry_consulting
            Industry.MANUFACTURING -> StringResources.e_profile_jobs_industry_manufacturing
            Industry.MARKETING -> StringResources.e_profile_jobs_industry_marketing
            Industry.NONPROFIT_AND_NGOS -> StringResources.e_profile_jobs_industry_non_profit
            Industry.PHARMACEUTICAL_AND_BIOTECHNOLOGY -> StringResources.e_profile_jobs_industry_pharmacy
            Industry.REAL_ESTATE -> StringResources.e_profile_jobs_industry_real_estate
            Industry.RESTAURANTS_AND_FOOD_SERVICE -> StringResources.e_profile_jobs_industry_food
            Industry.RETAIL_AND_WHOLESALE -> StringResources.e_profile_jobs_industry_retail
            Industry.TELECOMMUNICATIONS -> StringResources.e_profile_jobs_industry_telecommunication
            Industry.TOURISM -> StringResources.e_profile_jobs_industry_tourism
            Industry.TRANSPORTATION_AND_LOGISTICS -> StringResources.e_profile_jobs_industry_transportation
            Industry.CARE -> StringResources.e_profile_jobs_industry_care
            Industry.ENVIRONMENTAL_PROTECTION -> StringResources.e_profile_jobs_industry_environmental_protection
            Industry.SECURITY -> StringResources.e_profile_jobs_industry_security

            // A missing industry and one the schema did not recognise share the same unknown
            // label, so the two cases look alike downstream.
            null, Industry.UNKNOWN__ -> StringResources.e_profile_jobs_industry_unknown
        }
        // The resource is resolved on every call through stringProvider, so the text follows
        // whatever locale that provider uses at mapping time.
        return stringProvider.getString(resId)
    }
}
