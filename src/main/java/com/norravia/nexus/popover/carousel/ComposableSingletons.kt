/*
 * Holds a fixed set of composable lambdas, each stored once as an internal val, that render
 * popover tooltip variants and one interactive carousel demo. The first twelve draw either a
 * single padded tooltip with fixed text or a standalone headline or icon. The tooltips differ only
 * in which optional slots they fill: previous button, title, title trailing icon, trailing content
 * or loading. The thirteenth builds one carousel state over every NexusPopoverCarouselPreviewItem
 * value and lays out three NexusPopoverCarousel entries that read their step and visibility from
 * that state. It wires buttons and the next and previous callbacks to coroutines that move that
 * state, and it reuses lambda-10, lambda-11 and lambda-12 as the bodies of the three carousel
 * entries.
 */
package com.norravia.nexus.popover.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norravia.nexus.button.NexusButton
import com.norravia.nexus.button.NexusButtonType
import com.norravia.nexus.foundations.composetheme.NexusTheme
import com.norravia.nexus.icon.NexusIcon
import com.norravia.nexus.icon.NexusIconParameters
import com.norravia.nexus.icon.NexusIconSizes
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.Navigation
import com.norravia.nexus.icons.nexusicons.navigation.ChevronRight
import com.norravia.nexus.text.NexusText

import kotlinx.coroutines.launch

/**
 * Plain holder object. Its nested object groups the lambdas for the popover carousel samples, so
 * each lambda is created once and shared by every caller.
 */
object ComposableSingletons {
    object NexusPopoverCarouselKt {
        /**
         * Baseline tooltip: always visible and never hiding, placed at the End position, with only
         * a "Got it!" next action and no title, previous action or trailing slot.
         */
        internal val `lambda-1`: @Composable () -> Unit = {
            NexusPopoverToolTipPadded(
                isVisible = true,
                shouldHide = false,
                message = "Don't lose good deals! You can prioritize conversations by selecting the contact reasons customers reached you or vice-versa.",
                position = NexusPopoverPosition.End,
                nextButton = PopoverActionParameters("Got it!"),
            )
        }
        /**
         * Standalone chevron icon tinted with the inverse global text color at the medium square
         * size. No contentDescription is passed here, unlike the icon passed inside lambda-6 and
         * lambda-10.
         */
        internal val `lambda-2`: @Composable () -> Unit = {
            NexusIcon(
                nexusIconParameters = NexusIconParameters(
                    icon = NexusIcons.Navigation.ChevronRight,
                    tint = NexusTheme.colors.textColors.textGlobalInverse,
                    size = NexusIconSizes.square.medium
                ),
            )
        }
        /**
         * Bold h2 headline labelled "Popover 1". lambda-4 and lambda-5 repeat it with "Popover 2"
         * and "Popover 3".
         */
        internal val `lambda-3`: @Composable () -> Unit = {
            NexusText(text = "Popover 1", textStyle = NexusTheme.typography.headlineTypography.h2Bold)
        }
        internal val `lambda-4`: @Composable () -> Unit = {
            NexusText(text = "Popover 2", textStyle = NexusTheme.typography.headlineTypography.h2Bold)
        }
        internal val `lambda-5`: @Composable () -> Unit = {
            NexusText(text = "Popover 3", textStyle = NexusTheme.typography.headlineTypography.h2Bold)
        }
        /**
         * Same tooltip as lambda-1 with two additions: a chevron in the trailing slot, and
         * showLoading set to true.
         */
        internal val `lambda-6`: @Composable () -> Unit = {
            NexusPopoverToolTipPadded(
                isVisible = true,
                shouldHide = false,
                message = "Don't lose good deals! You can prioritize conversations by selecting the contact reasons customers reached you or vice-versa.",
                position = NexusPopoverPosition.End,
                nextButton = PopoverActionParameters("Got it!"),
                trailing = {
                    NexusIcon(
                        nexusIconParameters = NexusIconParameters(
                            icon = NexusIcons.Navigation.ChevronRight,
                            contentDescription = null,
                            tint = NexusTheme.colors.textColors.textGlobalInverse,
                            size = NexusIconSizes.square.medium
                        ),
                    )
                },
                showLoading = true
            )
        }
        /**
         * Adds a "Back" previous action to the baseline, giving a two-action tooltip.
         */
        internal val `lambda-7`: @Composable () -> Unit = {
            NexusPopoverToolTipPadded(
                isVisible = true,
                shouldHide = false,
                message = "Don't lose good deals! You can prioritize conversations by selecting the contact reasons customers reached you or vice-versa.",
                position = NexusPopoverPosition.End,
                nextButton = PopoverActionParameters("Got it!"),
                previousButton = PopoverActionParameters("Back"),
            )
        }
        /**
         * Both actions carry the label "Got it!". The previous action is passed before the next
         * one, but the parameters are named, so the order of the arguments does not change which
         * slot each fills.
         */
        internal val `lambda-8`: @Composable () -> Unit = {
            NexusPopoverToolTipPadded(
                isVisible = true,
                shouldHide = false,
                message = "Don't lose good deals! You can prioritize conversations by selecting the contact reasons customers reached you or vice-versa.",
                position = NexusPopoverPosition.End,
                previousButton = PopoverActionParameters("Got it!"),
                nextButton = PopoverActionParameters("Got it!"),
            )
        }
        /**
         * Two-action tooltip with a "Popover 1" h2 title in the title slot.
         */
        internal val `lambda-9`: @Composable () -> Unit = {
            NexusPopoverToolTipPadded(
                isVisible = true,
                shouldHide = false,
                message = "Don't lose good deals! You can prioritize conversations by selecting the contact reasons customers reached you or vice-versa.",
                position = NexusPopoverPosition.End,
                nextButton = PopoverActionParameters("Got it!"),
                previousButton = PopoverActionParameters("Back"),
                title = {
                    NexusText(text = "Popover 1", textStyle = NexusTheme.typography.headlineTypography.h2Bold)
                },
            )
        }
        /**
         * Extends lambda-9 with a chevron in the title trailing icon slot. The carousel demo uses
         * it as the body of the ITEM_1 entry, so changes here show up in that entry too.
         */
        internal val `lambda-10`: @Composable () -> Unit = {
            NexusPopoverToolTipPadded(
                isVisible = true,
                shouldHide = false,
                message = "Don't lose good deals! You can prioritize conversations by selecting the contact reasons customers reached you or vice-versa.",
                position = NexusPopoverPosition.End,
                nextButton = PopoverActionParameters("Got it!"),
                previousButton = PopoverActionParameters("Back"),
                title = {
                    NexusText(text = "Popover 1", textStyle = NexusTheme.typography.headlineTypography.h2Bold)
                },
                titleTrailingIcon = {
                    NexusIcon(
                        nexusIconParameters = NexusIconParameters(
                            icon = NexusIcons.Navigation.ChevronRight,
                            contentDescription = null,
                            tint = NexusTheme.colors.textColors.textGlobalInverse,
                            size = NexusIconSizes.square.medium
                        ),
                    )
                },
            )
        }
        /**
         * Titled "Popover 2". It is the body of the ITEM_2 carousel entry in lambda-13.
         */
        internal val `lambda-11`: @Composable () -> Unit = {
            NexusPopoverToolTipPadded(
                isVisible = true,
                shouldHide = false,
                message = "Don't lose good deals! You can prioritize conversations by selecting the contact reasons customers reached you or vice-versa.",
                position = NexusPopoverPosition.End,
                nextButton = PopoverActionParameters("Got it!"),
                previousButton = PopoverActionParameters("Back"),
                title = {
                    NexusText(text = "Popover 2", textStyle = NexusTheme.typography.headlineTypography.h2Bold)
                },
            )
        }
        /**
         * Titled "Popover 3". It is the body of the ITEM_3 carousel entry in lambda-13.
         */
        internal val `lambda-12`: @Composable () -> Unit = {
            NexusPopoverToolTipPadded(
                isVisible = true,
                shouldHide = false,
                message = "Don't lose good deals! You can prioritize conversations by selecting the contact reasons customers reached you or vice-versa.",
                position = NexusPopoverPosition.End,
                nextButton = PopoverActionParameters("Got it!"),
                previousButton = PopoverActionParameters("Back"),
                title = {
                    NexusText(text = "Popover 3", textStyle = NexusTheme.typography.headlineTypography.h2Bold)
                },
            )
        }
        /**
         * Interactive demo. The coroutine scope and the shown-item name are remembered outside the
         * Scaffold. Coroutines launched from this scope are cancelled when this composition
         * leaves. The name starts empty, so the label reads "Item shown: " until the state first
         * reports an item.
         */
        internal val `lambda-13`: @Composable () -> Unit = {
            val coroutineScope = rememberCoroutineScope()
            var nextItemName by remember { mutableStateOf("") }
            Scaffold { contentPadding: PaddingValues ->
                val carouselState = rememberNexusPopoverCarouselState(
                    items = NexusPopoverCarouselPreviewItem.values().toList(),
                ) { item ->
                    // Keeps the name of the item currently shown
                    coroutineScope.launch {
                        // The state's callback receives the item it reports, and only that item's
                        // enum name is stored for the label below.
                        nextItemName = item.name
                    }
                }
                // Modifier order matters here. Outer padding uses the Scaffold insets and then a
                // space24 margin, both outside the scroll. The 240dp bottom padding comes after
                // verticalScroll, so it pads the scrolled content itself. That lets the last
                // carousel entry scroll up away from the bottom edge with empty space below it.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(contentPadding)
                        .padding(NexusTheme.units.themeSpacingsUnits.space24.valueType.dp)
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 240.dp),
                    verticalArrangement = Arrangement.spacedBy(NexusTheme.units.themeSpacingsUnits.space48.valueType.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Reset calls resetPopovers on the carousel state. Like every call into the
                    // state here, it is launched in the remembered scope rather than made directly
                    // from the click handler.
                    NexusButton(
                        type = NexusButtonType.SecondaryLarge("Reset!"),
                        onClick = {
                            coroutineScope.launch {
                                carouselState.resetPopovers()
                            }
                        },
                    )
                    // Jumps straight to the ITEM_1 popover through showPopover, independent of the
                    // current step.
                    NexusButton(
                        type = NexusButtonType.SecondaryLarge("Show Popover 1!"),
                        onClick = {
                            coroutineScope.launch {
                                carouselState.showPopover(NexusPopoverCarouselPreviewItem.ITEM_1)
                            }
                        },
                    )
                    // Echoes the name last passed to the state's callback. Because the name is
                    // read from state, the label recomposes whenever that callback assigns a new
                    // name.
                    NexusText(
                        text = "Item shown: $nextItemName",
                        textStyle = NexusTheme.typography.headlineTypography.h4Bold,
                    )
                    // First carousel entry. step comes from the state's step number for ITEM_1,
                    // and maxStep is the state's size over the list of all enum values.
                    // visibilityState uses !!, so this throws if the state has no entry for
                    // ITEM_1. Next and previous ignore the chip position they receive and just
                    // step the shared state.
                    NexusPopoverCarousel(
                        message = "Don't lose good deals! You can prioritize conversations by selecting the contact reasons customers reached you or vice-versa.",
                        step = carouselState.getStepNumberFor(NexusPopoverCarouselPreviewItem.ITEM_1),
                        maxStep = carouselState.size,
                        visibilityState = carouselState.getStateFor(NexusPopoverCarouselPreviewItem.ITEM_1)!!,
                        onNext = { chipPosition ->
                            coroutineScope.launch {
                                carouselState.showNextPopover()
                            }
                        },
                        onPrevious = { chipPosition ->
                            coroutineScope.launch {
                                carouselState.showPreviousPopover()
                            }
                        },
                    ) {
                        // The body reuses lambda-10 instead of an inline copy, so this entry shows
                        // the title and title trailing icon defined there.
                        `lambda-10`()
                    }
                    // Second entry, built the same way for ITEM_2. Here visibilityState is passed
                    // after the callbacks, but the arguments are named, so the order does not
                    // change behavior. The !! still throws if ITEM_2 has no state.
                    NexusPopoverCarousel(
                        message = "Don't lose good deals! You can prioritize conversations by selecting the contact reasons customers reached you or vice-versa.",
                        step = carouselState.getStepNumberFor(NexusPopoverCarouselPreviewItem.ITEM_2),
                        maxStep = carouselState.size,
                        onNext = { chipPosition ->
                            coroutineScope.launch {
                                carouselState.showNextPopover()
                            }
                        },
                        onPrevious = { chipPosition ->
                            coroutineScope.launch {
                                carouselState.showPreviousPopover()
                            }
                        },
                        visibilityState = carouselState.getStateFor(NexusPopoverCarouselPreviewItem.ITEM_2)!!,
                    ) {
                        `lambda-11`()
                    }
                    // Third entry, for ITEM_3, with the same wiring. All three entries share one
                    // state, so a next or previous call from any entry moves the same sequence.
                    NexusPopoverCarousel(
                        message = "Don't lose good deals! You can prioritize conversations by selecting the contact reasons customers reached you or vice-versa.",
                        step = carouselState.getStepNumberFor(NexusPopoverCarouselPreviewItem.ITEM_3),
                        maxStep = carouselState.size,
                        onNext = { chipPosition ->
                            coroutineScope.launch {
                                carouselState.showNextPopover()
                            }
                        },
                        onPrevious = { chipPosition ->
                            coroutineScope.launch {
                                carouselState.showPreviousPopover()
                            }
                        },
                        visibilityState = carouselState.getStateFor(NexusPopoverCarouselPreviewItem.ITEM_3)!!,
                    ) {
                        `lambda-12`()
                    }
                    // Second direct jump, placed below the entries. It shows ITEM_2 without
                    // stepping through ITEM_1, which exercises entering the sequence in the
                    // middle.
                    NexusButton(
                        type = NexusButtonType.SecondaryLarge("Show Popover 2 directly!"),
                        onClick = {
                            coroutineScope.launch {
                                carouselState.showPopover(NexusPopoverCarouselPreviewItem.ITEM_2)
                            }
                        },
                    )
                }
            }
        }
    }
}
