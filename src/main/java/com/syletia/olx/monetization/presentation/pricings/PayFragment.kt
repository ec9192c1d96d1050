/*
 * Renders a payment screen for one or more products and keeps it in step with a PayViewModel.
 * onViewCreated subscribes one observer per view model flow (screen state, providers, ad title,
 * points, products, remaining-amount providers, final price, transaction, wallet, invoice,
 * disclaimer), and each observer rewrites its own part of the layout. User actions such as picking
 * a provider, toggling points or the disclaimer, editing the invoice, entering a phone or tapping
 * pay go back to the view model, which emits new values that redraw the screen. Several observers
 * write payButton.isEnabled, each combining the final price flag with its own condition, so
 * whichever emits last decides. A transaction result is tracked and then opens a web view or a
 * status activity.
 */
package com.syletia.olx.monetization.presentation.pricings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.StrikethroughSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.drawable.StringIds
import app.drawable.StringResources
import databinding.PayFragmentBinding
import databinding.ProductItemBinding
import databinding.ProviderItemBinding
import com.google.android.material.R
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.extensions.viewBinding
import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.TrackingHelperParameters
import com.syletia.olx.monetization.data.model.NetworkException
import com.syletia.olx.monetization.invoice.pl.presentation.fragment.InvoiceFragment
import com.syletia.olx.monetization.invoice.ro.model.InvoiceType
import com.syletia.olx.monetization.invoice.ro.model.buildValue
import com.syletia.olx.monetization.invoice.ro.presentation.viewmodel.InvoiceStatusViewModel
import com.syletia.olx.monetization.presentation.common.ActivityTitleProperty
import com.syletia.olx.monetization.presentation.common.setTextOrHide
import com.syletia.olx.monetization.presentation.common.setTextResOrHide
import com.syletia.olx.monetization.presentation.common.showAppUpdateDialog
import com.syletia.olx.monetization.presentation.common.showError
import com.syletia.olx.monetization.presentation.common.trackError
import com.syletia.olx.monetization.presentation.common.trackEvent
import com.syletia.olx.monetization.presentation.common.trackTransactionStatus
import state.State
import com.syletia.olx.monetization.presentation.confirmation.TransactionStatusActivity
import com.syletia.olx.monetization.presentation.pricings.viewmodel.PayViewModel
import core.util.ExperimentHelper
import launcher.WebViewLauncher
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import monetization.Ids
import monetization.Layouts

/**
 * Hands the pay_fragment layout id to PayFragmentBase; the binding property below binds to the
 * view inflated from it.
 */
class PayFragment : PayFragmentBase(Layouts.pay_fragment) {

    companion object {
        /**
         * Packs the arguments into a bundle under fixed string keys, keeping nullable values as
         * null entries; of these keys, this file reads back only "vas_purchase", in
         * transactionObserver.
         */
        fun newInstance(
            productIds: List<String>,
            adId: Int? = null,
            zoneId: String? = null,
            vasPurchase: String? = null,
            sellerTakeRateProductId: String? = null,
            vasFlow: String? = null
        ) = PayFragment().apply {
            arguments = bundleOf(
                "product_ids" to productIds,
                "ad_id" to adId,
                "zone_id" to zoneId,
                "vas_purchase" to vasPurchase,
                "seller_take_rate_product_id" to sellerTakeRateProductId,
                "vas_flow" to vasFlow
            )
        }
    }

    /**
     * Private, yet read by the nested PaymentDisclaimerCollector, which Kotlin allows because a
     * nested class can reach its outer class's private members.
     */
    private val binding by viewBinding(PayFragmentBinding::bind)

    /**
     * Assigned once in onViewCreated through the ActivityTitleProperty delegate and never read in
     * this file.
     */
    private var title: String by ActivityTitleProperty()

    @Inject
    lateinit var trackingHelper: DeliveryTracker

    @Inject
    lateinit var experimentHelper: ExperimentHelper

    @Inject
    lateinit var trackingHelperParameters: TrackingHelperParameters

    /**
     * Nullable and injected as a plain field. When it is null and no child fragment carries the
     * "InvoiceFragment" tag, showInvoiceFragment does nothing and the pay button always calls pay
     * directly.
     */
    @JvmField
    @Inject
    var invoiceFragment: Fragment? = null

    /**
     * viewModel is scoped to this fragment, while invoiceStatusViewModel is scoped to the host
     * activity and so is shared with any other fragment that asks for it the same way.
     */
    private val viewModel: PayViewModel by viewModels()
    private val invoiceStatusViewModel: InvoiceStatusViewModel by activityViewModels()

    /**
     * Lazy, so the experiment is first queried on the first Redirect, long after injection; from
     * then on the answer stays fixed for this fragment instance.
     */
    private val isMou1237Enabled by lazy {
        experimentHelper.isEnabled("MOU-1237")
    }

    /**
     * Lazy, so one collector instance is reused each time repeatOnLifecycle restarts the
     * disclaimer collection.
     */
    private val paymentDisclaimerFlow by lazy {
        PaymentDisclaimerCollector(this)
    }

    /**
     * Only request code 2742 combined with RESULT_OK is treated as a finished payment; any other
     * code or a cancelled result is ignored.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2742 && resultCode == Activity.RESULT_OK) {
            viewModel.onPaymentCompleted()
        }
    }

    /**
     * Written on every resume rather than once, so tracking calls made from this screen report
     * this step each time it comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        trackingHelperParameters.step = "payment_choice"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = getString(StringResources.multipay_pay_title)

        setupPrefixText()

        // The pay button turns on only when both the current final price allows it and the result
        // bundle says so; if the bundle lacks the key, getBoolean returns false and the button is
        // disabled.
        setFragmentResultListener("isPayButtonEnabled") { _, bundle ->
            binding.payButton.isEnabled =
                viewModel.finalPrice.value?.isEnabled == true &&
                bundle.getBoolean("isPayButtonEnabled")
        }

        // Each flow feeds exactly one observer below. They touch separate views, except
        // payButton.isEnabled, which the final price, invoice and wallet observers all overwrite.
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.state, ::stateObserver)
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.paymentProviders, ::paymentProvidersObserver)
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.adTitle, ::adInfoObserver)
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.promoPoints, ::promoPointsObserver)
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.products, ::productsObserver)
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.restProviders, ::payRestProvidersObserver)
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.finalPrice, ::finalPriceObserver)
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.transactionState, ::transactionObserver)
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.qiwiWallet, ::qiwiWalletObserver)
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.invoice, ::invoiceObserver)

        // Collected on the fragment's own lifecycle rather than the view's; repeatOnLifecycle
        // cancels the collection when the fragment stops and restarts it on each start.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.disclaimerState.collect(paymentDisclaimerFlow)
            }
        }

        // Any non-null status counts as a completed payment, whatever its value; a null status is
        // ignored.
        viewLifecycleOwner.collectLatestLifecycleFlow(invoiceStatusViewModel.statusFlow) { status ->
            status?.let {
                viewModel.onPaymentCompleted()
            }
        }
    }

    /**
     * Finds the prefix TextView that TextInputLayout creates under R.id.textinput_prefix_text,
     * gives it wrap width and full height, and centers its text so the prefix lines up with the
     * typed digits. It relies on that child being present in phoneInput.
     */
    private fun setupPrefixText() {
        val textInputLayout = binding.qiwiSection.phoneInput.findViewById<AppCompatTextView>(
            R.id.textinput_prefix_text
        )
        textInputLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        textInputLayout.gravity = Gravity.CENTER
    }

    /**
     * A null title hides the label; otherwise the label is shown with the text.
     */
    private fun adInfoObserver(adTitle: String?) {
        binding.payAdTitle.isVisible = adTitle != null
        binding.payAdTitle.text = adTitle
    }

    /**
     * Clears the container and inflates one row per provider on every call, so each click listener
     * captures the id from the latest list. An empty list leaves the container empty.
     */
    private fun renderProviders(providers: List<PayViewModel.Provider>, container: ViewGroup) {
        container.removeAllViews()
        providers.forEach { provider ->
            val item = ProviderItemBinding.inflate(layoutInflater, container, false)
            item.providerIcon.setImageResource(provider.icon.iconRes)
            item.providerName.text = provider.name
            item.providerBalance.setTextOrHide(provider.balance)
            item.providerButton.isEnabled = provider.isEnabled
            item.providerButton.isSelected = provider.isSelected
            item.providerButton.setOnClickListener {
                viewModel.selectProvider(provider.id)
            }
            item.providerExtraInfo.isVisible = provider.hasExtraInfo
            container.addView(item.root)
        }
    }

    /**
     * A null value is skipped and the button keeps its previous state. This observer sets
     * isEnabled from finalPrice alone, replacing any extra condition applied by the invoice or
     * wallet observers until they emit again.
     */
    private fun finalPriceObserver(finalPrice: PayViewModel.FinalPrice?) {
        if (finalPrice == null) return
        binding.payButton.isEnabled = finalPrice.isEnabled
        // The exact text "{pay_by_points.pay_all}" gets the plain pay label; any other text is
        // formatted into the amount label, so "25.00" becomes multipay_pay_amount_cta with
        // "25.00".
        binding.payButton.text = when(finalPrice.text) {
            "{pay_by_points.pay_all}" -> getString(StringResources.multipay_pay_cta)
            else -> getString(StringResources.multipay_pay_amount_cta, finalPrice.text)
        }
        binding.warningInfoLabel.isVisible = finalPrice.showWarning
    }

    /**
     * Null state is skipped. Otherwise the form, the summary container and the pay button are all
     * set from this single state.
     */
    private fun invoiceObserver(state: PayViewModel.InvoiceState?) {
        if (state == null) return

        // openInvoiceForm is nullable, so the comparison treats null the same as false.
        if (state.openInvoiceForm == true) {
            showInvoiceFragment()
        }
        binding.invoiceForm.isVisible = state.isFormVisible
        binding.invoiceSection.container.isVisible = state.isContainerVisible
        // Pay stays enabled only if the current final price allows it and the invoice state allows
        // it too.
        binding.payButton.isEnabled = viewModel.finalPrice.value?.isEnabled == true && state.isPayEnabled

        state.invoice?.let { invoice ->
            binding.invoiceSection.typeText.setText(
                if (invoice.type == InvoiceType.PRIVATE) {
                    StringResources.multipay_pay_invoice_type_private
                } else {
                    StringResources.multipay_pay_invoice_type_business
                }
            )

            // With city "A" and district "B" the line reads "A, B"; with no district it is just
            // "A".
            val addressInfo = if (invoice.district == null) {
                invoice.city
            } else {
                "${invoice.city}, ${invoice.district}"
            }

            // The private template is always built first; the business template below wraps it
            // instead of replacing it.
            var text = getString(
                StringResources.multipay_pay_invoice_template_private,
                invoice.firstName,
                invoice.lastName,
                invoice.address,
                addressInfo,
                invoice.email,
                invoice.phone
            )

            // Every type other than PRIVATE is treated as business, and the private text becomes
            // the first argument of the business template, followed by company, VAT and
            // registration values.
            if (invoice.type != InvoiceType.PRIVATE) {
                text = getString(
                    StringResources.multipay_pay_invoice_template_business,
                    text,
                    invoice.companyName.buildValue(),
                    invoice.vatNo.buildValue(),
                    invoice.registrationNo.buildValue()
                )
            }

            binding.invoiceSection.detailsText.text = text
        }

        val container = binding.invoiceSection.container
        // True when the container already has a current layout. Then the scroll can run at once;
        // otherwise it must wait until the new content has been measured, or fullScroll would use
        // stale heights.
        val doOnNextLayout = container.isLaidOut && !container.isLayoutRequested
        if (doOnNextLayout) {
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
        } else {
            container.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removes itself before scrolling, so each registration causes at most one
                        // scroll.
                        v.removeOnLayoutChangeListener(this)
                        binding.scrollView.fullScroll(View.FOCUS_DOWN)
                    }
                }
            )
        }

        // Set again on every emission; setOnClickListener replaces the previous listener, so only
        // one stays active.
        binding.invoiceSection.editButton.setOnClickListener {
            viewModel.onInvoiceClick()
        }
    }

    /**
     * A null value is skipped. The group is shown only when there are providers, but the amount
     * text and the rows are refreshed either way.
     */
    private fun payRestProvidersObserver(providers: PayViewModel.RestProviders?) {
        if (providers == null) return
        binding.payTheRestGroup.isVisible = providers.providers.isNotEmpty()
        binding.payTheRestText.text = getString(StringResources.multipay_pay_for_the_rest, providers.amount)
        renderProviders(providers.providers, binding.payTheRestContainer)
    }

    /**
     * An empty list hides the container, and renderProviders then leaves it with no rows.
     */
    private fun paymentProvidersObserver(providers: List<PayViewModel.Provider>) {
        binding.pickPaymentMethodContainer.isVisible = providers.isNotEmpty()
        renderProviders(providers, binding.pickPaymentMethodContainer)
    }

    /**
     * Prefers a child already registered under the tag, such as one restored with the fragment,
     * over the injected instance; replace keeps a single form in invoiceForm. If both are null,
     * nothing happens. commit runs asynchronously.
     */
    fun showInvoiceFragment() {
        val fragment = childFragmentManager.findFragmentByTag("InvoiceFragment")
            ?: invoiceFragment

        fragment?.let {
            childFragmentManager.beginTransaction()
                .replace(Ids.invoiceForm, it, "InvoiceFragment")
                .commit()
        }
    }

    /**
     * Sums each product's amount, falling back to defaultAmount when amount is null. For 10.50
     * plus a null amount with default 4.00 the result is "14.50". An empty list gives "0", and a
     * missing product list gives null.
     */
    private fun totalAmount(): String? {
        val products = viewModel.products.value ?: return null
        var total: BigDecimal = BigDecimal.ZERO

        products.forEach { product ->
            total = total + (product.amount ?: product.defaultAmount)
        }

        return total.toString()
    }

    /**
     * Reads the current product list; null when there is none, "0" for an empty list.
     */
    private fun productCount(): String? {
        val products = viewModel.products.value ?: return null
        return products.size.toString()
    }


    /**
     * Null is skipped. Otherwise all product rows are rebuilt from scratch, so the container
     * always matches the latest list.
     */
    private fun productsObserver(products: List<PayViewModel.ProductInfo>?) {
        if (products == null) return
        binding.productsContainer.removeAllViews()
        products.forEach { productInfo ->
            val item = ProductItemBinding.inflate(layoutInflater, binding.productsContainer, false)
            item.productTitle.setProductTitle(productInfo.title)
            item.productSubtitle.setTextOrHide(productInfo.subtitle)

            // A discounted price, when present, becomes the main price; the original price then
            // appears struck through below.
            val price = productInfo.discountedPrice ?: productInfo.price
            item.productPrice.text = price

            // Builds a struck-through copy of the original price only when a discount exists, then
            // drops it when isRegularPriceVisible is false. For price "50" and discount "40", the
            // main price is "40" and the struck text is "50"; with no discount the label is
            // hidden.
            val regularPrice = if (productInfo.discountedPrice != null) {
                SpannableStringBuilder()
                    .apply {
                        val span = StrikethroughSpan()
                        val start = length
                        append(productInfo.price)
                        // The span covers exactly the text just appended; wrapping it in
                        // SpannedString gives the TextView a copy that can't be changed
                        // afterwards.
                        setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    .let(::SpannedString)
            } else {
                null
            }.takeIf {
                viewModel.isRegularPriceVisible
            }
            item.productRegularPrice.setTextOrHide(regularPrice)

            // count is converted to Int both to choose the plural form and as its format argument;
            // a null count hides the capacity label.
            val capacity = productInfo.count?.let {
                resources.getQuantityString(StringIds.numberOfAds, it.toInt(), it.toInt())
            }
            item.productCapacity.setTextOrHide(capacity)
            binding.productsContainer.addView(item.root)
        }

        // Rewrites the shared tracking data only for a single VAS product in "refresh_flow" whose
        // vasInfo has exactly one triple with second value "pushup". The triples then become one
        // Triple("pushup", "pushup", hasDiscount), which transactionObserver later reads through
        // the same trackingHelperParameters.
        if (products.size == 1 && products.first().type == PayViewModel.ProductInfo.ProductInfoType.VAS) {
            val vasFlow = trackingHelperParameters.vasFlow
            val vasInfo = trackingHelperParameters.vasInfo
            val bottomPosition = vasInfo.triples?.firstOrNull()?.second

            if (vasFlow == "refresh_flow" &&
                vasInfo.triples?.size == 1 &&
                bottomPosition == "pushup"
            ) {
                // True only when discountedPrice is non-null and not empty.
                val hasDiscount = products.first().discountedPrice.isNullOrEmpty().not()
                trackingHelperParameters.vasInfo.also {
                    it.triples = listOf(
                        Triple(
                            "pushup",
                            "pushup",
                            hasDiscount
                        )
                    )
                }
            }
        }

        // Sets the container back to wrap-content height after its children have been replaced.
        binding.productsContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * The section is hidden when points are null. The button and the checkbox both mirror
     * isSelected.
     */
    private fun promoPointsObserver(points: PayViewModel.PromoPoints?) {
        binding.pointsSection.container.isVisible = points != null
        if (points == null) return

        binding.pointsSection.pointsButton.isSelected = points.isSelected
        binding.pointsSection.pointsCheckBox.isChecked = points.isSelected
        binding.pointsSection.pointsTitle.text =
            getString(StringResources.multipay_pay_by_points, points.amount)
        binding.pointsSection.pointsAvailable.text =
            getString(StringResources.multipay_available_points, points.available)

        // The warning can show only while points are selected; deselecting always hides it.
        if (points.isSelected) {
            binding.pointsSection.pointsWarning.setTextResOrHide(points.warning)
        } else {
            binding.pointsSection.pointsWarning.isVisible = false
        }

        // Both controls call the same toggle. The checkbox flips itself on click, but the next
        // emission sets isChecked back from the view model's state.
        binding.pointsSection.pointsButton.setOnClickListener {
            viewModel.togglePoints()
        }

        binding.pointsSection.pointsCheckBox.setOnClickListener {
            viewModel.togglePoints()
        }
    }

    /**
     * Null is skipped. The pay button here needs both the final price flag and a confirmed phone.
     */
    private fun qiwiWalletObserver(qiwi: PayViewModel.QiwiWalletState?) {
        if (qiwi == null) return

        binding.qiwiSection.container.isVisible = qiwi.isVisible
        binding.payButton.isEnabled =
            viewModel.finalPrice.value?.isEnabled == true && qiwi.isPhoneConfirmed

        val yourPhoneText =
            qiwi.phone?.let { getString(StringResources.multipay_pay_qiwi_phone_label, it) }

        binding.qiwiSection.yourPhoneNumber.setTextOrHide(yourPhoneText)
        binding.qiwiSection.phoneInput.isVisible = !qiwi.isPhoneConfirmed
        // Shows the stored phone without its "+7" prefix, because the input's prefix text supplies
        // it visually. A null phone clears the field, and the caret is then moved to the end of
        // the text.
        binding.qiwiSection.phoneInput.editText
            ?.setText(qiwi.phone?.removePrefix("+7"))
        binding.qiwiSection.phoneInput.editText?.setSelection(
            binding.qiwiSection.phoneInput.editText?.length() ?: 0
        )

        // Clears the error as soon as the user begins editing.
        binding.qiwiSection.phoneInput.editText?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    binding.qiwiSection.phoneInput.error = null
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

                override fun afterTextChanged(p0: Editable?) = Unit
            }
        )
        // Set after setText, because a watcher added by an earlier emission clears the error when
        // the text changes; this line restores it from state.
        binding.qiwiSection.phoneInput.error = qiwi.error

        // Offers "add number" when no phone is stored and "change number" otherwise.
        binding.qiwiSection.changeNumberButton.setText(
            if (qiwi.phone == null) {
                StringResources.multipay_pay_qiwi_add_number
            } else {
                StringResources.multipay_pay_qiwi_change_number
            }
        )
        // While the input is visible, non-blank text is submitted with "+7" prepended, so "123"
        // becomes "+7123", and blank text is ignored. While it is hidden, the first tap only
        // reveals the input and focuses it.
        binding.qiwiSection.changeNumberButton.setOnClickListener {
            when (binding.qiwiSection.phoneInput.isVisible) {
                true -> {
                    binding.qiwiSection.phoneInput.editText
                        ?.text
                        .toString()
                        .takeIf { it.isNotBlank() }
                        ?.let { viewModel.submitQiwiPhone("+7$it") }
                }

                false -> {
                    binding.qiwiSection.phoneInput.isVisible = true
                    binding.qiwiSection.phoneInput.requestFocus()
                }
            }
        }

        val container = binding.qiwiSection.container
        // Same check as in invoiceObserver: scroll to the bottom now if the layout is current,
        // otherwise once after the next layout pass.
        val doOnNextLayout = container.isLaidOut && !container.isLayoutRequested
        if (doOnNextLayout) {
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
        } else {
            container.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        binding.scrollView.fullScroll(View.FOCUS_DOWN)
                    }
                }
            )
        }
    }

    /**
     * Resolves a title held as plain text directly and a title held as a resource through the
     * fragment's getString.
     */
    private fun TextView.setProductTitle(title: PayViewModel.ProductTitle) {
        text = when (title) {
            is PayViewModel.ProductTitle.Text -> title.text
            is PayViewModel.ProductTitle.Resource -> getString(title.resId)
        }
    }

    /**
     * Loading swaps content for the spinner. Success installs the pay click listener and shows
     * content. Error only hides the spinner and leaves content visibility as it was; an
     * UnprocessableEntity error opens the app update dialog instead of the generic error.
     */
    private fun stateObserver(state: State) {
        when (state) {
            is State.Loading -> {
                binding.loading.isVisible = true
                binding.contentContainer.isVisible = false
            }

            is State.Success<*> -> {
                setupPayButton()
                binding.loading.isVisible = false
                binding.contentContainer.isVisible = true
            }

            is State.Error -> {
                binding.loading.isVisible = false
                when (state.error) {
                    is NetworkException.UnprocessableEntity -> showAppUpdateDialog()
                    else -> showError(state.error)
                }
            }
        }
    }

    /**
     * Reinstalled on every Success; setOnClickListener replaces the previous listener.
     */
    private fun setupPayButton() {
        binding.payButton.setOnClickListener {
            val form = invoiceFragment

            when {
                // Takes the invoice path only when the injected fragment is an InvoiceFragment, is
                // attached, and the view model requires an invoice. If validation fails, nothing
                // is paid; if it passes, the invoice is saved before pay is called.
                form is InvoiceFragment && form.isAdded && viewModel.isInvoiceRequired() -> {
                    when (form.validateAndSubmit()) {
                        true -> {
                            form.saveInvoice()
                            viewModel.pay()
                        }
                        false -> Unit
                    }
                }

                else -> viewModel.pay()
            }
        }
    }

    private fun transactionObserver(state: State) {
        when (state) {
            is State.Loading -> {
                binding.loading.isVisible = true
                binding.contentContainer.isVisible = false
            }

            is State.Success<*> -> {
                binding.loading.isVisible = false
                // The Success value must be a TransactionState; any other type throws here.
                val result = state.value as PayViewModel.TransactionState
                val trackingParams = trackingHelperParameters

                when (result) {
                    is PayViewModel.TransactionState.Redirect -> {
                        // Tracks first, then opens the URL in a web view with the experiment flag
                        // read above, and shows the content again so the screen is usable when the
                        // user returns.
                        trackingHelper.trackTransactionStatus(
                            trackingParams,
                            result.id.toString(),
                            viewModel.adId() ?: 0,
                            result.message,
                            totalAmount(),
                            productCount()
                        )
                        WebViewLauncher.openInWebView(requireContext(), result.url, isMou1237Enabled)
                        binding.contentContainer.isVisible = true
                    }

                    is PayViewModel.TransactionState.Completed -> {
                        // Tracks, opens the status screen with the current tracking data, then
                        // finishes the host activity so the user can't go back to this screen. The
                        // location label here comes from trackingParams.zoneLabel.
                        trackingHelper.trackTransactionStatus(
                            trackingParams,
                            result.id.toString(),
                            viewModel.adId() ?: 0,
                            result.message,
                            totalAmount(),
                            productCount()
                        )
                        TransactionStatusActivity.start(
                            activity = requireContext(),
                            transactionCode = result.id,
                            adId = viewModel.adId() ?: 0,
                            productId = trackingParams.productId,
                            categoryId = trackingParams.categoryId,
                            locationLabel = trackingParams.zoneLabel,
                            locationId = trackingParams.zoneId,
                            discountVisible = trackingParams.discountVisible,
                            paymentId = trackingParams.takeRate,
                            featureList = trackingParams.featureList,
                            takeRate = trackingParams.takeRateVisible,
                            sellerName = trackingParams.sellerInfo?.sellerName(),
                            sellerId = trackingParams.sellerInfo?.sellerId(),
                            paymentType = trackingParams.packetId,
                            vasPurchase = arguments?.getString("vas_purchase"),
                            vasFlow = trackingParams.vasFlow,
                            vasFlowId = trackingParams.vasInfo.vasPurchaseId,
                            vasPurchaseId = trackingParams.vasInfo.vasFlowId,
                            listingFee = trackingParams.listingFeeVisible
                        )
                        requireActivity().finish()
                    }

                    is PayViewModel.TransactionState.Failed -> {
                        // Tracks the failure code, opens the status screen, and keeps this screen
                        // alive with content visible so the user can try again. Unlike the
                        // Completed branch, the location label comes from viewModel.zoneName().
                        trackingHelper.trackEvent(
                            trackingParams,
                            viewModel.adId()?.toString(),
                            totalAmount(),
                            productCount(),
                            result.code.toString()
                        )
                        TransactionStatusActivity.start(
                            activity = requireContext(),
                            transactionCode = result.code,
                            adId = viewModel.adId() ?: 0,
                            productId = trackingParams.productId,
                            categoryId = trackingParams.categoryId,
                            locationLabel = viewModel.zoneName(),
                            locationId = trackingParams.zoneId,
                            discountVisible = trackingParams.discountVisible,
                            paymentId = trackingParams.takeRate,
                            featureList = trackingParams.featureList,
                            takeRate = trackingParams.takeRateVisible,
                            sellerName = trackingParams.sellerInfo?.sellerName(),
                            sellerId = trackingParams.sellerInfo?.sellerId(),
                            paymentType = trackingParams.packetId,
                            vasPurchase = arguments?.getString("vas_purchase"),
                            vasFlow = trackingParams.vasFlow,
                            vasFlowId = trackingParams.vasInfo.vasPurchaseId,
                            vasPurchaseId = trackingParams.vasInfo.vasFlowId,
                            listingFee = trackingParams.listingFeeVisible
                        )
                        binding.contentContainer.isVisible = true
                    }
                }
            }

            is State.Error -> {
                // Restores the content, tracks the error with the current totals, and then shows
                // the update dialog or the generic error, as stateObserver does.
                binding.loading.isVisible = false
                binding.contentContainer.isVisible = true
                trackError(
                    trackingHelper,
                    trackingHelperParameters,
                    viewModel.adId()?.toString(),
                    totalAmount(),
                    productCount()
                )
                when (state.error) {
                    is NetworkException.UnprocessableEntity -> showAppUpdateDialog()
                    else -> showError(state.error)
                }
            }
        }
    }

    /**
     * Holds a reference to the fragment and writes its binding on each emission.
     */
    class PaymentDisclaimerCollector(
        private val fragment: PayFragment
    ) : FlowCollector<PayViewModel.PaymentDisclaimer> {

        override suspend fun emit(value: PayViewModel.PaymentDisclaimer) {
            renderDisclaimer(value)
        }

        /**
         * Each emission replaces the checked-change listener. The listener passes no value, so the
         * view model learns only that the checked state changed, not what it changed to.
         */
        private fun renderDisclaimer(disclaimer: PayViewModel.PaymentDisclaimer) {
            fragment.binding.paymentDisclaimer.text = disclaimer.text
            fragment.binding.paymentDisclaimer.isChecked = disclaimer.isChecked
            fragment.binding.paymentDisclaimer.setOnCheckedChangeListener { _, _ ->
                fragment.viewModel.toggleDisclaimer()
            }
            fragment.binding.paymentDisclaimer.isVisible = disclaimer.isVisible
        }
    }

}
