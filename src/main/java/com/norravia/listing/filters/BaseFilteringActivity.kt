package com.norravia.listing.filters

/**
 * The filter screen's base: the class whose Hilt base Hilt_BaseFilteringActivity is (written, as
 * only the generated base was in the tree).
 */
abstract class BaseFilteringActivity : Hilt_BaseFilteringActivity()
