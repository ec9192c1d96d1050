/*
 * Serializable lazy-load options for one slot; every field has a default, so any key may be
 * absent.
 */
package com.solrarel.advertising.baxterandroid.data.config

import kotlinx.serialization.Serializable

@Serializable
public class SlotLazyLoad(
  public val eventName: String? = null,
  public val type: String? = null,
  public val preRequest: Boolean = false,
  public val enabled: Boolean = false,
  public val distanceFromViewport: Int? = null,
)
