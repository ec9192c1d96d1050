package pl.velvolin.fragments.postad

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.norravia.motors_parts_module.view.ui.interfaces.Widget
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import resources.IdRes

/**
 * The car-parts posting experiment on the form, over what PostAdFragmentMembersInjector hands the
 * fragment (the experiment wrapper, the parts widget factory, the parts configuration): at the form's start the
 * wrapper learns the parts categories; a category among them, with the experiment on (checked afresh), shows
 * the part-number widget, whose dialog looks the number up, and the part picked goes with the ad
 * (fillWidgetPostFields). Another category takes the widget and its part away.
 */
internal class PostAdCarParts(private val fragment: PostAdFragment) {

    private val wrapper get() = fragment.carPartsPostingExperimentWrapper

    private var categoryCheckJob: Job? = null

    fun bind() = wrapper.refreshPartsCategories(fragment.viewLifecycleOwner.lifecycleScope, fragment.configurationRepository)

    fun onCategory(categoryId: String) {
        val root = fragment.requireView()
        wrapper.setPartsNumberVisible(root, false)
        root.findViewById<FrameLayout>(IdRes.partsNumberContainer).removeAllViews()
        fragment.formValues.keys.removeAll(listOf("data", "action"))
        categoryCheckJob?.cancel()
        categoryCheckJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
            runCatching {
                wrapper.checkActiveExperimentAndCreateAdCompatibility(categoryId, fragment.configurationRepository, fragment.experimentHelper) { showPartNumber(root) }
            }
        }
    }

    private fun showPartNumber(root: View) {
        val widget = fragment.widgetFactory.createWidget(
            Widget.Type.PART_NUMBER, fragment.viewLifecycleOwner.lifecycleScope, fragment.requireActivity(), fragment.parentFragmentManager,
            onWidgetChange = { _, _, entry -> wrapper.fillWidgetPostFields(entry, fragment.formValues) },
        )
        root.findViewById<FrameLayout>(IdRes.partsNumberContainer).apply { removeAllViews(); addView(widget) }
        wrapper.setPartsNumberVisible(root, true)
    }
}
