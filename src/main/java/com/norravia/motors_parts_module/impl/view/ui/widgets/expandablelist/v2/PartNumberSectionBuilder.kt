/*
 * Turns one CompatibilityData into four CollapsableSection values, each titled from its own string
 * resource and each left collapsed by default. All four share the same content object. Only the
 * third, search-list section also gets the data's compatibilities as its list; the other three
 * keep the default empty state list.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.expandablelist.v2

import android.content.Context

import com.norravia.motors_parts_module.impl.StringResources
import com.norravia.motors_parts_module.infrastructure.entities.compatibility.CompatibilityData

internal object PartNumberSectionBuilder {

    fun buildSections(context: Context, compatibilityData: CompatibilityData): List<CollapsableSection> {
        val oemPnSection = CollapsableSection(
            title = context.getString(StringResources.parts_compatibility_oem),
            content = compatibilityData
        )
        val donorPnSection = CollapsableSection(
            title = context.getString(StringResources.parts_compatibility_donor),
            content = compatibilityData
        )
        val searchListSection = CollapsableSection(
            title = context.getString(StringResources.parts_compatibility_search_list),
            content = compatibilityData,
            compatibilityList = compatibilityData.compatibilities
        )
        val infoPnSection = CollapsableSection(
            title = context.getString(StringResources.parts_compatibility_information),
            content = compatibilityData
        )
        // Callers receive the sections in this order, so moving an entry here moves it on screen.
        return listOf(
            oemPnSection,
            donorPnSection,
            searchListSection,
            infoPnSection
        )
    }
}
