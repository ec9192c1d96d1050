package icons

/* The groups of icons the saved searches draw from (written from SavedSearchItem). */

object CoreIcons

object NavigationIcons
