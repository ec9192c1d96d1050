/*
 * Static setters fill a ContactFormFragment's chat input factory, Tracker2 and user session, one
 * field per call. Callers may use them in any order.
 */
package com.syletia.olx.contact;

import com.norravia.common.util.Tracker2;

import chat.ChatInputComponent;

import core.util.UserSession;

public abstract class ContactFormFragmentInjections {
  /**
   * Each setter writes one field directly.
   */
  public static void injectChatInputViewProviderFactory(ContactFormFragment instance,
      ChatInputComponent.ChatInputFactory chatInputViewProviderFactory) {
    instance.chatInputViewProviderFactory = chatInputViewProviderFactory;
  }

  public static void injectTracker(ContactFormFragment instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }

  /**
   * A null userSession is stored as given; nothing here rejects it.
   */
  public static void injectUserSession(ContactFormFragment instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
