package gdpr

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import jobs.employerprofile.ui.GdprClauseExpandableText

/** The employer's data-protection clause under a job ad's description, when it has one (written from AdInfoSection's call). */
@Composable
fun GdprClauseSection(gdprClause: String?) {
    if (!gdprClause.isNullOrBlank()) {
        GdprClauseExpandableText(gdprClause, Modifier.padding(horizontal = 16.dp))
    }
}
