package com.norravia.nexus.popover.carousel

/** The three steps of the popover carousel's previews. */
enum class NexusPopoverCarouselPreviewItem {
    ITEM_1,
    ITEM_2,
    ITEM_3,
}
