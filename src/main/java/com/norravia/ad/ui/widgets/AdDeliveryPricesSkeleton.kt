package com.norravia.ad.ui.widgets

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable

/** The delivery prices' loading placeholder: a shimmer over the box it is given. */
@Composable
internal fun BoxWithConstraintsScope.AdDeliveryPricesSkeleton() = AdDeliveryPricesSingletons.lambda1(this)
