package com.norravia.chat.listing;

import com.norravia.chat.core.impl.utils.ActiveConversationBinder;
import com.norravia.chat.utils.ChatDateFormatter;

import app.localization.LocalizedResources;

public abstract class MyConversationsFragmentFieldInjector {
   /**
    * Parameter names do not match the field types; go by the assigned field, not the name.
    */
   public static void injectUtilsDependency(MyConversationsFragment instance, ChatDateFormatter chatUtils) {
      instance.dateUtils = chatUtils;
   }

   /**
    * Stores the LocalizedResources in localizedResources despite the parameter name.
    */
   public static void injectConversationsDependency(MyConversationsFragment instance, LocalizedResources conversationsState) {
      instance.localizedResources = conversationsState;
   }

   /**
    * Stores an ActiveConversationBinder.Factory, used to make binders rather than being a binder
    * itself.
    */
   public static void injectCoreDependency(MyConversationsFragment instance, ActiveConversationBinder.Factory conversationsFactory) {
      instance.pushReceivedListenerFactory = conversationsFactory;
   }
}
