package com.norravia.ui.widget

/** Where a tooltialog opens beside its anchor; Start and End follow the anchor's layout direction. */
enum class TooltialogPosition {
    Top,
    Bottom,
    Start,
    End,
}
