/*
 * Renders a compatibility widget as a column of expandable rows separated by dividers, and reports
 * a tracking event about whether compatibility content is present. OLXExpandableListCompose hands
 * fixed entries of the prebuilt sections to a part-number row, a search row and an info row. The
 * search row gets only the Compatibility items from the observable content list. A LaunchedEffect
 * runs trackCustomEvent, which keeps watching that list and re-sends the event whenever it
 * switches between empty and non-empty. Two previews build sections from four sample
 * compatibilities through CompatibilitySectionsBuilder.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.expandablelist

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.solrarel.clm.clm_android_ninja_base.Ninja
import com.norravia.motors_parts_module.infrastructure.entities.compatibility.Compatibility
import com.norravia.motors_parts_module.infrastructure.entities.compatibility.CompatibilityData
import com.norravia.motors_parts_module.view.ui.widgets.models.WidgetSpec
import compose.CollapsableState

/**
 * Requires sections to hold at least four entries, because indexes 0, 2 and 3 are read directly;
 * fewer throws IndexOutOfBoundsException, and index 1 is never rendered here. When
 * compatibilityContentList is omitted, the default expression creates a new empty list on each
 * call.
 */
@Composable
fun OLXExpandableListCompose(
    modifier: Modifier = Modifier,
    widgetSpec: WidgetSpec,
    sections: List<CollapsableSection>,
    compatibilityContentList: SnapshotStateList<Any> = mutableStateListOf(),
    trackingParameters: Map<String, Any?>,
    collapsable: CollapsableState,
    collapsableUpdate: () -> Unit,
) {

    val sectionsUi = remember(sections) {
        sections.map {
            true
        }.toMutableStateList()
    }

    // Keyed on the list instance, not its contents: adding or removing items in the same list is
    // observed inside trackCustomEvent, while passing a different instance cancels the running
    // collection and starts a new one, which sends the event again.
    LaunchedEffect(compatibilityContentList) {
        trackCustomEvent(
            "ad_compatibility_list_viewed",
            compatibilityContentList,
            trackingParameters
        )
    }
    Box(modifier = modifier, contentAlignment = Alignment.TopCenter) {
        // Rows are stacked top to bottom in a fixed order, and a Divider follows each row,
        // including the last.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            //fixed list
            OLXPartNumberExpandableRow(
                section = sections[0],
                isCollapsed = true,
                trackingParameters = trackingParameters
            )
            // The search row below receives a new state list that is rebuilt on every
            // recomposition from only the Compatibility elements of compatibilityContentList, so
            // elements of any other type are dropped. It also gets the collapsable state and the
            // caller's collapsableUpdate callback.
            Divider()
            //contracted list
            OLXSearchExpandableRow(
                section = sections[2],
                list = compatibilityContentList.filterIsInstance<Compatibility>().toMutableStateList(),
                collapsedState = collapsable,
                collapsableUpdate = collapsableUpdate,
                trackingParameters = trackingParameters
            )
            Divider()
            // Reads the same collapsable state object as the search row but receives no update
            // callback.
            OLXExpandableInfoRow(
                section = sections[3],
                collapsedState = collapsable,
                trackingParameters = trackingParameters
            )
            Divider()
        }
    }
}

/**
 * Preview starting from CollapsableState(true). No content list is passed, so the default empty
 * list applies and the tracking flag is set to "without_compatibility".
 */
@Preview(showBackground = true, name = "Contracted List")
@Composable
fun PreviewOLXContractedListCompose() {
    val widgetSpec = WidgetSpec(title = "THIS PRODUCT FITS YOUR CAR")
    val compatibilitiesData: CompatibilityData = CompatibilityData(
        compatibilities = listOf(
            Compatibility(
                engine = "2.0L l4",
                make = "Toyota",
                model = "Corolla",
                notes = "",
                fuel = "D-4D",
                trim = "serie",
                fromYear = "2002",
                toYear = "2006",
                submodel = "16",
                technicalUnit = "olej napędowy"
            ),
            Compatibility(
                engine = "2.0L l4",
                make = "i3",
                model = "BMW",
                notes = "",
                fuel = "D-4D",
                trim = "serie",
                fromYear = "2002",
                toYear = "2006",
                submodel = "16",
                technicalUnit = "olej napędowy"
            ),
            Compatibility(
                engine = "2.0L l4",
                make = "Ford",
                model = "Fiesta",
                notes = "",
                fuel = "D-4D",
                trim = "serie",
                fromYear = "2002",
                toYear = "2006",
                submodel = "16",
                technicalUnit = "olej napędowy"
            ),
            Compatibility(
                engine = "2.0L l4",
                make = "Fiat",
                model = "Ford",
                notes = "",
                fuel = "D-4D",
                trim = "serie",
                fromYear = "2002",
                toYear = "2006",
                submodel = "16",
                technicalUnit = "olej napędowy"
            )
        )
    )
    OLXExpandableListCompose(
        modifier = Modifier
            .padding(
                start = 0.dp,
                end = 0.dp,
                top = 0.dp,
                bottom = 0.dp
            ),
        widgetSpec = widgetSpec,
        sections = CompatibilitySectionsBuilder.buildSections(
            LocalContext.current,
            compatibilitiesData
        ),
        trackingParameters = mutableMapOf(),
        collapsable = CollapsableState(true),
        collapsableUpdate = {

        }
    )
}
/**
 * Same data and layout as the preview above, but it uses the no-argument CollapsableState()
 * constructor and carries the same preview name.
 */
@Preview(showBackground = true, name = "Contracted List")
@Composable
fun PreviewOLXExpandableListCompose() {
    val widgetSpec = WidgetSpec(title = "THIS PRODUCT FITS YOUR CAR")
    val compatibilitiesData: CompatibilityData = CompatibilityData(
        compatibilities = listOf(
            Compatibility(
                engine = "2.0L l4",
                make = "Toyota",
                model = "Corolla",
                notes = "",
                fuel = "D-4D",
                trim = "serie",
                fromYear = "2002",
                toYear = "2006",
                submodel = "16",
                technicalUnit = "olej napędowy"
            ),
            Compatibility(
                engine = "2.0L l4",
                make = "i3",
                model = "BMW",
                notes = "",
                fuel = "D-4D",
                trim = "serie",
                fromYear = "2002",
                toYear = "2006",
                submodel = "16",
                technicalUnit = "olej napędowy"
            ),
            Compatibility(
                engine = "2.0L l4",
                make = "Ford",
                model = "Fiesta",
                notes = "",
                fuel = "D-4D",
                trim = "serie",
                fromYear = "2002",
                toYear = "2006",
                submodel = "16",
                technicalUnit = "olej napędowy"
            ),
            Compatibility(
                engine = "2.0L l4",
                make = "Fiat",
                model = "Ford",
                notes = "",
                fuel = "D-4D",
                trim = "serie",
                fromYear = "2002",
                toYear = "2006",
                submodel = "16",
                technicalUnit = "olej napędowy"
            )
        )
    )
    OLXExpandableListCompose(
        modifier = Modifier
            .padding(
                start = 0.dp,
                end = 0.dp,
                top = 0.dp,
                bottom = 0.dp
            ),
        widgetSpec = widgetSpec,
        sections = CompatibilitySectionsBuilder.buildSections(
            LocalContext.current,
            compatibilitiesData
        ),
        trackingParameters = mutableMapOf(),
        collapsable = CollapsableState(),
        collapsableUpdate = {

        }
    )
}

/**
 * Suspends until its coroutine is cancelled. It sends one event for the list's current emptiness
 * and another each time that emptiness changes, each event carrying the tracking parameters plus a
 * compatibility_flag entry.
 */
suspend fun trackCustomEvent(
    event: String,
    contentList: SnapshotStateList<Any>,
    trackingParameters: Map<String, Any?>
) {
    // Copies the map once so the caller's map is never modified. The copy is reused for every
    // event, and its compatibility_flag is overwritten each time, which replaces any value the
    // caller supplied under that key.
    val parameters = trackingParameters.toMutableMap()
    // snapshotFlow emits the current value first and then only when it differs from the previous
    // one. For example, if the list starts empty and then gets one item, two events are sent,
    // first "without_compatibility" and then "with_compatibility". Adding a second item sends
    // nothing more, because the value stays true.
    snapshotFlow { contentList.isNotEmpty() }.collect { hasContent ->
        if (hasContent) {
            parameters["compatibility_flag"] = "with_compatibility"
        } else {
            parameters["compatibility_flag"] = "without_compatibility"
        }
        Ninja.trackEvent(event, parameters)
    }
}
