package pl.velvolin.features.lanvomex.ui.chat

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fixeads.olxportugal.R
import com.norravia.chat.conversation.ChatDeliveryViewProvider
import pl.velvolin.features.lanvomex.ui.buyer.quantitypicker.QuantityPickerBottomSheetFragment

/**
 * The conversation's delivery button (the chat's ChatDeliveryViewProvider, nowhere in the tree: written from
 * ChatConversationActivity and ChatDeliveryViewModel). It shows while the ad can be bought with delivery and opens
 * the quantity picker with the ad and its delivery info, as the ad page's delivery button does.
 */
class ChatDeliveryPanel : ChatDeliveryViewProvider {

    @Composable
    override fun deliveryClickListener(adId: String) {
        val viewModel: ChatDeliveryViewModel = viewModel()
        LaunchedEffect(adId) { viewModel.loadLoadAdDeliveryState(adId) }
        val state = viewModel.state.collectAsStateWithLifecycle().value as? ChatDeliveryViewModel.DeliveryState.Available ?: return
        LaunchedEffect(state) { viewModel.trackDeliveryBtnLoad(state.adInfo) }
        val activity = LocalContext.current.fragmentActivity()
        Button(
            onClick = {
                viewModel.trackDeliveryBtnClick(state.ad, state.adInfo)
                QuantityPickerBottomSheetFragment.newInstance(state.ad, state.adInfo).show(activity.supportFragmentManager, null)
            },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        ) { Text(stringResource(R.string.buy_options_delivery)) }
    }

    private tailrec fun Context.fragmentActivity(): FragmentActivity = this as? FragmentActivity ?: (this as ContextWrapper).baseContext.fragmentActivity()
}
