/*
 * Static setters that each assign one injected dependency straight to its field on a
 * MyConversationsFragment: the date formatter, the localized resources and the
 * ActiveConversationBinder factory stored as pushReceivedListenerFactory. Each one only stores the
 * value it is given, without checks.
 */
package com.norravia.chat.listing;

import com.norravia.chat.core.impl.utils.ActiveConversationBinder;
import com.norravia.chat.utils.ChatDateFormatter;

import app.localization.LocalizedResources;

public abstract class MyConversationsFragmentFieldInjector {
   public static void injectDateUtils(MyConversationsFragment instance, ChatDateFormatter dateUtils) {
      instance.dateUtils = dateUtils;
   }

   public static void injectLocalizedResources(MyConversationsFragment instance, LocalizedResources localizedResources) {
      instance.localizedResources = localizedResources;
   }

   public static void injectPushReceivedListenerFactory(MyConversationsFragment instance, ActiveConversationBinder.Factory pushReceivedListenerFactory) {
      instance.pushReceivedListenerFactory = pushReceivedListenerFactory;
   }
}
