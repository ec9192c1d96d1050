package com.syletia.jobs.belnevex.offers.ui

/**
 * The offers screen's base: the class whose Hilt base Hilt_BaseJobOffersActivity is (written, as
 * only the generated base was in the tree).
 */
abstract class BaseJobOffersActivity : Hilt_BaseJobOffersActivity()
