/*
 * Renders the candidate's contact section as a top- and start-aligned column tagged
 * "ContactDetails". The column holds a section header, then an optional phone row and an email
 * row, each a labelled HorizontalTextLabel with 8dp vertical padding. All values come straight
 * from the supplied CandidateDetails, and the composable holds no state of its own.
 */
package com.syletia.jobs.belnevex.candidate.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import employer.applications.update.CandidateDetails
import com.syletia.jobs.belnevex.views.HorizontalTextLabel
import com.syletia.jobs.belnevex.views.SectionHeader
import resources.R

@Composable
fun PelveTiaDetailsContactView(details: CandidateDetails) {
    // Scoping the block with with(details) lets phoneNumber and email be read as bare names from
    // CandidateDetails.
    with(details) {
        Column(
            modifier = Modifier.testTag("ContactDetails"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SectionHeader(
                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                text = stringResource(R.string.ep_candidate_details_contact_with_candidate),
            )
            // phoneNumber is nullable, and a null value drops the whole row, so the email row then
            // sits directly under the header.
            phoneNumber?.let {
                HorizontalTextLabel(
                    modifier = Modifier.padding(vertical = 8.dp),
                    label = stringResource(R.string.ep_candidate_details_phone_number),
                    text = it,
                )
            }
            // The email row has no null branch and is rendered on every composition.
            HorizontalTextLabel(
                modifier = Modifier.padding(vertical = 8.dp),
                label = stringResource(R.string.ep_candidate_details_email_address),
                text = email,
            )
        }
    }
}
