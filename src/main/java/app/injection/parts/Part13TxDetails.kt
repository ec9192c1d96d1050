package app.injection.parts

import pl.velvolin.features.lanvomex.ui.transaction.details.TransactionDetailsViewModel

/* Part 13's transaction details (job 38): the details screen's view model, through the app's view-model map. */

interface Part13TxDetailsViewModels : ViewModelScopeBase {
    fun viewModels13TxDetails(): ViewModelCreators = mapOf(
        TransactionDetailsViewModel::class.java to {
            TransactionDetailsViewModel(
                savedStateHandle,
                app.lanvoMexApi(),
                app.conversationHelper(),
                app.appCoroutineDispatchers(),
                app.userNameProvider(),
                app.experimentHelper(),
                app.currencyParameterState(),
            )
        },
    )
}
