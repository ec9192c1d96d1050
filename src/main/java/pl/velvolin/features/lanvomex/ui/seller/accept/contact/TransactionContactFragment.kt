package pl.velvolin.features.lanvomex.ui.seller.accept.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.binding.DeliveryContactBinding
import com.fixeads.olxportugal.R
import com.norravia.common.core.android.collectLatestLifecycleFlow
import pl.velvolin.features.lanvomex.domain.model.UserModel
import pl.velvolin.features.lanvomex.domain.model.enums.UserType
import pl.velvolin.features.lanvomex.ui.card.CardDropdownFragment
import pl.velvolin.features.lanvomex.ui.seller.accept.TransactionAcceptViewModel
import resources.ResourceLayouts

/**
 * The seller's sender details on the accept flow: first name, surname and patronymic (the parcel is
 * sent in this name), the phone the delivery service knows, and the payout card in the card
 * dropdown below them. The layout's one button (the binding's action) keeps the details in the view
 * model shared with the accept screen, which then shows the summary; the toolbar goes back.
 */
class TransactionContactFragment :
    TransactionContactFragmentBase(ResourceLayouts.fragment_delivery_transaction_contact) {

    lateinit var binding: DeliveryContactBinding

    private val viewModel: TransactionAcceptViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DeliveryContactBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@TransactionContactFragment.viewModel)
            setCancelAction { onContinueClicked() }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The form is filled once, from the first user the view model has; later emissions (a
        // reloaded card list) leave what the seller typed alone.
        var filled = false
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.userState) { user ->
            if (user != null && !filled) {
                filled = true
                fill(user)
                if (savedInstanceState == null) showCardDropdown(user)
            }
        }
    }

    private fun fill(user: UserModel) = with(binding) {
        firstInput.setText(user.firstName)
        lastInput.setText(user.lastName)
        secondInput.setText(user.patronymic)
        thirdInput.setText(user.phone)
        thirdInput.isEnabled = false
    }

    private fun showCardDropdown(user: UserModel) {
        val cardNotRequired = viewModel.transaction?.isCardNotRequired == true
        binding.fragmentContainer.isVisible = !cardNotRequired
        if (!cardNotRequired) {
            childFragmentManager.beginTransaction()
                .replace(
                    binding.fragmentContainer.id,
                    CardDropdownFragment.newInstance(user, UserType.SELLER, model = viewModel.selectedCard),
                )
                .commit()
        }
    }

    private fun onContinueClicked() {
        val user = viewModel.userState.value ?: return
        val firstName = binding.firstInput.text?.toString()?.trim().orEmpty()
        val lastName = binding.lastInput.text?.toString()?.trim().orEmpty()
        // The parcel is sent in the seller's name: both the first name and the surname are required.
        val required = getString(R.string.delivery_form_error_required)
        binding.firstInputLayout.error = required.takeIf { firstName.isEmpty() }
        binding.lastInputLayout.error = required.takeIf { lastName.isEmpty() }
        if (firstName.isEmpty() || lastName.isEmpty()) return
        val updated = user.copy(
            firstName = firstName,
            lastName = lastName,
            patronymic = binding.secondInput.text?.toString()?.trim().orEmpty(),
        )
        (childFragmentManager.findFragmentById(binding.fragmentContainer.id) as? CardDropdownFragment)
            ?.selectedCard?.let { viewModel.setSelectedCard(it) }
        viewModel.setUserModel(updated)
        viewModel.hideCardDropdown()
    }

    companion object {
        fun newInstance(): TransactionContactFragment = TransactionContactFragment()
    }
}
