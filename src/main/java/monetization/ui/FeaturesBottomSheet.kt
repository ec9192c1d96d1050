/*
 * Shows a bottom sheet that pages through feature descriptions in a ViewPager, opening on the
 * feature whose key matches a selected key. newInstance stores the list and the key in the
 * fragment arguments, and the private properties read them back on every access, so the sheet must
 * be built with those argument keys. onCreateView and onDestroyView own the view binding, and
 * onViewCreated wires the adapter, page indicator, arrows and close button. Arrow visibility is
 * set once at setup and again on each page change: the left arrow is hidden on the first page, the
 * right arrow on the last, and both when there is only one feature.
 */
package monetization.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norravia.common.util.BugTracker
import com.syletia.olx.monetization.domain.model.FeatureDescription
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import monetization.adapter.FeaturesPagerAdapter
import app.invoice.binding.FeaturesSheetBinding

class FeaturesBottomSheet : BaseBottomSheetFragment() {

    private var _binding: FeaturesSheetBinding? = null
    /**
     * requireNotNull throws if the binding is read before onCreateView or after onDestroyView.
     */
    private val binding: FeaturesSheetBinding get() = requireNotNull(_binding)

    @Inject
    lateinit var bugTrackerInterface: com.norravia.common.util.BugTracker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FeaturesSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to release the
        // destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        binding.featuresViewPager.adapter =
            FeaturesPagerAdapter(
                requireContext(),
                features,
                bugTrackerInterface
            )
        binding.featuresViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // With a single feature this block is skipped, so both arrows stay invisible as
                // they were set at setup.
                if (features.size > 1) {
                    binding.featureLeft.visibility =
                        if (binding.featuresViewPager.currentItem == 0) View.INVISIBLE else View.VISIBLE
                    binding.featureRight.visibility =
                        if (binding.featuresViewPager.currentItem == features.size - 1) View.INVISIBLE else View.VISIBLE
                }
            }
        })
        binding.featuresPageIndicator.apply {
            setViewPager(binding.featuresViewPager)
            visibility = if (features.size > 1) View.VISIBLE else View.INVISIBLE
        }
        // If no key matches, the pager stays on page 0. For keys [a, b, c] with "c" selected, the
        // index is 2, so the left arrow shows and the right arrow is hidden.
        val index = features.indexOfFirst { it.key == selectedFeatureKey }
        if (index != -1)
            binding.featuresViewPager.currentItem = index
        // This runs after the initial page is set, so the arrows match the starting page.
        binding.featureLeft.apply {
            visibility =
                if (features.size > 1 && binding.featuresViewPager.currentItem != 0) View.VISIBLE else View.INVISIBLE
            setOnClickListener(::onPreviousClick)
        }
        binding.featureRight.apply {
            visibility =
                if (features.size > 1 && binding.featuresViewPager.currentItem != features.size - 1) View.VISIBLE else View.INVISIBLE
            setOnClickListener(::onNextClick)
        }
        binding.closeButton.setOnClickListener(::onCloseClick)
    }

    private fun onPreviousClick(view: View) {
        // max keeps the index from dropping below 0 when the first page is showing.
        binding.featuresViewPager.setCurrentItem(max(0, binding.featuresViewPager.currentItem - 1), true)
    }

    private fun onNextClick(view: View) {
        // min clamps to the last index: with 3 features on page 2, min(2, 3) keeps the pager on
        // page 2.
        binding.featuresViewPager.setCurrentItem(min(features.size - 1, binding.featuresViewPager.currentItem + 1), true)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * The cast is unchecked, and it throws if the arguments lack this key or hold another type.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val features: List<FeatureDescription>
        get() = requireArguments().get("features_to_show") as List<FeatureDescription>

    @Suppress("DEPRECATION")
    private val selectedFeatureKey: String
        get() = requireArguments().get("selected_feature") as String

    companion object {

        fun newInstance(features: List<FeatureDescription>, selectedFeatureKey: String): FeaturesBottomSheet {
            return FeaturesBottomSheet().apply {
                // The list is copied into an ArrayList, a concrete serializable type that a Bundle
                // can store.
                arguments = bundleOf(
                    "features_to_show" to ArrayList(features),
                    "selected_feature" to selectedFeatureKey
                )
            }
        }
    }
}
