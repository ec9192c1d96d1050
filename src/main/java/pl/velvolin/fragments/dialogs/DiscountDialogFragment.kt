/*
 * Shows a discount offer as a fully expanded bottom sheet, with the discount value, the banner
 * title and a countdown split into three value-label pairs. Callers build it through newInstance,
 * which packs the banner and a flag into the arguments. onCreate reads them back before
 * onViewCreated fills the views. The flag hides the button that opens the active ads list, and the
 * close button dismisses the sheet.
 */
package pl.velvolin.fragments.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norravia.common.extensions.viewBinding
import com.norravia.common.models.profile.ExtendedProfile.DiscountBanner
import com.norravia.myads.impl.MyAdListType
import databinding.DialogDiscountBinding
import app.common.util.DateTimeFormatHelper
import navigation2.AdNavigation
import resources.LayoutIds
import resources.StringRes

class DiscountDialogFragment : BottomSheetDialogFragment() {

    companion object {
        private const val DISCOUNT_BANNER = "discount_banner"
        private const val FROM_MY_ADS = "from_my_ads"

        /**
         * Keeping the banner in the arguments bundle lets the fragment restore it when the system
         * recreates the fragment.
         */
        fun newInstance(
            banner: DiscountBanner,
            fromMyAds: Boolean,
        ): DiscountDialogFragment {
            val args = bundleOf(
                DISCOUNT_BANNER to banner,
                FROM_MY_ADS to fromMyAds
            )

            return DiscountDialogFragment().apply {
                arguments = args
            }
        }
    }

    private lateinit var discountBanner: DiscountBanner
    private var fromMyAds: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the arguments or the banner are missing, requireNotNull throws
        // IllegalArgumentException with this message, so building the fragment without newInstance
        // fails here.
        discountBanner = requireNotNull(arguments?.getParcelable(DISCOUNT_BANNER)) {
            "Banner cannot be null!"
        }
        // The elvis operator covers null arguments; getBoolean's own default covers a missing key.
        fromMyAds = arguments?.getBoolean(FROM_MY_ADS, false) ?: false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only a BottomSheetDialog exposes the behaviour; any other dialog is returned unchanged.
        if (dialog is BottomSheetDialog) {
            // Open the sheet fully expanded once it is shown
            dialog.setOnShowListener {
                dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.dialog_discount, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.discountText.text =
            binding.discountText.context.getString(StringRes.discount, discountBanner.discountValue)
        binding.descriptionText.text =
            "${discountBanner.title}\n${binding.descriptionText.context.getString(StringRes.active_for)}"

        // Remaining time in seconds until the banner expires
        val remainingTime = discountBanner.validUntil - (System.currentTimeMillis() / 1000)
        // validUntil is compared in seconds. With validUntil 1000 and the clock at 400 s, 600
        // remains. At or below zero, the countdown views keep their layout text.
        if (remainingTime > 0) {
            val remainingTimeParts =
                DateTimeFormatHelper
                    .getRemainingTimeParts(binding.firstTimeLabel.context, remainingTime)

            // Indexes 0 to 2 require at least three parts, which fill the first, second and third
            // value and label views in order.
            remainingTimeParts[0].let {
                binding.firstTimeValue.text = it.first.toInt().toString()
                binding.firstTimeLabel.text = it.second
            }
            remainingTimeParts[1].let {
                binding.secondTimeValue.text = it.first.toInt().toString()
                binding.secondTimeLabel.text = it.second
            }
            remainingTimeParts[2].let {
                binding.thirdTimeValue.text = it.first.toInt().toString()
                binding.thirdTimeLabel.text = it.second
            }
        }

        binding.featureAdsButton.setOnClickListener {
            AdNavigation.openMyAdsList(it.context, MyAdListType.Active)
        }
        // The button is hidden when the sheet was opened from the ads list.
        binding.featureAdsButton.isVisible = !fromMyAds
        binding.closeButton.setOnClickListener {
            this.dismiss()
        }
    }

    /**
     * Resolved through the viewBinding delegate from the fragment's view, so it is only read from
     * onViewCreated onward.
     */
    private val binding by viewBinding { DialogDiscountBinding.bind(it) }
}
