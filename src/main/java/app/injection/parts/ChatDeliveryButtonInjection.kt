/*
 * Adds a creator for ChatDeliveryViewModel to the view-model map, built from the app's
 * dispatchers, offers REST service, tracker and a delivery-info use case.
 */
package app.injection.parts

import pl.velvolin.features.lanvomex.domain.usecase.LoadAdDeliveryInfoUseCase
import pl.velvolin.features.lanvomex.ui.chat.ChatDeliveryViewModel

/* The conversation's delivery button (ChatDeliveryPanel, the chat's ChatDeliveryViewProvider). */

interface ChatDeliveryButtonViewModels : ViewModelScopeBase {
    fun viewModelsChatDeliveryButton(): ViewModelCreators = mapOf(
        ChatDeliveryViewModel::class.java to {
            // Each call of the creator builds a new view model and a new
            // LoadAdDeliveryInfoUseCase.
            ChatDeliveryViewModel(
                app.appCoroutineDispatchers(),
                app.offersRestService(),
                LoadAdDeliveryInfoUseCase(app.lanvoMexApi(), app.userNameProvider()),
                app.tracker2(),
            )
        },
    )
}
