/*
 * Renders a compatibility card for a part listing: a fixed heading row, then a column with a
 * summary row built from the first section and a list row built from the third section, separated
 * by dividers. Sections arrive ready-made; in the previews they come from
 * PartNumberSectionBuilder.buildSections. The caller owns the collapse state and its update
 * callback, and both are passed straight through to the list row. A side effect reports a view
 * event with the compatibility content and tracking parameters whenever that content key changes.
 * The two previews use the same four sample compatibilities and differ only in how
 * CollapsableState is built.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.expandablelist.v2

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norravia.motors_parts_module.infrastructure.entities.compatibility.Compatibility
import com.norravia.motors_parts_module.infrastructure.entities.compatibility.CompatibilityData
import compose.CollapsableState
import com.norravia.design.core.compose.typography.OlxTypography


/**
 * Lays out the card and fires the viewed event. Precondition: sections must have at least three
 * entries, because it reads sections[0] and sections[2] directly and a shorter list throws
 * IndexOutOfBoundsException during composition. The modifier is applied only to the inner Box, not
 * to the outer Column or the heading row.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun OLXExpandableListComposeV3(
    modifier: Modifier = Modifier,
    emptyMessage: String,
    sections: List<CollapsableSection>,
    compatibilityContentList: SnapshotStateList<Any> = mutableStateListOf(),
    trackingParameters: MutableMap<String, Any>,
    collapsable: CollapsableState,
    collapsableUpdate: () -> Unit
) {

    // one expanded flag per section, recreated when the sections change
    val sectionExpandedStates = remember(sections) { sections.map { true }.toMutableStateList() }

    // Keyed on the content list, so the event is sent when the composable enters composition and
    // again only when the key compares unequal to the previous one; recompositions with an equal
    // key do not resend it.
    LaunchedEffect(compatibilityContentList) {
        // The same trackingParameters map is also handed to both rows below, so the event and the
        // rows see whatever keys the caller put in it.
        trackCustomEvent(
            "ad_compatibility_list_viewed",
            compatibilityContentList,
            trackingParameters
        )
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Heading row; its text is a fixed literal and is not taken from sections.
        Row(

            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ){

            // Padding of 8dp on each side and 15dp above and below adds 30dp of vertical space
            // around the heading's own line height.
            Text(
                "Payment and delivery",
                modifier = Modifier.padding(
                    start = 8.dp,
                    top = 15.dp,
                    end = 8.dp,
                    bottom = 15.dp,
                ),
                style = OlxTypography.heading(),
            )
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            ){
            // Only this Box takes the caller's modifier, so padding or size passed in affects the
            // two rows but leaves the heading untouched.
            Box(
                modifier = modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // End alignment pushes any child narrower than the column to its right edge.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End
                ) {
                    // card section - first row displaying number of compatibilities
                    FirstExpandableRowV3(Modifier, sections[0], false, trackingParameters)

                    Divider()

                    // card section - second row displaying list of all matched compatibilities
                    SecondExpandableRowV3(
                        Modifier,
                            sections[2],
                            emptyMessage,
                            compatibilityContentList,
                            collapsable,
                            collapsableUpdate,
                            trackingParameters,
                    )

                    // The trailing divider closes the card under the list row.
                    Divider()
                }
            }
        }

    }
}

/**
 * Preview with CollapsableState(true). compatibilityContentList falls back to its empty default,
 * so the viewed-event effect receives an empty list.
 */
@Preview
@Composable
fun PreviewOLXContractedListComposeV3() {
    // Four sample compatibilities fed through PartNumberSectionBuilder.buildSections so the preview shows
    // mapped sections rather than hand-built ones.
    val compatibilities = listOf(
        Compatibility(
            "Corolla",
            fromYear = "2002",
            make = "Toyota",
            fuel = "D-4D",
            trim = "serie",
            toYear = "2006",
            engine= "2.0L l4",
            technicalUnit= "olej napędowy",
            submodel= "16",
            notes= ""
        ),
        Compatibility(
            "BMW",
            fromYear = "2002",
            make = "i3",
            fuel = "D-4D",
            trim = "serie",
            toYear = "2006",
            engine= "2.0L l4",
            technicalUnit= "olej napędowy",
            submodel= "16",
            notes= ""
        ),
        Compatibility(
            "Fiesta",
            fromYear = "2002",
            make = "Ford",
            fuel = "D-4D",
            trim = "serie",
            toYear = "2006",
            engine= "2.0L l4",
            technicalUnit= "olej napędowy",
            submodel= "16",
            notes= ""
        ),
        Compatibility(
            "Ford",
            fromYear = "2002",
            make = "Fiat",
            fuel = "D-4D",
            trim = "serie",
            toYear = "2006",
            engine= "2.0L l4",
            technicalUnit= "olej napędowy",
            submodel= "16",
            notes= ""
        )
    )
    // The trailing empty lambda fills collapsableUpdate, so the update callback does nothing in
    // this preview.
    OLXExpandableListComposeV3(
        Modifier.padding(0.dp, 0.dp, 0.dp, 0.dp),
        "Didn't found your Car? \n" +
                "Contact the seller for more details.",
        sections = PartNumberSectionBuilder.buildSections(
            LocalContext.current,
            CompatibilityData(
                compatibilities = compatibilities
            )
        ),
        trackingParameters = mutableMapOf(),
        collapsable = CollapsableState(true)
    ) {}

}

/**
 * Same as the previous preview, except that CollapsableState is built with its default constructor
 * argument.
 */
@Preview
@Composable
fun PreviewOLXExpandableListComposeV3() {
    // Same four sample compatibilities as the other preview, so any visual difference comes only
    // from the collapse state.
    val compatibilities = listOf(
        Compatibility(
            "Corolla",
            fromYear = "2002",
            make = "Toyota",
            fuel = "D-4D",
            trim = "serie",
            toYear = "2006",
            engine= "2.0L l4",
            technicalUnit= "olej napędowy",
            submodel= "16",
            notes= ""
        ),
        Compatibility(
            "BMW",
            fromYear = "2002",
            make = "i3",
            fuel = "D-4D",
            trim = "serie",
            toYear = "2006",
            engine= "2.0L l4",
            technicalUnit= "olej napędowy",
            submodel= "16",
            notes= ""
        ),
        Compatibility(
            "Fiesta",
            fromYear = "2002",
            make = "Ford",
            fuel = "D-4D",
            trim = "serie",
            toYear = "2006",
            engine= "2.0L l4",
            technicalUnit= "olej napędowy",
            submodel= "16",
            notes= ""
        ),
        Compatibility(
            "Ford",
            fromYear = "2002",
            make = "Fiat",
            fuel = "D-4D",
            trim = "serie",
            toYear = "2006",
            engine= "2.0L l4",
            technicalUnit= "olej napędowy",
            submodel= "16",
            notes= ""
        )
    )
    // The builder must return at least three sections for this call to render, since the card
    // reads index 2.
    OLXExpandableListComposeV3(
        Modifier.padding(0.dp, 0.dp, 0.dp, 0.dp),
        "Didn't found your Car? \n" +
                "Contact the seller for more details.",
        sections = PartNumberSectionBuilder.buildSections(
            LocalContext.current,
            CompatibilityData(
                compatibilities = compatibilities
            )
        ),
        trackingParameters = mutableMapOf(),
        collapsable = CollapsableState()
    ) {}

}
