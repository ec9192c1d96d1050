package com.norravia.myads.impl.actions.myads

/** A mark on an entry of an ad's actions menu that changes how it is drawn (see ActionsDropDown). */
enum class MyAdsActionLabel {
    /** "Add specializations": a badge on the menu and a tag after the entry's text. */
    SPECIALIZATIONS,
}
