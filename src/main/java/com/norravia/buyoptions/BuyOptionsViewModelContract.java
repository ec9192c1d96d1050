/*
 * Contract for a buy-options view model: state is exposed as a Job, events as a ReceiveChannel,
 * and the model accepts a chosen BuyOption.
 */
package com.norravia.buyoptions;

import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.Job;

public interface BuyOptionsViewModelContract {
   Job getBuyOptionsState();

   ReceiveChannel getEvents();

   void selectOption(BuyOption buyOption);
}
