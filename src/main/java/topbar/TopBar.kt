/*
 * A single Material TopAppBar that fills the width and takes its background colour from the design
 * tokens. It shows the jobs homepage title, and its back icon sends taps straight to onBackClick.
 */
package topbar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import resources.R
import com.norravia.design.core.compose.getTokens
import resources.StringResources

/** The jobs homepage's top bar: its title and the back arrow (written from JobsHomepageMainView's call). */
@Composable
internal fun TopBar(onBackClick: () -> Unit) {
    // The testTag gives the bar a fixed id for Compose UI tests, so whatever looks it up must use
    // the same string.
    TopAppBar(
        modifier = Modifier.fillMaxWidth().testTag("jobs_homepage_top_bar"),
        backgroundColor = getTokens().colors().background(),
        title = { Text(text = stringResource(StringResources.jobs_jh_title)) },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                // With a null contentDescription, accessibility services get no label for the
                // icon, while the IconButton around it still receives the tap.
                Icon(painter = painterResource(R.drawable.ic_back), contentDescription = null)
            }
        },
    )
}
