/*
 * MyConversationsFragmentBase casts its generated component to this type to inject the fragment.
 */
package com.norravia.chat.listing;

public interface MyConversationsFragmentInjector {
   void injectMyConversationsFragment(MyConversationsFragment fragment);
}
