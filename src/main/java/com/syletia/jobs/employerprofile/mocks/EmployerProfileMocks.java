/*
 * Static sample data for employer-profile models, built once in a static initializer. Shared
 * pieces such as the two recruitment processes, the benefit list, the address, the contact and
 * DEFAULT_LOCATION are reused across several objects, so they must be created first.
 * employerDetailsModel copies its fields from beepTaxiProfile, and the observed-employers response
 * rebuilds the same "user_id" to "employerId" pair that userParams holds. Java runs static field
 * initializers and the static block in textual order, so any reordering must keep each value
 * defined before its first use.
 */
package com.syletia.jobs.employerprofile.mocks;

import com.syletia.jobs.employerprofile.domain.models.JobBenefit;
import com.syletia.jobs.employerprofile.impl.type.BenefitType;
import com.syletia.jobs.employerprofile.impl.type.Industry;
import com.syletia.jobs.employerprofile.publicprofile.data.model.EmployerResponse;
import com.syletia.jobs.employerprofile.publicprofile.data.model.EmployerResponseDetails;
import com.syletia.jobs.employerprofile.publicprofile.data.model.ObservedEmployersResponse;

import java.util.List;
import java.util.Map;

import json.JsonUtils;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlinx.serialization.json.JsonObject;

import app.employer.CompanyContactInfo;
import app.employer.CompanyHeadquarters;
import app.employer.EmployerFavoriteStatus;
import app.employer.EmployerProfile;
import app.employer.GeoPoint;
import app.employer.SocialLink;

import presentation.employer.EmployerProfilePresentationModel;
import presentation.employer.EmployerProfileState;

import jobs.employer.EmployerProfileDetails;
import jobs.employer.ObservedEmployerDetails;
import jobs.employer.SocialsUrls;

import employer.query.GetEmployerProfileQuery;

import recruitment.RecruitmentProcess;
import recruitment.RecruitmentStep;

import offersdomain.ProfileOrigin;

public final class EmployerProfileMocks {
    public static final EmployerProfileMocks INSTANCE = new EmployerProfileMocks();
    /**
     * Declared before the static block, so it is already set when the block reads it for the
     * address and the headquarters coordinates.
     */
    public static final GeoPoint DEFAULT_LOCATION = new GeoPoint(52.399067d, 16.93126d);
    public static final RecruitmentProcess firstProcess;
    public static final RecruitmentProcess secondProcess;
    public static final List<JobBenefit> benefitsList;
    /**
     * Lists the same nine names in the same order as benefitsList, one as BenefitType and the
     * other as JobBenefit.
     */
    public static final List<BenefitType> benefitTypes;
    public static final Map<String, String> userParams;
    public static final CompanyHeadquarters mockAddress;
    public static final CompanyContactInfo mockContact;
    public static final EmployerProfile beepTaxiProfile;
    public static final EmployerProfilePresentationModel beepTaxiDetails;
    public static final EmployerProfileState.Success beepTaxiDetailsWrapper;
    public static final EmployerProfileDetails employerDetailsModel;
    public static final EmployerResponse employerResponse;
    public static final EmployerFavoriteStatus searchIdWithFalse;
    public static final EmployerFavoriteStatus searchIdWithTrue;
    public static final ObservedEmployerDetails searchParams;
    public static final ObservedEmployersResponse observedEmployersResponse;
    /**
     * Compile-time constant, so callers get the literal 8 inlined.
     */
    public static final int TOTAL_COUNT = 8;

    static {
        // Each process holds two title and description steps, and both processes are attached to
        // the profile and to the presentation model.
        RecruitmentStep[] recruitmentProcess = {new RecruitmentStep("title 1", "description1"), new RecruitmentStep("title 2", "description2")};
        firstProcess = new RecruitmentProcess("1", "Process 1", CollectionsKt.listOf(recruitmentProcess));
        RecruitmentStep[] recruitmentProcess2 = {new RecruitmentStep("title 3", "description3"), new RecruitmentStep("title 4", "description4")};
        secondProcess = new RecruitmentProcess("2", "Process 2", CollectionsKt.listOf(recruitmentProcess2));
        benefitsList = CollectionsKt.listOf(JobBenefit.ADDITIONAL_SOCIAL_BENEFITS, JobBenefit.COMPANY_CAR, JobBenefit.CHILDCARE_SUPPORT, JobBenefit.EMPLOYEE_REFERRAL_PROGRAM, JobBenefit.DENTAL_CARE, JobBenefit.DRINKS_AT_THE_OFFICE, JobBenefit.FRUITS_AT_THE_OFFICE, JobBenefit.EMPLOYEE_DISCOUNTS, JobBenefit.EDUCATION_BUDGET);
        benefitTypes = CollectionsKt.listOf(BenefitType.ADDITIONAL_SOCIAL_BENEFITS, BenefitType.COMPANY_CAR, BenefitType.CHILDCARE_SUPPORT, BenefitType.EMPLOYEE_REFERRAL_PROGRAM, BenefitType.DENTAL_CARE, BenefitType.DRINKS_AT_THE_OFFICE, BenefitType.FRUITS_AT_THE_OFFICE, BenefitType.EMPLOYEE_DISCOUNTS, BenefitType.EDUCATION_BUDGET);
        // Single-entry map whose key and value match the JSON search parameter built below and the
        // employer id in searchParams.
        userParams = MapsKt.mapOf(TuplesKt.to("user_id", "employerId"));
        mockAddress = new CompanyHeadquarters("00-000", "city", "Region", "Street Name 0", DEFAULT_LOCATION);
        mockContact = new CompanyContactInfo("+48 900 000 000", "email@company.example");
        // The full domain profile carries a "logoUrl" logo, five social links, the nine benefits,
        // an origin with an empty list, both processes, the shared address and contact, and two
        // trailing nulls.
        beepTaxiProfile = new EmployerProfile("1", "Beep Taxi Corp S/A", "Where now meets next ",
                "Beep Taxi provides not only postal services, but also banking, insurance and logistics services. There are over 7.5 thousand outlets, agencies and branches all over the country, which are attended by both individual and business clients.\n\nIn 2021, Beep Taxi won the TOP Marka competition for the fourth time in a row, taking first place in the category of courier companies. In 2020, Beep Taxi won the title of \"Trustworthy Employer\" in the Disabled-Friendly Company category.\n\nThe strength and competitive advantage of Beep Taxi are its employees. We employ almost 70,000 people. people with various qualifications and competences, including many people from the local labor market. We give our employees the opportunity to develop through participation in training, internal recruitment and numerous competitions and project teams. Candidates can find many job offers for various positions and join our employees in the following departments: IT, marketing, HR, administration, strategy or finance and accounting.",
                "logoUrl", "At Tradeboard since April 2023", "751-1000", "Industry example", "https://www.company.example", CollectionsKt.listOf(new SocialLink.Facebook("facebook"), new SocialLink.LinkedIn("linkedin"), new SocialLink.Twitter("twitter"), new SocialLink.YouTube("youtube"), new SocialLink.Instagram("instagram")), benefitsList, new ProfileOrigin(CollectionsKt.emptyList(), null, 2, null), CollectionsKt.listOf(firstProcess, secondProcess), mockAddress, mockContact, null, null);
        // Repeats the profile text but with a null logo, and an empty list plus 0 in the positions
        // where the profile holds its origin.
        beepTaxiDetails = new EmployerProfilePresentationModel("1", "Beep Taxi Corp S/A", "Where now meets next ",
                "Beep Taxi provides not only postal services, but also banking, insurance and logistics services. There are over 7.5 thousand outlets, agencies and branches all over the country, which are attended by both individual and business clients.\n\nIn 2021, Beep Taxi won the TOP Marka competition for the fourth time in a row, taking first place in the category of courier companies. In 2020, Beep Taxi won the title of \"Trustworthy Employer\" in the Disabled-Friendly Company category.\n\nThe strength and competitive advantage of Beep Taxi are its employees. We employ almost 70,000 people. people with various qualifications and competences, including many people from the local labor market. We give our employees the opportunity to develop through participation in training, internal recruitment and numerous competitions and project teams. Candidates can find many job offers for various positions and join our employees in the following departments: IT, marketing, HR, administration, strategy or finance and accounting.",
                null, "At Tradeboard since April 2023", "751-1000", "Industry example", "https://www.company.example", CollectionsKt.listOf(new SocialLink.Facebook("facebook"), new SocialLink.LinkedIn("linkedin"), new SocialLink.Twitter("twitter"), new SocialLink.YouTube("youtube"), new SocialLink.Instagram("instagram")), benefitsList, CollectionsKt.emptyList(), 0, CollectionsKt.listOf(firstProcess, secondProcess), mockAddress, mockContact, null, null);
        beepTaxiDetailsWrapper = new EmployerProfileState.Success(beepTaxiDetails);
        // Missing headquarters parts fall back to empty strings.
        CompanyHeadquarters headquarters = beepTaxiProfile.getHeadquarters();
        // Null-safe reads; with mockAddress as the headquarters they produce "Region", "city" and
        // "00-000", so the empty-string fallbacks below are not reached.
        String region = headquarters != null ? headquarters.getRegion() : null;
        String city = headquarters != null ? headquarters.getCity() : null;
        String zipCode = headquarters != null ? headquarters.getZipCode() : null;
        // The industry is fixed rather than derived, the street "Street Name 0" is split into
        // "Street Name" and "0", and the coordinates, phone and email repeat DEFAULT_LOCATION and
        // mockContact.
        employerDetailsModel = new EmployerProfileDetails(beepTaxiProfile.getId(), beepTaxiProfile.getCompanyName(), beepTaxiProfile.getTagline(), beepTaxiProfile.getDescription(), beepTaxiProfile.getLogoUrl(), beepTaxiProfile.getCompanySize(), Industry.AGRICULTURE_FORESTRY_AND_FISHING, beepTaxiProfile.getCompanyWebsiteUrl(), new SocialsUrls("facebook", "instagram", "twitter", "linkedin", "youtube"), benefitTypes, CollectionsKt.emptyList(), new GetEmployerProfileQuery.Headquarters(city == null ? "" : city, zipCode == null ? "" : zipCode, region == null ? "" : region, "Street Name", "0", DEFAULT_LOCATION.getLat(), DEFAULT_LOCATION.getLng()), "+48 900 000 000", "email@company.example", null);
        employerResponse = new EmployerResponse(new EmployerResponseDetails(false, null, null, "2023-09-26T05:06:00Z", 7, null));
        // The true status carries the search id "searchId", while the false status below has a
        // null id.
        searchIdWithTrue = new EmployerFavoriteStatus("searchId", Boolean.TRUE);
        searchIdWithFalse = new EmployerFavoriteStatus(null, Boolean.FALSE);
        searchParams = new ObservedEmployerDetails("searchId", "employerId");
        Object companion = ObservedEmployersResponse.Companion;
        Object dataCompanion = ObservedEmployersResponse.Data.Companion;
        // Boxed counts for the single Data entry: total 10, new 5, id 1.
        Integer total = 10;
        Integer newCount = 5;
        Integer id = 1;
        // Produces the JSON object {"user_id":"employerId"}, mirroring userParams.
        Map map = MapsKt.mapOf(TuplesKt.to("user_id", JsonUtils.jsonPrimitive("employerId")));
        JsonObject jsonObject = new JsonObject(map);
        List searchParamList = CollectionsKt.listOf(new ObservedEmployersResponse.SearchParam(null, "user_id", jsonObject, null));
        ObservedEmployersResponse.SearchLabels labels = new ObservedEmployersResponse.SearchLabels(null);
        List dataList = CollectionsKt.listOf(new ObservedEmployersResponse.Data("searchId", false, false, total, newCount, id, searchParamList, labels));
        // One data entry, metadata with 1, four null links and a null final field.
        observedEmployersResponse = new ObservedEmployersResponse(dataList, new ObservedEmployersResponse.Metadata(1), new ObservedEmployersResponse.Links(null, null, null, null), null);
    }

    /**
     * Instance accessor that returns the static beepTaxiDetails field.
     */
    public final EmployerProfilePresentationModel getBeepTaxiDetails() {
        return beepTaxiDetails;
    }
}
