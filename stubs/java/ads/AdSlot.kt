// Stand-in for the ad-slot SDK's (Baxter) Compose slot on the job ad screen: no ad server is reachable here,
// so a slot never gets an ad and draws nothing. Only what JobAdExternalViewsHelper calls.
package ads

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The slot named [slotName] of the ad page [page]. */
class AdSlotSetup(val page: String, val slotName: String)

@Composable
@Suppress("UNUSED_PARAMETER")
fun AdSlot(setup: AdSlotSetup, modifier: Modifier = Modifier) {
}
