/*
 * Binds candidate-profile models (salary, location, applications, attachments, settings, profile
 * sections) to Android views through top-level and extension functions that set text, colours,
 * checked and enabled flags, scroll flags and click handlers. The functions share no state: each
 * reads only its arguments and the view's context, and hands formatting to AdapterFactory,
 * DateFormatUtils and the model enums' fromCode and fromLabel lookups. Chips are matched back to
 * model values by turning their displayed label into a code, so a label's text and its enum
 * mapping must agree. setOnOrderSelectedListener and getSelectedOrderApplicationList form a
 * two-way spinner binding. Attachment views either start a DownloadManager download or ask the
 * caller to refresh stale links.
 */
@file:JvmName("CandidateProfileBindingsKt")

package com.syletia.jobs.candidateprofile.impl.utils

import android.app.DownloadManager
import android.content.Context
import android.graphics.Paint
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.InverseBindingListener

import bindings.setLinkText
import bindings.setVisible
import uikit.ColorIds
import app.drawable.DrawableIds
import app.drawable.StringResources
import app.jobs.model.CandidateProfileLocation
import app.jobs.model.CandidateProfileSalary

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.chip.Chip
import com.norravia.common.extensions.fromHtml
import com.syletia.jobs.candidateprofile.impl.CandidateProfileIcons
import com.syletia.jobs.candidateprofile.impl.CandidateProfileStrings
import com.syletia.jobs.candidateprofile.impl.LastApplicationQuery
import com.syletia.jobs.candidateprofile.impl.LayoutIds
import com.syletia.jobs.candidateprofile.impl.ViewIds
import com.syletia.jobs.candidateprofile.impl.applyform.domain.models.JobsAttachment
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.ContractType
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.DrivingLicenseCategory
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.JobApplicationStatus
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.JobsApplication
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.Languages
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.LanguagesProficiency
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.OrderApplicationList
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.SalaryCurrency
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.SalaryPeriodType
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.SalaryType
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.WorkingHoursType
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileDrivingLicenseCategory
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileNotificationFrequency
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileVisibility

import java.time.OffsetDateTime
import java.util.Locale

import model.PreferencesUiState
import profile.ProfilePageFragment
import profile.SettingsPageFragment

/**
 * Two-way binding hook for the order spinner. Spinner positions must follow OrderApplicationList's
 * ordinal order, because the listener fires only when the picked position differs from the bound
 * value's ordinal. Selecting the bound value again therefore stays silent. A null bound value has
 * a null ordinal, so every selection fires.
 */
fun setOnOrderSelectedListener(spinner: Spinner, orderApplicationList: OrderApplicationList?, listener: InverseBindingListener){
    spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
            if (orderApplicationList?.ordinal != pos){
                listener.onChange()
            }
        }

        override fun onNothingSelected(adapterView: AdapterView<*>) {
        }
    }

}

/**
 * Reverse half of the binding: maps the selected label back to an enum through fromLabel. The cast
 * needs the spinner's items to be Strings and an item to be selected; a null or non-String item
 * fails the cast.
 */
fun getSelectedOrderApplicationList(spinner: Spinner): OrderApplicationList? {
    return OrderApplicationList.fromLabel(spinner.context, spinner.selectedItem as String)
}

/**
 * Nothing is set when the lower bound is null, so the view keeps its previous text. With from 3000
 * and to 5000 the amount becomes both values joined by the dash format; with to null it is just
 * the formatted 3000. The period name is resolved through SalaryPeriodType.fromCode, and a null
 * period passes null to it.
 */
fun TextView.setSalaryText(salary: CandidateProfileSalary) {
    val salaryFrom = salary.from
    val salaryTo = salary.to

    if (salaryFrom != null) {
        var salaryText = AdapterFactory.formatSalary(salaryFrom)

        if (salaryTo != null) {
            salaryText = context.getString(
                CandidateProfileStrings.separation_dash_format,
                AdapterFactory.formatSalary(salaryFrom),
                AdapterFactory.formatSalary(salaryTo)
            )
        }

        val period = salary.period
        val periodDisplayName =
            AdapterFactory.getSalaryPeriodText(context, SalaryPeriodType.fromCode(period?.name))

        // The amount text goes through fromHtml before being placed into the format, and the
        // period's display name is lowercased with Locale.ROOT so the result does not depend on
        // the device locale.
        text = context.getString(
            CandidateProfileStrings.salary_recommendation_text_format,
            salaryText.fromHtml(),
            SalaryCurrency.displayName(salary.currency),
            periodDisplayName.lowercase(Locale.ROOT)
        )
    }
}

/**
 * Period and type are turned into enum constants by upper-casing their toString and calling
 * valueOf. A name with no matching constant throws IllegalArgumentException. A null details object
 * leaves the text unchanged.
 */
fun TextView.setSalaryDetails(salaryDetails: PreferencesUiState.SalaryDetails?, showType: Boolean) {
    if (salaryDetails != null) {
        val period = salaryDetails.period.toString().uppercase()
        val periodDisplayName = AdapterFactory.getSalaryPeriodText(context, SalaryPeriodType.valueOf(period), true)

        val type = salaryDetails.type.toString().uppercase()
        // With showType false this is null, and the last format argument becomes an empty string
        // instead of the type name.
        val salaryTypeDisplayName =
            AdapterFactory.getSalaryTypeText(context, SalaryType.valueOf(type)).takeIf { showType }

        text = context.getString(
            CandidateProfileStrings.salary_text_format,
            AdapterFactory.formatSalary(salaryDetails.amount),
            SalaryCurrency.displayName(salaryDetails.currency),
            periodDisplayName,
            salaryTypeDisplayName ?: ""
        )
    }
}

/**
 * The text is shown only when summary, skills and languages are all null. A null profile counts as
 * empty and also shows it.
 */
fun TextView.setContentVisibility(profile: ProfilePageFragment?) {
    val allDataIsEmpty = profile?.summary == null && profile?.skills == null && profile?.languages == null

    visibility = if (allDataIsEmpty) View.VISIBLE else View.GONE
}

/**
 * Applies a position only when it is non-null and the adapter is an ArrayAdapter. The position is
 * not range-checked here.
 */
fun Spinner.setSpinnerSelection(position: Int?) {
    if (position != null) {
        if (adapter is ArrayAdapter<*>) {
            setSelection(position)
        }
    }
}

/**
 * Looks up the value's index in the adapter. A value the adapter does not hold gives -1 from
 * getPosition, and that is passed to setSelection as is.
 */
fun Spinner.setSpinnerSelectionByValue(value: String?) {
    if (value != null) {
        if (adapter is ArrayAdapter<*>) {
            setSelection((adapter as ArrayAdapter<String>).getPosition(value))
        }
    }
}

/**
 * Rebuilds the view's current text with a clickable "click here" part, so the text must already be
 * set before this runs. LinkMovementMethod is what lets the clickable span receive touches.
 */
fun TextView.setClickableLinkText(listener: View.OnClickListener?) {
    val clickHere = resources.getString(StringResources.cp_profile_click_here)
    text = AdapterFactory.createClickableText(context, text.toString(), clickHere, listener)
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setWorkingHoursText(workingHoursType: String) {
    // An unknown code returns before assignment and leaves the previous text in place.
    text = context.getString(WorkingHoursType.fromCode(workingHoursType)?.stringRes ?: return)
}

/**
 * If index is past the end of the list, the chip keeps the text it already had, and that text is
 * still used for matching below.
 */
fun Chip.setWorkingHoursChip(workingHoursTexts: List<String>, index: Int, userWorkingHoursType: List<String?>?, workingHoursCountryCode: String) {
    if (workingHoursTexts.size >= index+1) {
        text = workingHoursTexts[index]
    }
    if (userWorkingHoursType == null) {
        isChecked = false
        return
    }
    // The label is mapped back to a code for the given country. When no code is found, isChecked
    // is left as it was.
    WorkingHoursType.fromLabel(context, text.toString(), workingHoursCountryCode)?.value?.let {
        isChecked = userWorkingHoursType.contains(it)
    }
}

/**
 * Teal background while no visibility has been chosen yet, grey once one is set.
 */
fun CardView.setCardBackgroundForSettings(settings: SettingsPageFragment?) {
    setCardBackgroundColor(
        if (settings?.visibility == null) {
            ContextCompat.getColor(context, ColorIds.olx_teal_bg_light)
        } else {
            ContextCompat.getColor(context, ColorIds.olx_grey2_opaque)
        }
    )
}

/**
 * No visibility: the description is emptied and hidden. Otherwise one of two descriptions is
 * shown, depending on whether visibility is forEmployersToWhomApplied.
 */
fun TextView.setVisibilityDescription(settings: SettingsPageFragment?) {
    if (settings?.visibility == null) {
        text = resources.getString(StringResources.empty)
        setVisible(false)
    } else {
        // settings is smart-cast to non-null here because the null case was handled above.
        if (settings.visibility == CandidateProfileVisibility.forEmployersToWhomApplied) {
            text = resources.getText(StringResources.cp_basic_visibility_on_description).toString()
            setVisible(true)
        } else {
            text = resources.getText(StringResources.cp_basic_visibility_off_description).toString()
            setVisible(true)
        }
    }
}

/**
 * Picks a prompt when no visibility is set, or one of two labels otherwise. The label is
 * HTML-decoded and underlined; OR-ing the flag keeps the paint's other flags.
 */
fun TextView.setVisibilityLabel(settings: SettingsPageFragment?) {
    val visibilityResId =
        when {
            settings?.visibility == null -> StringResources.cp_basic_set_who
            settings.visibility == CandidateProfileVisibility.forEmployersToWhomApplied -> StringResources.cp_basic_visibility_all
            else -> StringResources.cp_basic_visibility_you
        }
    text = resources.getText(visibilityResId).toString().fromHtml()
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

/**
 * A null application leaves the text unchanged. createdAt must be an ISO offset date-time, or
 * OffsetDateTime.parse throws DateTimeParseException.
 */
fun TextView.setLastApplicationDate(locale: Locale, latestApplication: LastApplicationQuery.LatestApplication?) {
    if (latestApplication != null) {
        text = resources.getString(
            StringResources.cp_ma_last_application_date,
            DateFormatUtils.formatDate(context, locale, OffsetDateTime.parse(latestApplication.createdAt))
        )
    }
}

/**
 * City "A" with district "B" is joined through the dash format; without a district the text is
 * just "A".
 */
fun TextView.setLocationText(location: CandidateProfileLocation) {
    text = if (location.districtName != null) {
        context.getString(
            CandidateProfileStrings.separation_dash_format,
            location.cityName,
            location.districtName
        )
    } else {
        location.cityName
    }
}

/**
 * Card colour comes straight from the status's backgroundColorRes.
 */
fun CardView.setStatusCardColor(jobApplicationStatus: JobApplicationStatus) {
    setCardBackgroundColor(ContextCompat.getColor(context, jobApplicationStatus.backgroundColorRes))
}

/**
 * Label and text colour both come from the status's resources, so card and text stay consistent
 * for the same status.
 */
fun TextView.setStatusTextAndColor(jobApplicationStatus: JobApplicationStatus) {
    setText(jobApplicationStatus.labelRes)
    setTextColor(ContextCompat.getColor(context, jobApplicationStatus.textColorRes))
}

/**
 * For MEETING_SCHEDULED the title carries the interview date and time. Every other non-null status
 * shows its title resource with no arguments.
 */
fun TextView.setApplicationStatusText(dateLocale: Locale, jobApplicationStatus: JobApplicationStatus?, interviewDate: String?) {
    if (jobApplicationStatus == null) {
        // No employer status yet (every new application): no status text.
        text = null
    } else if (jobApplicationStatus == JobApplicationStatus.MEETING_SCHEDULED) {
        if (interviewDate != null) {
            // A malformed date becomes null here rather than throwing, and that null is what the
            // date and time formatters receive.
            val interviewDateFormatted = runCatching { OffsetDateTime.parse(interviewDate) }.getOrNull()

            val statusText = context.getString(
                jobApplicationStatus.titleRes,
                DateFormatUtils.formatDate(context, dateLocale, interviewDateFormatted),
                DateFormatUtils.formatTime(context, dateLocale, interviewDateFormatted)
            )

            text = statusText
        } else {
            // Without the interview's date the title's placeholders have nothing to show: the status's label.
            setText(jobApplicationStatus.labelRes)
        }
    } else {
        setText(jobApplicationStatus.titleRes)
    }
}

/**
 * Three cases: not attached, CV attached, or an attach prompt. Only the prompt case, with no CV
 * and not marked not-attached, leaves the view clickable and enabled.
 */
fun TextView.setAttachmentText(jobsApplication: JobsApplication) {
    var message: CharSequence
    val clickable = !jobsApplication.hasCv() && !jobsApplication.isNotAttached
    if (jobsApplication.isNotAttached) {
        message = context.getString(StringResources.cp_ma_not_attached)
    } else {
        message =
            context.getString(if (jobsApplication.hasCv()) StringResources.cp_ma_attached else StringResources.cp_ma_attach_cp).fromHtml()
    }
    text = message
    isClickable = clickable
    isEnabled = clickable
}

/**
 * Picks a message by priority: underlined CV file name, else the cover letter text, else an attach
 * prompt or a not-attached notice. It then adds a download handler only for a usable CV.
 */
fun TextView.bindAttachmentView(
    jobsApplication: JobsApplication,
    attachmentsRefreshClick: (JobsApplication) -> Unit,
) {
    // Reset first, so that only the branches below can make the view clickable.
    isClickable = false
    val name = jobsApplication.cvAttachment?.fileName
    val message =
        if (name != null && name.isNotBlank()) {
            jobsApplication.cvAttachment?.let {
                context.getString(
                    CandidateProfileStrings.underline_text,
                    it.fileName
                )
            } ?: context.getString(StringResources.my_cv)
        } else {
            if (jobsApplication.coverLetter?.isNotEmpty() == true) {
                jobsApplication.coverLetter ?: context.getString(StringResources.my_cv)
            } else {
                // Reached only when there is no named CV and no non-empty cover letter. The prompt
                // with a clickable view is used unless the application is marked not attached.
                if (jobsApplication.coverLetter?.isNotEmpty() == true
                    || !jobsApplication.isNotAttached
                ) {
                    isClickable = true
                    context.getString(StringResources.cp_ma_attach_cv)
                } else {
                    context.getString(StringResources.cp_ma_not_attached)
                }
            }
        }
    // Every branch's message is HTML-decoded, which keeps the underline markup from
    // underline_text.
    text = message.fromHtml()

    val isNotAttached = jobsApplication.isNotAttached
    val cvAttachment = jobsApplication.cvAttachment

    // A handler is added only for a CV that exists, is not marked not-attached and has a non-blank
    // name.
    if (cvAttachment != null && !isNotAttached && !cvAttachment.fileName.isBlank()) {
        isClickable = true
        setOnClickListener {
            // Links older than 30 minutes are refreshed before downloading
            if (System.currentTimeMillis() - cvAttachment.downloadedAt > 1800000L) {
                attachmentsRefreshClick(jobsApplication)
            } else {
                // Downloads through the system DownloadManager, sending jwtToken unchanged as the
                // Authorization header and titling the notification with the file name. If the
                // service is not a DownloadManager, enqueue is skipped.
                val downloadManager = this.context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
                val downloadUri = Uri.parse(cvAttachment.jwtFileUrl)
                val request = DownloadManager.Request(downloadUri)
                request.addRequestHeader("Authorization", cvAttachment.jwtToken)
                request.setTitle(cvAttachment.fileName)
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                downloadManager?.enqueue(request)
            }
        }
    }
}

/**
 * For any language code other than "ru" the disclaimer string is used without arguments. For "ru"
 * it is filled with two country-specific link strings, for "ua" or "kz" only. Any other country
 * leaves the text unchanged.
 */
fun TextView.setDisclaimerText(disclaimerLanguageCode: String, disclaimerCountryCode: String) {
    if (disclaimerLanguageCode != "ru") {
        val text = context.getString(StringResources.cp_profile_disclaimer_text)
        setLinkText(text)
    } else {
        if (disclaimerCountryCode == "ua") {

            val text = context.getString(StringResources.cp_profile_disclaimer_text,
                context.getString(CandidateProfileStrings.disclaimerUARUFirstLink),
                context.getString(CandidateProfileStrings.disclaimerUARUSecondLink))
            setLinkText(text)
        }
        else if (disclaimerCountryCode == "kz"){

            val text = context.getString(StringResources.cp_profile_disclaimer_text,
                context.getString(CandidateProfileStrings.disclaimerKZRUFirstLink),
                context.getString(CandidateProfileStrings.disclaimerKZRUSecondLink))
            setLinkText(text)
        }
    }
}


/**
 * An unknown contract code returns early and keeps the previous text.
 */
fun TextView.setContractTypeText(contractType: String) {
    text = context.getString(ContractType.fromCode(contractType)?.stringRes ?: return)
}

/**
 * Same pattern as the working-hours chip: the label for the index, or else the chip's existing
 * text, is mapped to a contract code for the country and checked if the user's list contains it.
 */
fun Chip.setContractTypeChip(contractTypeTexts: List<String>, index: Int, userContractType: List<String?>?, contractCountryCode: String) {
    if (contractTypeTexts.size >= index+1) {
        text = contractTypeTexts[index]
    }
    if (userContractType == null) {
        isChecked = false
        return
    }
    ContractType.fromLabel(context, text.toString(), contractCountryCode)?.value?.let { contractType ->
        isChecked = userContractType.contains(contractType)
    }
}


/**
 * A null or unparseable date string reaches formatDate as null instead of throwing.
 */
fun TextView.setFormattedDate(locale: Locale, dateString: String?) {
    val date = dateString?.runCatching {
        OffsetDateTime.parse(this)
    }?.getOrNull()
    text = DateFormatUtils.formatDate(context, locale, date)
}


/**
 * Licence labels are mapped back without a country code. The chip is checked when any user
 * category's rawValue equals the mapped value, and left as it was when the label has no mapping.
 */
fun Chip.setDrivingLicenceChip(
    userLicenceCategory: List<CandidateProfileDrivingLicenseCategory>?,
    index: Int,
    drivingLicenceTexts: List<String>
) {

    if (drivingLicenceTexts.size >= index+1) {
        text = drivingLicenceTexts[index]
    }

    if (userLicenceCategory == null) {
        isChecked = false
    } else {
        DrivingLicenseCategory.fromLabel(context, text.toString())?.value?.let { value ->
            val isSelected = userLicenceCategory.find { it.rawValue == value }
            isChecked = isSelected != null
        }
    }
}

/**
 * These three text setters return early on an unknown code, leaving the old text. Language names
 * are also trimmed of surrounding whitespace.
 */
fun TextView.setDrivingLicenceText(drivingLicenseCategory: CandidateProfileDrivingLicenseCategory) {
    text = context.getString(DrivingLicenseCategory.fromCode(drivingLicenseCategory.rawValue)?.stringRes ?: return)
}

fun TextView.setLanguageProficiency(language: ProfilePageFragment.ActionItem) {
    text = context.getString(LanguagesProficiency.fromCode(language.proficiency.rawValue)?.stringRes ?: return)
}

fun TextView.setLanguageName(language: ProfilePageFragment.ActionItem) {
    text = Languages.fromCode(language.language.rawValue)?.stringRes?.let { context.getString(it) }?.trim() ?: return
}

/**
 * When isOngoing is set, the "ongoing" text replaces the formatted end month and year after the
 * dash.
 */
fun TextView.setExperiencePeriod(experienceLocale: Locale, experienceData: ProfilePageFragment.ExperienceData) {
    val ongoingText = context.getString(StringResources.cp_profile_education_ongoing)

    // Each date is formatted as its month and year.
    val startYear = DateFormatUtils.formatMonthYear(experienceLocale, experienceData.startMonth, experienceData.startYear)
    val endYear = DateFormatUtils.formatMonthYear(experienceLocale, experienceData.endMonth, experienceData.endYear)

    val formattedPeriod = context.getString(CandidateProfileStrings.separation_dash_format, startYear, if (experienceData.isOngoing) ongoingText else endYear)

    text = formattedPeriod
}

fun TextView.setEducationPeriod(education: ProfilePageFragment.ExperienceData) {
    // The formatter takes years before months: start year, end year, start month, end month.
    val formatedDate = DateFormatUtils.formatEducationPeriod(context, education.startYear, education.endYear, education.startMonth, education.endMonth)

    text = formatedDate
}

/**
 * Enabled only when a saved visibility exists and differs from the notification visibility. Saved
 * A against current A disables the button; saved A against current B or null enables it.
 */
fun Button.setVisibilityButtonEnabled(savedVisibility: CandidateProfileVisibility?, notificationVisibility: CandidateProfileVisibility?) {
    val isSaveButtonEnabled = savedVisibility != null && notificationVisibility != savedVisibility

    isEnabled = isSaveButtonEnabled
}

fun Button.setSaveButtonEnabled(
    notificationSelectedChoice: CandidateProfileNotificationFrequency?,
    notificationSelectedSecondChoice: CandidateProfileNotificationFrequency?,
    candidateProfileSettings: SettingsPageFragment
) {
    val choices = candidateProfileSettings.notifications
    // At least one choice must be non-null, and either choice must differ from the stored email or
    // push value. With stored email X and push Y, choices X and null enable the button, because
    // null differs from Y.
    val isSaveButtonEnabled = (notificationSelectedChoice != null || notificationSelectedSecondChoice != null) &&
            (choices?.email != notificationSelectedChoice || choices?.push != notificationSelectedSecondChoice)

    isEnabled = isSaveButtonEnabled
}

/**
 * An ongoing education shows the "ongoing" text after the dash instead of endYear.
 */
fun TextView.setEducationText(education: ProfilePageFragment.EducationItem) {
    val endActionText =
        if (education.isOngoing) {
            context.getString(StringResources.cp_profile_education_ongoing)
        } else {
            education.endYear
        }
    text = context.getString(CandidateProfileStrings.separation_dash_format, education.startYear.toString(), endActionText)
}

fun TextView.setPersonName(profile: ProfilePageFragment?) {
    val firstName = profile?.details?.firstName
    val lastName = profile?.details?.lastName
    text = resources.getString(CandidateProfileStrings.name_format, firstName, lastName)
}

/**
 * Only null falls back to the "not completed" text; an empty string is shown as is.
 */
fun TextView.setTextOrNotCompleted(text: String?) {
    setText(text ?: this.resources.getString(StringResources.cp_not_completed))
}

/**
 * Padding is only cleared, for the complete avatar. This call never restores it.
 */
fun ImageView.setAvatarImage(isProfileComplete: Boolean) {
    setImageResource(
        if (isProfileComplete) {
            CandidateProfileIcons.ic_candidate_profile_avatar_complete
        } else {
            DrawableIds.olx_ic_user_profile_anon
        },
    )
    if (isProfileComplete) {
        setPadding(0, 0, 0, 0)
    }
}

/**
 * Any value other than true, including null, turns scrolling off. The cast requires the toolbar's
 * parent to be an AppBarLayout. Setting layoutParams again makes the new flags take effect.
 */
fun setCollapsingScrollFlags(collapsingToolbarLayout: CollapsingToolbarLayout, isHeaderView: Boolean?) {
    val params = collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams

    when (isHeaderView) {
        true -> params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        else -> params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
    }

    collapsingToolbarLayout.layoutParams = params
}

fun inflateAttachments(layout: LinearLayout, inflateAttachments: JobsApplication, onAttachmentsRefreshClick: () -> Unit) {
    val inflater = LayoutInflater.from(layout.context)
    // Cleared first so that binding again does not duplicate rows. Each attachment then gets one
    // inflated row, created without attaching and added at the end.
    layout.removeAllViews()
    inflateAttachments.attachments.forEach { attachment: JobsAttachment ->
        val itemView = inflater.inflate(LayoutIds.item_attachment_details_list, layout, false)

        val filenameTextView = itemView.findViewById<TextView>(ViewIds.filenameTextView)

        // Attachments marked not attached show a plain name with no click handler. The others get
        // an underlined link that refreshes or downloads, as for the CV.
        if(inflateAttachments.isNotAttached) {
            filenameTextView.text = attachment.fileName
        } else {
            val message = layout.context.getString(
                CandidateProfileStrings.underline_text,
                attachment.fileName
            )
            filenameTextView.setLinkText(message)
            itemView.setOnClickListener {
                // Links older than 30 minutes are refreshed before downloading
                if (System.currentTimeMillis() - attachment.downloadedAt > 1800000L) {
                    // Unlike bindAttachmentView, this refresh callback takes no argument, so the
                    // caller must know which application to refresh.
                    onAttachmentsRefreshClick()
                } else {
                    val downloadManager =
                        layout.context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
                    val downloadUri = Uri.parse(attachment.jwtFileUrl)
                    val request = DownloadManager.Request(downloadUri)
                    request.addRequestHeader(
                        "Authorization",
                        attachment.jwtToken
                    )
                    request.setTitle(attachment.fileName)
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                    downloadManager?.enqueue(request)
                }
            }
        }

        layout.addView(itemView)
    }
}
