/*
 * Lists up to six candidate-profile categories as dot-marked rows, each showing a count:
 * education, experience, skills, driving licence, language and interests. CpDataDetails passes
 * each count from CandidateProfileDetails, along with the shared isAttached flag, to
 * CpInformationsRow. That row function alone decides whether the row appears and which colours it
 * uses. The order of the calls fixes the order of the rows.
 */
package applyform.cp

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.StringIds
import app.drawable.StringResources
import applyform.graphql.CommonStrings
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.toStyle
import com.norravia.design.core.compose.typography.SmallCapsStyles
import model.CandidateProfileDetails

@Composable
internal fun CpDataDetails(
    candidateProfileDetails: CandidateProfileDetails,
    isAttached: Boolean
) {
    // Side padding of 16 dp indents the rows relative to the header, which sits inside the card's
    // 12 dp padding. The 2 dp bottom padding follows whichever row is last visible.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 2.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each call hands over one count. A category with a zero count renders nothing, so when
        // every count is zero this Column holds only its padding.
        CpInformationsRow(
            title = StringResources.cp_basic_education,
            count = candidateProfileDetails.educationCount,
            isAttached = isAttached
        )

        CpInformationsRow(
            title = StringResources.cp_basic_experience,
            count = candidateProfileDetails.experienceCount,
            isAttached = isAttached
        )

        CpInformationsRow(
            title = StringResources.cp_basic_skills,
            count = candidateProfileDetails.skillsCount,
            isAttached = isAttached
        )

        CpInformationsRow(
            title = StringResources.cp_profile_driving_licence,
            count = candidateProfileDetails.drivingLicenceCount,
            isAttached = isAttached
        )

        CpInformationsRow(
            title = StringResources.cp_profile_language,
            count = candidateProfileDetails.languageCount,
            isAttached = isAttached
        )

        CpInformationsRow(
            title = StringResources.cp_basic_interests,
            count = candidateProfileDetails.interestCount,
            isAttached = isAttached
        )
    }
}

/**
 * title is a string resource id resolved with stringResource. count controls both whether the row
 * is visible and which plural text it shows.
 */
@Composable
private fun CpInformationsRow(
    title: Int,
    count: Int,
    isAttached: Boolean,
) {
    // Rows with a zero or negative count are skipped entirely and leave no gap, because the 4 dp
    // top spacing belongs to the Row itself.
    if (count > 0) {
        // Text and icon colours switch together, using the active tokens when attached and the
        // inactive tokens otherwise.
        val textColor =  if (isAttached) tokens().text.active else tokens().text.inactive
        val iconColor = if (isAttached) tokens().icon.active else tokens().icon.inactive
        // count is passed twice: once to choose the plural form and once as the format argument.
        // For count 3, the plural form for 3 is chosen and 3 is substituted into it.
        val counter = pluralStringResource(StringIds.jobs_af_cp_information, count, count)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription makes accessibility services treat the dot as decorative.
            // The tint applies iconColor to it.
            Image(
                painter = painterResource(DrawableIds.ic_jobs_dot),
                contentDescription = null,
                colorFilter = ColorFilter.tint(iconColor),
                modifier = Modifier.size(10.dp)
            )

            Text(
                modifier = Modifier.padding(start = 4.dp),
                text = stringResource(title),
                style = SmallCapsStyles.small()
                    .toStyle()
                    .copy(color = textColor)
            )

            // The plural counter is inserted into CommonStrings.string_in_brackets_format and
            // shown after the title in caption style, with 2 dp spacing.
            Text(
                modifier = Modifier.padding(start = 2.dp),
                text = stringResource(CommonStrings.string_in_brackets_format, counter),
                style = OlxTypography.caption().copy(color = textColor)
            )
        }
    }
}
