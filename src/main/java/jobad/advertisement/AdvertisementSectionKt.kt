/*
 * Draws the ad slot that the caller passes in, inside a column with padding. It draws nothing
 * while the advertisement state reports the slot as hidden. The slot lambda gets a vertical
 * padding modifier to apply to itself.
 */
package jobad.advertisement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.jobad.state.JobAdAdvertisementState

@Composable
fun AdvertisementSection(
    jobAdAdvertisementState: JobAdAdvertisementState,
    baxterAd: @Composable (Modifier) -> Unit,
) {
    if (jobAdAdvertisementState.isVisible) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            baxterAd(Modifier.padding(vertical = 4.dp))
        }
    }
}
