/*
 * Turns the view's compatibility data into a sectioned list, one header per model followed by its
 * children as items. refresh pushes that list to the view after clearing the old items and setting
 * up the recycler view.
 */
package com.norravia.motors_parts_module.impl.view.presenter

import com.norravia.motors_parts_module.impl.CompatibilityDialogFragment
import compatibility.CompatibilityModel
import compatibility.ListSection
import compatibility.ListSection.SectionHeader
import compatibility.ListSection.SectionItem

open class PartsListPresenter(val view: CompatibilityDialogFragment) {

  private fun toPartItems(compatibilities: List<CompatibilityModel>): List<ListSection> {
    val sectionList = ArrayList<ListSection>()
    for (i in 0 until compatibilities.size) {
      val section: String = compatibilities[i].model
      var items: ArrayList<SectionItem>
      val header = SectionHeader(section)
      items = ArrayList()
      // Children must be non-null and hold strings, or this throws.
      for (data in compatibilities[i].children!!) {
        items.add(SectionItem(data as String))
      }
      val sec = ListSection(header, items)
      sectionList.add(sec)
    }
    return sectionList
  }

  open fun refresh() {
    view.clearItems()
    view.setupRecyclerView()
    view.showCompatibility(toPartItems(compatibilities = view.compatibilityData))
  }
}
