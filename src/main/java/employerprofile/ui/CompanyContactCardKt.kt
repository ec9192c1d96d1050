/*
 * Renders the company contact card on the employer profile. CompanyContactCard lays out a header,
 * then the headquarters address lines, then the contact rows, and adds a map last. It passes the
 * address pieces to CompanyHeadquarters as an ordered list and the optional contact info to
 * CompanyContact. Each optional piece is left out when its data is absent instead of showing empty
 * space.
 */
package employerprofile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.StringResources
import app.employer.CompanyContactInfo
import app.employer.CompanyHeadquarters as EmployerHeadquarters
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.bodyRegular
import com.norravia.design.core.compose.typography.bold
import com.norravia.design.core.compose.typography.captionSmallCaps
import com.syletia.jobs.design.IconWithTextRow
import com.syletia.jobs.design.JobsGoogleMapsView
import java.util.Locale

@Composable
public fun CompanyContactCard(
    headquarters: EmployerHeadquarters,
    companyContactInfo: CompanyContactInfo?,
    companyName: String?
) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Column(
            modifier = Modifier.background(tokens.colors.cardBackground).padding(24.dp)
        ) {
            // Locale.ROOT keeps the uppercased header the same on every device locale, so
            // language-specific casing rules such as the Turkish dotted i do not apply.
            Text(
                text = stringResource(StringResources.help_center_contact_us).uppercase(Locale.ROOT),
                color = tokens.colors.textSubdued,
                style = captionSmallCaps
            )
            // List order sets the display order: company name, then street, then city. Null or
            // blank entries are filtered inside CompanyHeadquarters, so a missing company name
            // just shifts the street up.
            CompanyHeadquarters(listOf(companyName, headquarters.streetAddress, headquarters.city))
            CompanyContact(companyContactInfo)
            // The map is added only when hasLocation() returns true, and its height follows from
            // the width through the 1.5 ratio. For example, a 300dp-wide map is 200dp tall.
            if (headquarters.hasLocation()) {
                JobsGoogleMapsView(
                    headquarters.location.latitude,
                    headquarters.location.longitude,
                    Modifier.fillMaxWidth().aspectRatio(1.5f).padding(top = 16.dp)
                )
            }
        }
    }
}

@Composable
public fun CompanyContact(companyContactInfo: CompanyContactInfo?) {
    // A null contact info draws nothing, not even the 16dp spacer, so the card ends right after
    // the address.
    if (companyContactInfo != null) {
        Spacer(Modifier.height(16.dp))
        // The phone row carries an 8dp bottom padding to separate it from the email row below. It
        // is shown for any non-empty phone, so a phone made only of spaces still gets a row,
        // unlike address lines.
        if (!companyContactInfo.phone.isNullOrEmpty()) {
            IconWithTextRow(
                companyContactInfo.phone,
                DrawableIds.olx_ic_call_thick,
                Modifier.padding(bottom = 8.dp)
            )
        }
        if (!companyContactInfo.email.isNullOrEmpty()) {
            IconWithTextRow(companyContactInfo.email, DrawableIds.olx_ic_at)
        }
    }
}

@Composable
public fun CompanyHeadquarters(list: List<String?>) {
    // A null contentDescription marks the icon as decorative, so accessibility services skip it
    // and read the title text instead.
    Icon(
        painter = painterResource(DrawableIds.olx_ic_home_thin),
        contentDescription = null,
        modifier = Modifier.padding(vertical = 12.dp)
    )
    Text(
        text = stringResource(StringResources.e_profile_jobs_headquarters),
        style = bold(bodyRegular)
    )
    // Blank or missing lines are skipped
    for (line in list) {
        if (!line.isNullOrBlank()) {
            Text(text = line, style = bodyRegular)
        }
    }
}
