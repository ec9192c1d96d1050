/*
 * Renders the last-refreshed string unchanged in secondary-coloured body text, wrapping to at most
 * two lines; any formatting of the time is up to the caller.
 */
package listing.jobad.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography

@Composable
fun JobAdPostingInfo(lastRefreshedTime: String) {
    Text(
        text = lastRefreshedTime,
        style = OlxTypography.body().copy(
            color = getTokens().texts().secondary(),
        ),
        maxLines = 2,
    )
}
