package com.norravia.buyoptions;

import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.o1_2;

/**
 * Each event in the channel is delivered to a single receiver, so two collectors split the events
 * between them.
 */
public interface BuyOptionsViewModelContract {
   o1_2 getBuyOptionsState();

   ReceiveChannel getEvents();

   void selectOption(BuyOption buyOption);
}
