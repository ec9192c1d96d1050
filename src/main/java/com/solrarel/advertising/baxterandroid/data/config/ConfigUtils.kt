package com.solrarel.advertising.baxterandroid.data.config

import com.solrarel.advertising.baxterandroid.domain.rules2.evaluateCached
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Resolves the JsonElement for a given slot id from the slots JsonObject.
 * Keys of the JsonObject are comma-separated lists of pageId#containerId#slotId ids;
 * the "_" key holds the global ("_") and per-page blocks.
 * If any block is a JsonObject, returns the merge of _ (base/global), pageId, and specific slotId (highest precedence).
 */
fun JsonObject.resolveSlotElement(
  pageId: String,
  containerId: String,
  slotId: String
): JsonElement? {
  // For pageId "home", containerId "top" and slotId "s1", this is "home#top#s1".
  val targetKey = "$pageId#$containerId#$slotId"
  // Ids must match exactly after splitting on commas, so spaces prevent a match; the first
  // matching key wins.
  val foundKey = keys.firstOrNull { key ->
    val ids = key.split(",")
    ids.contains(targetKey)
  }
  val globalEl = this["_"] as? JsonObject
  val labelEl = globalEl?.get("_")
  val pageEl = globalEl?.get(pageId)
  val specificEl = foundKey?.let { this[it] }

  // If any of the blocks are objects, deep merge all
  val elements = listOfNotNull(labelEl, pageEl, specificEl)
  // One object block is enough to merge; any non-object block is then passed as null and dropped.
  if (elements.any { it is JsonObject }) {
    val merged = merge(
      labelEl as? JsonObject,
      pageEl as? JsonObject,
      specificEl as? JsonObject
    )
    return merged
  }
  // Otherwise, the most specific element wins
  return specificEl ?: pageEl ?: labelEl
}

/**
 * Picks the matching slot of the container, merges its [_, pageId, slotId] blocks
 * in the correct order and decodes the result to the given type.
 *
 */
fun <T> JsonElement.decodeSlotConfig(
  config: AdvertisingConfig?,
  pageId: String,
  containerId: String,
  params: Map<String, String>,
  deserializer: DeserializationStrategy<T>
): T? {

  val mergedJson = resolveSlotJson(config, pageId, containerId, params)
  return mergedJson?.let { it.decode(deserializer) }
}

fun JsonElement.resolveSlotJson(
  config: AdvertisingConfig?,
  pageId: String,
  containerId: String,
  params: Map<String, String>
): JsonElement? {
  val matchedSlotId = config?.let { it.findMatchingSlot(pageId, containerId, params) }
  // Null when no slot matches or the receiver is not a JsonObject.
  return matchedSlotId?.let { (this as? JsonObject)?.resolveSlotElement(pageId, containerId, it) }
}

/**
 * Returns the first slot of the container whose rule condition matches the params,
 * otherwise the last slot without a condition.
 */
fun AdvertisingConfig.findMatchingSlot(
  pageId: String,
  containerId: String,
  params: Map<String, String>
): String? {

  val pageList = containers[pageId] ?: emptyList()
  val foundContainer = pageList.find { it.id == containerId }
  val slotsList= foundContainer?.slotIds ?: emptyList()
  var matched: String? = null
  var fallback: String? = null

  for (slotId in slotsList) {
    val rule = slots.settings.rule.resolveSlotElement(
      pageId,
      containerId,
      slotId
    )?.let { it.decode(SlotRule.serializer()) }
    val cond = rule?.condition
    // Same key format as resolveSlotElement; identifies this slot to the rule cache (CachedRules.kt).
    val uniqueKey = "$pageId#$containerId#$slotId"

    // Conditioned slots are tried in order and the first true one stops the loop; otherwise the
    // last unconditioned slot is returned.
    if (!cond.isNullOrEmpty()) {
      if (cond.evaluateCached(uniqueKey, params)) {
        matched = slotId
        break
      }
    } else {
      fallback = slotId
    }
  }

  // if no match, the last slot without a condition (or null)
  return matched ?: fallback
}
