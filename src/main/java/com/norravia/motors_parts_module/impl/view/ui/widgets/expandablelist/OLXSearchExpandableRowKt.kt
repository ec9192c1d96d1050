/*
 * Renders a collapsible compatibility section with two parts: a tappable header that logs a
 * tracking event and asks the caller to toggle, and an animated body with a search field above a
 * height-limited list of compatibility cards. The collapse state lives outside the row in
 * CollapsableState and is only read here. The search text, the focus-driven clear icon and the
 * placeholder are remembered locally in each row. On every recomposition the supplied list is
 * filtered by the search text against each item's toString, and each match is drawn by the card
 * composable. The preview functions and the sample-list builder push fixed data through the same
 * two composables.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.expandablelist

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import compose.CollapsableState
import com.solrarel.clm.clm_android_ninja_base.Ninja
import com.norravia.motors_parts_module.impl.DrawableResources
import com.norravia.motors_parts_module.impl.StringResources
import com.norravia.motors_parts_module.infrastructure.entities.compatibility.Compatibility
import com.norravia.motors_parts_module.infrastructure.entities.compatibility.CompatibilityData
import com.norravia.design.core.compose.typography.OlxTypography

/**
 * Shows one compatibility entry as a flat card whose only content is the item's toString. The text
 * is capped at 85% of the row width and aligned to the start, so the remaining width stays empty.
 */
@Composable
fun OLXCompatibilityItemCard(item: Compatibility) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        elevation = 0.dp,
    ) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 8.dp, start = 8.dp, end = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = item.toString(),
                    modifier = Modifier
                        .fillMaxWidth(0.85f)
                        .wrapContentWidth(align = Alignment.Start)
                )
            }
        }
    }
}

/**
 * A header tap calls trackEvent first and collapsableUpdate second. The row never writes
 * collapsedState, so the body appears or disappears only after the caller's update changes
 * collapsed and this row recomposes. The cards come from list alone; section supplies only the
 * header title.
 */
@Composable
fun OLXSearchExpandableRow(
    modifier: Modifier = Modifier,
    section: CollapsableSection,
    list: SnapshotStateList<Compatibility> = mutableStateListOf(),
    collapsedState: CollapsableState,
    collapsableUpdate: () -> Unit,
    trackingParameters: Map<String, Any?>,
) {
    // True while the text field has focus; it decides whether the clear icon is placed in the
    // leading slot.
    val showClearButton = remember { mutableStateOf(false) }
    // Remembered so that the requester attached to the field through focusRequester is the same
    // one the clear button later asks for focus.
    val requester = remember {
        FocusRequester()
    }
    // The query survives recompositions, and because it starts empty the filter initially keeps
    // every item.
    val searchText = remember { mutableStateOf("") }
    val select = stringResource(StringResources.parts_compatibility_select_car_search)
    // Captures the localized prompt on first composition; the clear action writes the current
    // value of select back into it.
    val placeholder = remember { mutableStateOf(select) }
    // The arrow points down while the section is collapsed and up while it is expanded, so it
    // flips whenever collapsed changes.
    val iconRes = if (collapsedState.collapsed) {
        DrawableResources.ic_arrow_down
    } else {
        DrawableResources.ic_arrow_up
    }
    // The controller can be null, which is why the Done action calls hide through a safe call.
    val localKeyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole header is the tap target. A null indication removes the press ripple, and the
        // remembered interaction source keeps one instance across recompositions.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Tracking fires before the toggle callback, so the event is sent on every
                    // tap, whether the section is opening or closing.
                    Ninja.trackEvent("ad_compatibility_click", trackingParameters)
                    collapsableUpdate()
                }
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all the space left after the 8 dp spacer and the 24 dp
            // icon, so a long title wraps rather than pushing the arrow out of the row.
            Text(
                text = section.title,
                modifier = Modifier.weight(1f),
                style = OlxTypography.sectionTitle(),
            )
            Spacer(Modifier.width(8.dp))
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }
        // The body is composed only while expanded. It fades in over 200 ms while growing and
        // fades out over 150 ms while shrinking, so closing finishes slightly faster than opening.
        AnimatedVisibility(
            visible = !collapsedState.collapsed,
            enter = fadeIn(
                animationSpec = tween(durationMillis = 200)
            ) + expandVertically(),
            exit = fadeOut(
                animationSpec = tween(durationMillis = 150)
            ) + shrinkVertically()
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .padding(
                        top = 2.dp,
                        bottom = 12.dp,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    modifier = Modifier,
                ) {
                    OutlinedTextField(
                        value = searchText.value,
                        onValueChange = {
                            searchText.value = it
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .onFocusChanged {
                                // Focus alone drives the clear icon: gaining focus shows it and
                                // losing focus hides it, whatever text is in the field.
                                showClearButton.value = it.isFocused
                            }
                            .focusRequester(requester),
                        placeholder = { Text(text = placeholder.value) },
                        leadingIcon = {
                            if (showClearButton.value) {
                                // Clearing empties the query, which lets every list item match
                                // again, and restores the placeholder. It then requests focus
                                // back, so the field stays ready for typing and the icon stays
                                // visible.
                                IconButton(onClick = {
                                    searchText.value = ""
                                    showClearButton.value = true
                                    placeholder.value = select
                                    requester.requestFocus()
                                }) {
                                    Icon(
                                        imageVector = Icons.Default.Clear,
                                        contentDescription = null,
                                    )
                                }
                            }
                        },
                        keyboardOptions = KeyboardOptions.Default.copy(
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                localKeyboardController?.hide()
                            }
                        ),
                        singleLine = true,
                        maxLines = 1,
                        colors = TextFieldDefaults.outlinedTextFieldColors(
                            backgroundColor = Color.LightGray,
                            focusedBorderColor = Color.Red,
                            unfocusedBorderColor = Color.Red,
                        ),
                    )
                }
                // The fixed 200 dp height bounds the LazyColumn. The list fills that height and
                // scrolls inside it however many items match.
                Row(
                    modifier = Modifier.height(height = 200.dp),
                ) {
                    LazyColumn(
                        modifier = Modifier.fillMaxHeight(1f),
                    ) {
                        // The filter runs on every recomposition and reads both searchText and the
                        // snapshot list, so typing or changes to the list refresh the matches.
                        // With ignoreCase set, the queries "COROLLA" and "corolla" keep the same
                        // items, and an empty query keeps all of them.
                        itemsIndexed(
                            items = list.filter {
                                // Matching uses the whole string form of an item, so text from any
                                // part of that string counts, not just one field.
                                it.toString()
                                    .contains(other = searchText.value, ignoreCase = true)
                            },
                            itemContent = { _, item ->
                                OLXCompatibilityItemCard(item)
                            },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Preview of a single card built from one fixed sample entry.
 */
@Preview
@Composable
fun PreviewOLXCompatibilityItemCard() {
    val item = Compatibility(
        model = "Corolla",
        fuel = "D-4D",
        make = "Toyota",
        trim = "serie",
        fromYear = "2002",
        toYear = "2006",
        notes = "",
        submodel = "16",
        engine = "2.0L l4",
        technicalUnit = "olej nap\u0119dowy"
    )
    OLXCompatibilityItemCard(item)
}

/**
 * Starts collapsed, so only the header with the down arrow renders. Its update callback does
 * nothing, so a tap only sends the tracking event with an empty map and the body never opens.
 */
@Preview
@Composable
fun PreviewSearchCollapsedSafetyPackageBanner() {
    val data = CompatibilityData(
        partNumber = "1231312313123",
        partName = "B\u0119bny i wirniki",
        manufacturers = "Toyota Group"
    )
    OLXSearchExpandableRow(
        section = CollapsableSection(
            title = "CAR COMPATIBILITY LIST",
            content = data
        ),
        collapsedState = CollapsableState(true),
        collapsableUpdate = {},
        trackingParameters = mutableMapOf(),
    )
}

/**
 * Starts expanded, so the search field and the list area are shown. The sample list is placed in
 * the section, while the row's list parameter keeps its default empty list, so no cards are drawn.
 */
@Preview
@Composable
fun PreviewSearchExpandedSafetyPackageBanner() {
    val data = CompatibilityData(
        partNumber = "1231312313123",
        partName = "B\u0119bny i wirniki",
        manufacturers = "Toyota Group"
    )
    OLXSearchExpandableRow(
        section = CollapsableSection(
            title = stringResource(StringResources.parts_compatibility_search_list),
            content = data,
            compatibilityList = createCompatibilityList()

        ),
        collapsedState = CollapsableState(false),
        collapsableUpdate = {},
        trackingParameters = mutableMapOf(),
    )
}

/**
 * Builds four sample entries in a snapshot-state list, so any composable reading it recomposes
 * when entries are added or removed.
 */
fun createCompatibilityList() = mutableStateListOf(
    Compatibility(
        model = "Corolla",
        fuel = "D-4D",
        make = "Toyota",
        trim = "serie",
        fromYear = "2002",
        toYear = "2006",
        notes = "",
        submodel = "16",
        engine = "2.0L l4",
        technicalUnit = "olej nap\u0119dowy"
    ),
    Compatibility(
        model = "BMW",
        fuel = "D-4D",
        make = "i3",
        trim = "serie",
        fromYear = "2002",
        toYear = "2006",
        notes = "",
        submodel = "16",
        engine = "2.0L l4",
        technicalUnit = "olej nap\u0119dowy"
    ),
    Compatibility(
        model = "Fiesta",
        fuel = "D-4D",
        make = "Ford",
        trim = "serie",
        fromYear = "2002",
        toYear = "2006",
        notes = "",
        submodel = "16",
        engine = "2.0L l4",
        technicalUnit = "olej nap\u0119dowy"
    ),
    Compatibility(
        model = "Ford",
        fuel = "D-4D",
        make = "Fiat",
        trim = "serie",
        fromYear = "2002",
        toYear = "2006",
        notes = "",
        submodel = "16",
        engine = "2.0L l4",
        technicalUnit = "olej nap\u0119dowy"
    )
)
