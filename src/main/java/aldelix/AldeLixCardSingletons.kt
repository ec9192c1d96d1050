package aldelix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import applyform.R
import com.norravia.design.components.IconResources
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.jobs.applyform.impl.applysuccesspage.ui.model.AldeLixHints

/**
 * Singleton composable lambdas for CV parsing cards to avoid recreation on recompositions
 */
internal object AldeLixCardSingletons {
    
    // Singleton for the initial card content lambda
    @Suppress("DEPRECATION")
    val initialCardContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // The subtitle is uppercased in code, so the resource text can keep normal casing and
            // still render in the small-caps caption style.
            Text(
                text = stringResource(R.string.jobs_asp_cv_parsing_subtitle).uppercase(),
                modifier = Modifier.padding(bottom = 4.dp),
                style = TypographyStyles.toTextStyle(
                    SmallCapsStyles.captionSmall
                )
            )
            
            // One row is drawn per AldeLixHints entry in declaration order, so adding or
            // reordering enum entries changes the card with no edit here.
            AldeLixHints.entries.forEach {
                // Each row takes the entry's title and subtitle, under the check icon the new card uses.
                AldeLixHintsRow(IconResources.olx_ic_checkbox_mark, it.titleRes, it.subtitleRes)
            }
        }
    }

    // Singleton for the action card content lambda
    val cardActionLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The upload action is a no-op here, so this card shows the layout only and tapping
            // upload does nothing.
            AldeLixInitialCard(
                onParseCvAction = { /* No-op */ }
            )
        }
    }
}
