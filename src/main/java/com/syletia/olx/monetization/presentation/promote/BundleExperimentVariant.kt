package com.syletia.olx.monetization.presentation.promote

/** How the bundles' benefit is put (the bundle experiment's variants), as VasesFragment chooses it. */
enum class BundleExperimentVariant { CONTROL, PERCENT, TIMES, VIEWS }
