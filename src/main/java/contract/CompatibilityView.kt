package contract

import compatibility.ListSection

/** The car-parts compatibility list's view, as its presenter drives it (written from CompatibilityDialogFragment). */
interface CompatibilityView {
    fun clearItems()

    fun showCompatibility(compatibility: List<ListSection>)

    fun setupRecyclerView()
}
