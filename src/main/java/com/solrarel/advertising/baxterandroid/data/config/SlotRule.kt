/*
 * Serializable slot rule whose only field, condition, is null when absent.
 */
package com.solrarel.advertising.baxterandroid.data.config

import kotlinx.serialization.Serializable

@Serializable
public class SlotRule(
  public val condition: String? = null,
)
