/*
 * Turns raw profile codes into localized labels through the string provider, and builds the date
 * ranges and language-picker lists the profile screens show. Code lookups resolve the code to an
 * enum and read its string resource. When there is no match or no resource, they return the raw
 * code unchanged. Range formatters pass both ends into one shared range format resource.
 */
package app.profile.support

import app.date.DateUtils
import app.drawable.StringResources
import app.resources.ProfileStrings
import common.resources.StringProvider
import com.syletia.jobs.common.candidateprofile.model.CpLanguageData
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.DrivingLicenseCategory
import com.syletia.jobs.common.candidateprofile.model.LanguageData
import com.syletia.jobs.common.candidateprofile.model.Languages
import com.syletia.jobs.common.candidateprofile.model.LanguagesProficiency
import com.syletia.jobs.common.candidateprofile.model.LanguagesProficiencyData

class ProfileLabelFormatter(
    private val stringProvider: StringProvider,
    private val dateUtils: DateUtils,
) {
    /**
     * Each proficiency entry's name goes through formatProficiency, so an entry without a
     * resolvable label is shown by its own name.
     */
    fun buildProficiencyList(): List<LanguagesProficiencyData> = LanguagesProficiency.entries.map { proficiency ->
        LanguagesProficiencyData(proficiency, formatProficiency(proficiency.name))
    }

    /**
     * Falls back to the raw input, so an unknown code such as "xx" is returned as "xx" rather than
     * failing.
     */
    fun formatLanguage(
        languageRaw: String,
    ): String = Languages.fromCode(languageRaw)?.stringRes?.let { languageLabelResId ->
        stringProvider.getString(languageLabelResId)
    } ?: languageRaw

    /**
     * The lookup uses the impl models' LanguagesProficiency, not the common model's enum imported
     * above.
     */
    fun formatProficiency(
        languageProficiencyRaw: String,
    ): String = com.syletia.jobs.candidateprofile.impl.profile.domain.models.LanguagesProficiency.fromCode(languageProficiencyRaw)?.stringRes?.let { proficiencyLabelResId ->
        stringProvider.getString(proficiencyLabelResId)
    } ?: languageProficiencyRaw

    /**
     * Builds the language choices for one row so that languages already picked in other rows are
     * not offered twice.
     */
    fun computeAvailableLanguages(
        currentCpLanguageData: CpLanguageData,
        usedCpLanguageDataList: List<CpLanguageData>,
    ): List<LanguageData> {
        // Matching is by enum name, so a used entry with no language contributes null and removes
        // nothing.
        val usedLanguages = usedCpLanguageDataList.map { it.language.language?.name }
        // Every catalogue language is labelled first and then filtered, keeping enum declaration
        // order.
        val availableLanguage = Languages.entries
            .map { language ->
                LanguageData(language, formatLanguage(language.name))
            }
            .filter { it.language?.name !in usedLanguages }
        // The current language stays selectable unless it is empty
        return if (currentCpLanguageData.language != LanguageData.empty()) {
            // If the current language is also in the used list, it was filtered out above and
            // comes back only here, at the head of the list.
            listOf(currentCpLanguageData.language) + availableLanguage
        } else {
            availableLanguage
        }
    }

    /**
     * As with languages, an unrecognised licence code is shown as the raw string.
     */
    fun formatDrivingLicense(
        drivingLicenseRaw: String,
    ): String = DrivingLicenseCategory.fromCode(drivingLicenseRaw)?.stringRes?.let { drivingLicenseLabelResId ->
        stringProvider.getString(drivingLicenseLabelResId)
    } ?: drivingLicenseRaw

    fun formatDateRange(
        fromMonth: Int,
        fromYear: Int,
        toMonth: Int?,
        toYear: Int?,
        isOngoing: Boolean,
    ): String {
        // The start is always formatted by month and year; only the end can be replaced by the
        // ongoing label.
        val from = dateUtils.formatDate(fromMonth, fromYear)
        // When ongoing, toMonth and toYear are ignored entirely.
        val to = if (isOngoing) stringProvider.getString(StringResources.cp_profile_education_ongoing)
        else dateUtils.formatDate(toMonth, toYear)
        return stringProvider.getFormattedString(
            ProfileStrings.range_format,
            from,
            to
        )
    }

    fun formatYearRange(
        fromYear: Int,
        toYear: Int?,
        isOngoing: Boolean,
    ): String {
        // A null toYear that is not ongoing renders as an empty end year.
        val to = if (isOngoing) stringProvider.getString(StringResources.cp_profile_education_ongoing)
        else toYear?.toString().orEmpty()
        // The start year is never null and is passed as its plain decimal string.
        return stringProvider.getFormattedString(
            ProfileStrings.range_format,
            fromYear.toString(),
            to
        )
    }
}
