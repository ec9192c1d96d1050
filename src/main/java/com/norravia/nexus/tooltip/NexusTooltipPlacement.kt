package com.norravia.nexus.tooltip

/** The side of its anchor that a Nexus tooltip opens on. */
enum class NexusTooltipPlacement {
    TOP,
    BOTTOM,
    START,
    END,
}

/** Where along that side the tooltip lines up with its anchor. */
enum class NexusTooltipAlignment {
    START,
    MIDDLE,
    END,
}
