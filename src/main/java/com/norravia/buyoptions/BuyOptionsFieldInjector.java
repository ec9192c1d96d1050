/*
 * Static helpers that store injected dependencies on a BuyOptionsActivity. Two of them write its
 * fields directly, while the tracker goes through setTracker instead of a field write.
 */
package com.norravia.buyoptions;

import com.norravia.common.util.Tracker;
import chat.ChatIntents;

import java.util.Optional;

public abstract class BuyOptionsFieldInjector {
  public static void injectChatIntents(BuyOptionsActivity instance, ChatIntents chatIntents) {
    instance.chatIntents = chatIntents;
  }

  public static void injectCheckoutLauncherFactory(BuyOptionsActivity instance, Optional checkoutLauncherFactory) {
    instance.checkoutLauncherFactory = checkoutLauncherFactory;
  }

  public static void setupActivityData(BuyOptionsActivity instance, Tracker tracker) {
    instance.setTracker(tracker);
  }
}
