/*
 * Renders a fixed stack of collapsible rows (part number, a compatibility list with an empty
 * message, and a compatibility info row), separated by dividers and built from a prebuilt section
 * list, and sends a "viewed" event to Ninja tracking. Rows are picked from the section list by
 * fixed index. The lower two rows share one CollapsableState. A LaunchedEffect runs
 * trackCustomEvent, which keeps watching the content list and sends a new event each time the list
 * switches between empty and non-empty.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.expandablelist.v2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import compose.CollapsableState
import com.solrarel.clm.clm_android_ninja_base.Ninja
import com.norravia.motors_parts_module.infrastructure.entities.compatibility.Compatibility
import com.norravia.motors_parts_module.infrastructure.entities.compatibility.CompatibilityData

@Composable
fun OLXExpandableListComposeV2(
    modifier: Modifier = Modifier,
    emptyMessage: String,
    sections: List<CollapsableSection>,
    compatibilityContentList: SnapshotStateList<Any> = mutableStateListOf(),
    trackingParameters: MutableMap<String, Any?>,
    collapsable: CollapsableState,
    collapsableUpdate: () -> Unit
) {
    val listOfVisibleSections = remember(sections) {
        sections.map { true }.toMutableStateList()
    }
    // Keyed on the list object, not its contents, so the effect restarts only when a different
    // list instance is passed; changes to the contents are picked up inside trackCustomEvent.
    LaunchedEffect(compatibilityContentList) {
        trackCustomEvent("ad_compatibility_list_viewed",compatibilityContentList,trackingParameters)
    }
    Box(modifier = modifier) {
        Column {
            val partNumberIndex = 0
            // Fixed indexes 0, 2 and 3 mean sections must hold at least four entries, or this
            // throws IndexOutOfBoundsException; the entry at index 1 is never shown.
            val partNumberSection = sections[partNumberIndex]
            // Always starts collapsed and does not follow the collapsable state shared by the rows
            // below.
            OLXPartNumberExpandableRowV2(
                section = partNumberSection,
                isCollapsed = true,
                trackingParameters = trackingParameters
            )
            Divider()

            val searchSectionIndex = 2
            // Gets the collapse state and its update callback, so toggling here updates the state
            // the info row below also reads.
            SecondExpandableRowV3(
                section = sections[searchSectionIndex],
                emptyMessage = emptyMessage,
                list = compatibilityContentList,
                collapsedState = collapsable,
                collapsableUpdate =  collapsableUpdate,
                trackingParameters = trackingParameters
            )
            Divider()

            val compatibilitectionIndex = 3
            // Reads the same collapsable state but gets no update callback.
            OLXExpandableInfoRowV2(
                section = sections[compatibilitectionIndex],
                collapsedState = collapsable,
                trackingParameters  = trackingParameters
            )
            Divider()
        }
    }
}

@Preview(
    showBackground = true, backgroundColor = -0x1
)
@Composable
fun PreviewOLXExpandableListCompose() {
    // Neither preview passes compatibilityContentList, so the default empty list is used and the
    // tracked flag is "without_compatibility".
    val list = listOf(
            Compatibility("Corolla", null, "Toyota", "D-4D", "serie", "2002", "2006", null, "", "16", "2.0L l4", "olej napędowy"),
            Compatibility("BMW", null, "i3", "D-4D", "serie", "2002", "2006", null, "", "16", "2.0L l4", "olej napędowy"),
            Compatibility("Fiesta", null, "Ford", "D-4D", "serie", "2002", "2006", null, "", "16", "2.0L l4", "olej napędowy"),
            Compatibility("Ford", null, "Fiat", "D-4D", "serie", "2002", "2006", null, "", "16", "2.0L l4", "olej napędowy")
    )
    OLXExpandableListComposeV2(
        modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 0.dp),
        emptyMessage ="Didn't found your Car? \nContact the seller for more details." ,
        sections = PartNumberSectionBuilder.buildSections(
LocalContext.current, CompatibilityData(null, null, null, list)),
        trackingParameters = mutableMapOf(),
        collapsable= CollapsableState(),
        collapsableUpdate={}
    )
}

@Preview(
    showBackground = true, backgroundColor = -0x1
)
@Composable
fun PreviewOLXContractedListCompose() {
    val list = listOf(
        Compatibility("Corolla", null, "Toyota", "D-4D", "serie", "2002", "2006", null, "", "16", "2.0L l4", "olej napędowy"),
        Compatibility("BMW", null, "i3", "D-4D", "serie", "2002", "2006", null, "", "16", "2.0L l4", "olej napędowy"),
        Compatibility("Fiesta", null, "Ford", "D-4D", "serie", "2002", "2006", null, "", "16", "2.0L l4", "olej napędowy"),
        Compatibility("Ford", null, "Fiat", "D-4D", "serie", "2002", "2006", null, "", "16", "2.0L l4", "olej napędowy")
    )
    // Matches the preview above except that CollapsableState(true) is passed.
    OLXExpandableListComposeV2(
        modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 0.dp),
        emptyMessage ="Didn't found your Car? \nContact the seller for more details." ,
        sections = PartNumberSectionBuilder.buildSections(
LocalContext.current, CompatibilityData(null, null, null, list)),
        trackingParameters = mutableMapOf(),
        collapsable= CollapsableState(true),
        collapsableUpdate={}
    )
}

// Tracks the event with a flag telling whether any compatibility content is present.
suspend fun trackCustomEvent(
    eventName: String,
    compatibilityContentList: SnapshotStateList<Any>,
    trackingParameters: Map<String, Any?>
) {
    // Works on a copy, so the caller's map never gets the flag; this one copy is reused for every
    // emission, and the flag key is overwritten each time.
    val localTrackingParameters = trackingParameters.toMutableMap()
    // The flow block reads the list's emptiness, so a new emission follows whenever the list
    // changes between empty and non-empty.
    snapshotFlow { compatibilityContentList.isNotEmpty() }.collect { hasContent ->
        if (hasContent) {
            localTrackingParameters.put("compatibility_flag", "with_compatibility")
        } else {
            localTrackingParameters.put("compatibility_flag", "without_compatibility")
        }
        // snapshotFlow skips consecutive equal values. For example, a list that goes from empty to
        // 1 item and then to 5 items sends two events, "without_compatibility" then
        // "with_compatibility". collect never returns, so this runs until the effect is cancelled.
        Ninja.trackEvent(eventName,localTrackingParameters)
    }
}
