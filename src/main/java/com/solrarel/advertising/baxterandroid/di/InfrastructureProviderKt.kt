/*
 * Shared JSON settings: unknown keys are skipped, and invalid values fall back to property
 * defaults.
 */
package com.solrarel.advertising.baxterandroid.di

import kotlinx.serialization.json.Json

val json: Json = Json { //this: JsonBuilder
    ignoreUnknownKeys = true
    coerceInputValues = true
}
