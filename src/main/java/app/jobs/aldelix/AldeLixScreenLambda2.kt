/*
 * Provides a composable lambda that renders a padded column holding a CV-parsing heading and a
 * smaller hint beneath it, both start-aligned and read from string resources.
 */
package app.jobs.aldelix

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import app.drawable.R

internal val AldeLixScreenLambda2: @Composable () -> Unit = {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(
            text = stringResource(R.string.jobs_cv_parsing_title),
            textAlign = TextAlign.Start,
            style = HeadingStyles.Heading3
        )
        // The 8dp top padding separates the hint from the heading, on top of the column's 16dp
        // padding on every side.
        Text(
            text = stringResource(R.string.jobs_cv_parsing_hint),
            modifier = Modifier.padding(top = 8.dp),
            textAlign = TextAlign.Start,
            style = OlxTypography.BodySmall
        )
    }
}
