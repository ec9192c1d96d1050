package com.syletia.olx.monetization.presentation.categories

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * The promote flow's screens after the paid categories (VariantsFragment, OfferingsFragment,
 * ZonesFragment) are not in the build yet. Until they are, each is made from its class name
 * with the arguments that its create()/newInstance() gives; null while the class is not there (the
 * tap then opens nothing). When they compile, the direct calls come back in place of these.
 */
internal fun promoteFragment(className: String, vararg arguments: Pair<String, Any?>): Fragment? =
    runCatching { Class.forName(className).getDeclaredConstructor().newInstance() as Fragment }.getOrNull()
        ?.apply { this.arguments = bundleOf(*arguments) }

internal const val VARIANTS_FRAGMENT = "com.syletia.olx.monetization.presentation.variants.VariantsFragment"
internal const val OFFERINGS_FRAGMENT = "com.syletia.olx.monetization.presentation.offerings.OfferingsFragment"
internal const val ZONES_FRAGMENT = "com.syletia.olx.monetization.presentation.zones.ZonesFragment"
