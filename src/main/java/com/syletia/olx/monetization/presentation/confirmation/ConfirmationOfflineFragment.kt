/*
 * Shows the result of an offline or external payment, based on the ProviderData passed in the
 * arguments. The provider decides which single section of the layout is revealed. An optional
 * status sets the icon, the background and the action button label. The optional fields fill text
 * views in several provider sections. The action button and the system back press both end the
 * flow, either by going home, closing the activity, or sending the user to the MB WAY app listing.
 * The choice depends on the status.
 */
package com.syletia.olx.monetization.presentation.confirmation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.norravia.common.extensions.viewBinding
import com.norravia.common.util.GoogleMarketConsts
import com.syletia.olx.monetization.domain.model.Provider.EASYPAY
import com.syletia.olx.monetization.domain.model.Provider.MB_WAY
import com.syletia.olx.monetization.domain.model.Provider.MULTIBANCO
import com.syletia.olx.monetization.domain.model.Provider.PAYNET
import com.syletia.olx.monetization.domain.model.Provider.PAYSHOP
import com.syletia.olx.monetization.domain.model.Provider.QIWI
import com.syletia.olx.monetization.domain.model.ProviderData
import com.syletia.olx.monetization.domain.model.ProviderStatus
import com.syletia.olx.monetization.domain.model.ProviderStatus.GENERAL_ERROR
import com.syletia.olx.monetization.domain.model.ProviderStatus.NO_MBWAY
import com.syletia.olx.monetization.domain.model.ProviderStatus.OK
import com.syletia.olx.monetization.domain.model.ProviderStatus.USER_HAS_NO_PHONE
import app.invoice.binding.ConfirmationOfflineFragmentBinding
import app.navigation.IntentFactory
import resources.DrawableRes
import resources.Layouts
import app.drawable.StringResources

public class ConfirmationOfflineFragment : Fragment(Layouts.confirmation_offline_fragment) {

    public val binding: ConfirmationOfflineFragmentBinding by viewBinding {
        ConfirmationOfflineFragmentBinding.bind(it)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Back is intercepted so that it goes to the homepage instead of returning to the previous
        // payment screens.
        requireActivity().onBackPressedDispatcher.addCallback {
            navigateToHome()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val providerData: ProviderData = requireArguments()[PROVIDER_DATA] as ProviderData
        bindProviderData(view, providerData)
    }

    public fun bindProviderData(view: View, providerData: ProviderData) {
        // Only the section for the matching provider is made visible here. Any provider not listed
        // throws, so a new provider needs its own branch.
        when (providerData.provider) {
            QIWI -> {
                binding.qiwiLayout.root.isVisible = true
            }
            EASYPAY -> bindEasypay()
            MULTIBANCO -> bindMultibanco(providerData)
            MB_WAY -> bindMbway(providerData)
            PAYSHOP -> bindPayshop(providerData)
            PAYNET -> bindPaynet()
            else -> throw IllegalStateException("Unknown provider")
        }

        // With a null status, the icon, background and button label keep their layout defaults.
        providerData.status?.let { status ->
            bindStatus(status, view)
        }

        // The reference is written into both the Easypay and QIWI sections whatever the provider.
        // The visibility set above decides which one appears.
        providerData.reference?.let {
            binding.easypayLayout.reference.text = it
            binding.qiwiLayout.referenceCode.text = it
        }

        providerData.entity?.let {
            binding.easypayLayout.entity.text = it
        }

        providerData.amount?.let {
            binding.multibancoLayout.amount.text = it
        }

        providerData.description?.let {
            binding.multibancoLayout.details.text = it
        }

        providerData.name?.let {
            binding.payshopLayout.name.text = it
        }

        // The status is checked when the button is tapped, matching the labels chosen in
        // bindStatus. For example, NO_MBWAY shows "go to MB WAY app" and opens that app's listing,
        // while a null or OK status falls through to home.
        binding.actionButton.setOnClickListener {
            when (providerData.status) {
                NO_MBWAY -> openMbwayApp(it.context) // Go to MB WAY application
                USER_HAS_NO_PHONE, GENERAL_ERROR -> requireActivity().finish() // Close
                else -> navigateToHome() // Go to active ads
            }
        }
    }

    public fun bindEasypay() {
        binding.easypayLayout.root.isVisible = true

        // The lambda is wrapped in ClickableCallbackSpan below, so tapping the wallet text opens
        // the wallet screen.
        val clickAction = {
            val intent = IntentFactory.createWalletIntent(requireContext())
            startActivity(intent)
        }

        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, so the
        // wallet link would do nothing.
        binding.easypayLayout.message.movementMethod = LinkMovementMethod.getInstance()
        with(binding.easypayLayout.message) {
            // The result is the plain message followed by the wallet text, shown in bold and
            // clickable.
            text = buildSpannedString {
                append(getString(StringResources.multipay_confirmation_easypay_message))
                bold {
                    inSpans(ClickableCallbackSpan(clickAction)) {
                        append(getString(StringResources.multipay_confirmation_easypay_message_wallet))
                    }
                }
            }
        }
    }

    public fun bindMbway(providerData: ProviderData) {
        binding.mbwayLayout.root.isVisible = true
        binding.mbwayLayout.title.text = providerData.title
        binding.mbwayLayout.subtitle.text = providerData.subtitle
    }

    public fun bindMultibanco(providerData: ProviderData) {
        binding.multibancoLayout.root.isVisible = true

        // The provider identifier is formatted into the localized Multibanco description template.
        binding.multibancoLayout.description.text = getString(
            StringResources.multipay_confirmation_multibanco_description,
            providerData.identifier
        )
    }

    public fun bindPayshop(providerData: ProviderData) {
        binding.payshopLayout.root.isVisible = true

        binding.payshopLayout.instructions.text = getString(
            StringResources.multipay_confirmation_payshop_description,
            providerData.identifier
        )
    }

    public fun bindPaynet() {
        binding.paynetLayout.root.isVisible = true

        // Paynet is the only provider that also reveals the shared footer, with its own text.
        binding.payOfflineFooter.setText(StringResources.multipay_confirmation_paynet_footer)
        binding.payOfflineFooter.isVisible = true
    }

    public fun bindStatus(providerStatus: ProviderStatus, view: View) {
        // Only OK gets the success icon; every other status gets the error icon.
        binding.statusIcon.setImageResource(
            when (providerStatus) {
                OK -> DrawableRes.ic_success_offline
                else -> DrawableRes.ic_wrong
            }
        )

        // The background goes on the fragment's root view, so the whole screen takes the success
        // or error styling.
        view.setBackgroundResource(
            when (providerStatus) {
                OK -> DrawableRes.confirmation_success_bg
                else -> DrawableRes.confirmation_error_bg
            }
        )

        // OK falls into the else branch, labelled "go to active ads", which matches the click
        // handler sending OK to the homepage.
        binding.actionButton.setText(
            when (providerStatus) {
                NO_MBWAY -> StringResources.multipay_confirmation_go_to_mbway_app
                USER_HAS_NO_PHONE -> StringResources.multipay_confirmation_try_new_payment
                GENERAL_ERROR -> StringResources.multipay_confirmation_try_another_method
                else -> StringResources.multipay_confirmation_go_to_active_ads
            }
        )
    }

    private fun navigateToHome() {
        val intent = IntentFactory.createHomepageIntent(requireContext())
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK // Clear the task and start a new one
        startActivity(intent)
        requireActivity().finish()
    }

    public fun openMbwayApp(context: Context) {
        // The package name of the MB WAY app is passed to GoogleMarketConsts.openMarketForThisApp.
        GoogleMarketConsts.openMarketForThisApp(context, MB_WAY_PACKAGE) // Go to MB WAY application
    }

    public companion object {

        private const val PROVIDER_DATA = "providerData"
        private const val MB_WAY_PACKAGE = "pt.sibs.android.mbway"

        /**
         * The ProviderData is stored in the arguments and cast back in onViewCreated. bundleOf
         * throws for value types a Bundle cannot hold.
         */
        public fun newInstance(providerData: ProviderData): ConfirmationOfflineFragment {
            return ConfirmationOfflineFragment().apply {
                arguments = bundleOf(PROVIDER_DATA to providerData)
            }
        }
    }

    /**
     * Adapts a plain lambda to ClickableSpan, so a click handler can be attached to a span of
     * text.
     */
    private class ClickableCallbackSpan(private val action: () -> Unit) : ClickableSpan() {

        override fun onClick(widget: View) {
            action()
        }
    }
}
