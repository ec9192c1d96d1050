package pl.velvolin.features.lanvomex.ui.card

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.fixeads.olxportugal.R
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.util.Tracker2
import pl.velvolin.features.lanvomex.domain.model.AddCardResult
import pl.velvolin.features.lanvomex.domain.model.CardModel
import pl.velvolin.features.lanvomex.domain.model.UserModel
import pl.velvolin.features.lanvomex.domain.model.enums.UserType

/**
 * The card a buyer pays with or a seller is paid to: a dropdown of the user's saved cards, with a
 * switch between choosing a saved card and adding a new one, and the payout error of a seller
 * whose card could not be paid. The host (activity or parent fragment) hears the choice through
 * [ChangeCardListener].
 */
class CardDropdownFragment : CardDropdownFragmentBase(R.layout.fragment_card_dropdown) {

    lateinit var tracker: Tracker2

    private val viewModel: AddCardViewModel by viewModels()

    private var loadingListener: ((Boolean) -> Unit)? = null

    private val user: UserModel
        get() = requireNotNull(requireArguments().getParcelable(ARG_USER))

    private val listener: ChangeCardListener?
        get() = parentFragment as? ChangeCardListener ?: activity as? ChangeCardListener

    /** The card chosen in the dropdown, or the one given at the start. */
    val selectedCard: CardModel?
        get() = viewModel.selectedCard

    /** Whether a saved card is chosen or a new card is to be added; null before the view is set up. */
    val cardState: AddCardViewModel.ScreenState?
        get() = viewModel.state.value

    /** The security code typed for a newly added card; null while it is blank. */
    val securityCode: String?
        get() = view?.findViewById<EditText>(R.id.cardSecurityCode)?.text?.toString()?.takeIf { it.isNotBlank() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            viewModel.initialize(user, requireArguments().getParcelable(ARG_SELECTED_CARD))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        val adapter = CardSpinnerAdapter(requireContext()).apply { addAll(user.cards) }
        val spinner = view.findViewById<Spinner>(R.id.cardSpinner)
        spinner.adapter = adapter
        spinner.setSelection(adapter.getCardPosition(viewModel.selectedCard), false)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                // The placeholder row chooses nothing; choosing the card already chosen is no change.
                val card = adapter.getItem(position) ?: return
                if (card == viewModel.selectedCard) return
                viewModel.setSelectedCard(card)
                listener?.onCardSelected(card)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }

        with(view.findViewById<SwitchCompat>(R.id.cardSavedSwitch)) {
            isChecked = arguments.getBoolean(ARG_SWITCH_CHECKED)
            isEnabled = arguments.getBoolean(ARG_SWITCH_ENABLED)
            setOnCheckedChangeListener { _, checked ->
                if (checked) viewModel.showSelectCardState() else viewModel.showAddCardState()
            }
        }

        view.findViewById<TextView>(R.id.cardError).run {
            when {
                arguments.getBoolean(ARG_CARD_ERROR) -> setText(R.string.delivery_status_seller_card_error)
                arguments.getBoolean(ARG_CARD_RETRY) -> setText(R.string.delivery_status_seller_card_retry)
                else -> isVisible = false
            }
        }

        // A card added through the add-card form comes back as a fragment result.
        childFragmentManager.setFragmentResultListener(ADD_CARD_REQUEST_KEY, viewLifecycleOwner) { _, bundle ->
            bundle.getParcelable<AddCardResult>(ADD_CARD_RESULT_KEY)?.let { listener?.onNewCardAdded(it) }
        }

        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.state) { state ->
            val selecting = state != AddCardViewModel.ScreenState.AddCardState
            spinner.isVisible = selecting
            view.findViewById<View>(R.id.cardSecurityCode).isVisible = !selecting && arguments.getSerializable(ARG_USER_TYPE) == UserType.BUYER
            // Adding a card shows the card provider's card-entry page; its result comes to the listener above.
            view.findViewById<View>(R.id.addCardContainer).isVisible = !selecting
            if (!selecting && childFragmentManager.findFragmentById(R.id.addCardContainer) == null) {
                val page = AddCardFragment.newInstance(getString(R.string.delivery_add_card_url), arguments.getSerializable(ARG_USER_TYPE) == UserType.SELLER)
                childFragmentManager.beginTransaction().add(R.id.addCardContainer, page).commit()
            }
            loadingListener?.invoke(state == null)
        }
        viewModel.updateState(user)
    }

    /** Switches to adding a new card. */
    fun showAddCard() {
        view?.findViewById<SwitchCompat>(R.id.cardSavedSwitch)?.isChecked = false
        viewModel.showAddCardState()
    }

    /** Told true while the dropdown has no state yet, and false once it shows one. */
    fun setOnLoadingListener(listener: (Boolean) -> Unit) {
        loadingListener = listener
    }

    interface ChangeCardListener {

        fun onCardSelected(card: CardModel)

        fun onNewCardAdded(result: AddCardResult)
    }

    companion object {
        private const val ARG_USER = "CardDropdownFragment.user"
        private const val ARG_USER_TYPE = "CardDropdownFragment.userType"
        private const val ARG_SWITCH_CHECKED = "CardDropdownFragment.switchChecked"
        private const val ARG_SWITCH_ENABLED = "CardDropdownFragment.switchEnabled"
        private const val ARG_SELECTED_CARD = "CardDropdownFragment.selectedCard"
        private const val ARG_CARD_ERROR = "CardDropdownFragment.cardError"
        private const val ARG_CARD_RETRY = "CardDropdownFragment.cardRetry"

        /** What AddCardFragment posts its result under. */
        private const val ADD_CARD_REQUEST_KEY = "request_add_card"
        private const val ADD_CARD_RESULT_KEY = "result_add_card"

        fun newInstance(
            user: UserModel,
            userType: UserType,
            switchChecked: Boolean = true,
            switchEnabled: Boolean = user.cards.isNotEmpty(),
            model: CardModel? = null,
            registerCreditCardError: Boolean = false,
            registerCreditCardRetry: Boolean = false,
        ): CardDropdownFragment = CardDropdownFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_USER, user)
                putSerializable(ARG_USER_TYPE, userType)
                putBoolean(ARG_SWITCH_CHECKED, switchChecked)
                putBoolean(ARG_SWITCH_ENABLED, switchEnabled)
                putParcelable(ARG_SELECTED_CARD, model)
                putBoolean(ARG_CARD_ERROR, registerCreditCardError)
                putBoolean(ARG_CARD_RETRY, registerCreditCardRetry)
            }
        }
    }
}
