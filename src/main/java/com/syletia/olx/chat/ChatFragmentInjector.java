/*
 * Declares the single method that injects dependencies into a ChatFragment.
 */
package com.syletia.olx.chat;

public interface ChatFragmentInjector {
    void inject(ChatFragment fragment);
}
