/*
 * Static setter that stores the given Optional directly into ChatListingActivity's optional field.
 */
package com.norravia.chat.listing;

import java.util.Optional;

public abstract class ChatListingActivityFieldInjector {
   public static void injectOptional(ChatListingActivity instance, Optional optional) {
      instance.optional = optional;
   }
}
