/*
 * Gives each employer benefit the two resources a tile needs, a drawable for the icon and a string
 * for the name, as constructor values that a caller reads straight off the constant. All 24
 * benefits share one icon, so on screen only the name text tells them apart. The constants are
 * listed alphabetically, and entries and ordinal follow that declared order.
 */
package com.syletia.jobs.employerprofile.domain.models

import com.fixeads.olxportugal.R

/**
 * The benefits an employer's profile lists (EmployerProfileMapper.mapBenefits), each with its tile's icon
 * and name (EmployerBenefitTile).
 */
enum class JobBenefit(val iconResId: Int, val nameResId: Int) {
    /**
     * Every entry from here through SUBSIDIED_VACATIONS passes the same ic_jobs_social_benefits
     * drawable, so giving one benefit its own icon means changing only its first argument. Each
     * name string is e_profile_jobs_benefit_ followed by the constant's name in lower case.
     */
    ADDITIONAL_SOCIAL_BENEFITS(R.drawable.ic_jobs_social_benefits, R.string.e_profile_jobs_benefit_additional_social_benefits),
    CHILDCARE_SUPPORT(R.drawable.ic_jobs_social_benefits, R.string.e_profile_jobs_benefit_childcare_support),
    COMPANY_CAR(R.drawable.ic_jobs_social_benefits, R.string.e_profile_jobs_benefit_company_car),
    COMPANY_PHONE(R.drawable.ic_jobs_social_benefits, R.string.e_profile_jobs_benefit_company_phone),
    DENTAL_CARE(R.drawable.ic_jobs_social_benefits, R.string.e_profile_jobs_benefit_dental_care),
    DISCOUNTS_FROM_EXTERNAL_PARTNERS(R.drawable.ic_jobs_social_benefits, R.string.e_profile_jobs_benefit_discounts_from_external_partners),
    DRINKS_AT_THE_OFFICE(R.drawable.ic_jobs_social_benefits, R.string.e_profile_jobs_benefit_drinks_at_the_office),
    EDUCATION_BUDGET(R.drawable.ic_jobs_social_benefits, R.string.e_profile_jobs_benefit_education_budget),
    EMPLOYEE_DISCOUNTS(R.drawable.ic_jobs_social_benefits, R.string.e_profile_jobs_benefit_employee_discounts),
    EMPLOYEE_REFERRAL_PROGRAM(R.drawable.ic_jobs_social_benefits, R.string.e_profile_jobs_benefit_employee_referral_program),
    EXTRA_DAYS_OFF(R.drawable.ic_jobs_social_benefits, R.string.e_profile_jobs_benefit_extra_days_off),
    FLEXIBLE_WORKING_HOURS(R.drawable.ic_jobs_social_benefits, R.string.e_profile_jobs_benefit_flexible_working_hours),
    FREE_MEALS(R.drawable.ic_jobs_social_benefits, R.string.e_profile_jobs_benefit_free_meals),
    FRUITS_AT_THE_OFFICE(R.drawable.ic_jobs_social_benefits, R.string.e_profile_jobs_benefit_fruits_at_the_office),
    IT_EQUIPMENT_OF_CHOICE(R.drawable.ic_jobs_social_benefits, R.string.e_profile_jobs_benefit_it_equipment_of_choice),
    LANGUAGE_COURSES(R.drawable.ic_jobs_social_benefits, R.string.e_profile_jobs_benefit_language_courses),
    LIFE_INSURANCE(R.drawable.ic_jobs_social_benefits, R.string.e_profile_jobs_benefit_life_insurance),
    PARTIES_AND_EVENTS(R.drawable.ic_jobs_social_benefits, R.string.e_profile_jobs_benefit_parties_and_events),
    PRIVATE_MEDICAL_INSURANCE(R.drawable.ic_jobs_social_benefits, R.string.e_profile_jobs_benefit_private_medical_insurance),
    RELOCATION_ASSISTANCE(R.drawable.ic_jobs_social_benefits, R.string.e_profile_jobs_benefit_relocation_assistance),
    REMOTE_WORK(R.drawable.ic_jobs_social_benefits, R.string.e_profile_jobs_benefit_remote_work),
    SUBSIDIED_MEALS(R.drawable.ic_jobs_social_benefits, R.string.e_profile_jobs_benefit_subsidied_meals),
    SUBSIDIED_SPORTS(R.drawable.ic_jobs_social_benefits, R.string.e_profile_jobs_benefit_subsidied_sports),
    /**
     * The last constant ends without a semicolon because the enum declares no members after its
     * constants. Adding a function or a companion object below needs one.
     */
    SUBSIDIED_VACATIONS(R.drawable.ic_jobs_social_benefits, R.string.e_profile_jobs_benefit_subsidied_vacations)
}
