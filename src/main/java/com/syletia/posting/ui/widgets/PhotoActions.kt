package com.syletia.posting.ui.widgets

/** What the add-photo sheet's camera choice does (photoActions gives it): nowhere in the tree, written from its callers. */
interface PhotoActions {
    fun takePhoto()
}
