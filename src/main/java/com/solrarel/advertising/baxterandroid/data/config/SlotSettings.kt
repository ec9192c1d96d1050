/*
 * Serializable slot settings that keep rule, intervals and lazyLoad as raw JSON objects rather
 * than typed classes.
 */
package com.solrarel.advertising.baxterandroid.data.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
public class SlotSettings(
  public val rule: JsonObject = JsonDefaults.empty(),
  public val intervals: JsonObject = JsonDefaults.empty(),
  public val lazyLoad: JsonObject = JsonDefaults.empty(),
  public val adLabel: AdLabel = AdLabel(),
)
