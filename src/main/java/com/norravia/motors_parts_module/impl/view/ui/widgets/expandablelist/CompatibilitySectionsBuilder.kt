/*
 * Turns one CompatibilityData into four collapsible sections, each titled with a localized string
 * read through the given Context. Every section refers to the same CompatibilityData instance and
 * keeps the default collapsed flag of true.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.expandablelist

import android.content.Context
import com.norravia.motors_parts_module.impl.StringResources
import com.norravia.motors_parts_module.infrastructure.entities.compatibility.CompatibilityData

internal object CompatibilitySectionsBuilder {
    fun buildSections(context: Context, compatibilityData: CompatibilityData): List<CollapsableSection> {
        // The order is OEM, donor, search list, information. Only the search-list section takes
        // compatibilityList from compatibilityData.compatibilities; the other three keep the
        // default empty state list.
        val sections = listOf(
            CollapsableSection(
                title = context.getString(StringResources.parts_compatibility_oem),
                content = compatibilityData
            ),

            CollapsableSection(
                title = context.getString(StringResources.parts_compatibility_donor),
                content = compatibilityData
            ),

            CollapsableSection(
                title = context.getString(StringResources.parts_compatibility_search_list),
                content = compatibilityData,
                compatibilityList = compatibilityData.compatibilities
            ),

            CollapsableSection(
                title = context.getString(StringResources.parts_compatibility_information),
                content = compatibilityData
            )
        )

        return sections
    }
}
