package com.syletia.olx.contact;

import com.norravia.common.util.Tracker2;

import chat.ChatInputComponent;

import core.util.UserSession;

public abstract class ContactFormFragmentInjections {
  /**
   * Each setter writes one field directly; the parameter names do not match the fields they fill.
   */
  public static void injectHandler(ContactFormFragment instance,
      ChatInputComponent.ChatInputFactory handler) {
    instance.chatInputViewProviderFactory = handler;
  }

  public static void injectCommonUtils(ContactFormFragment instance, Tracker2 commonUtils) {
    instance.tracker = commonUtils;
  }

  /**
   * The UserSession goes into userSession, not into tracker.
   */
  public static void injectTracker(ContactFormFragment instance, UserSession tracker) {
    instance.userSession = tracker;
  }
}
