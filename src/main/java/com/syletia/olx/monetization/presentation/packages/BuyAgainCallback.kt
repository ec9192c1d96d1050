package com.syletia.olx.monetization.presentation.packages

/** A package's "buy again": its packet, mega package and zone, whether it is still active, and the product to preselect. */
typealias BuyAgainCallback = (packetId: String, megaPackageId: String?, zoneId: String?, isActive: Boolean, preferredProductId: String?) -> Unit
