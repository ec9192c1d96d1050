package com.norravia.chat.di.internal;

import java.util.Locale;
import java.util.Optional;

import dagger.internal.Preconditions;
import dagger.internal.e_2;

public abstract class LocaleProvider implements e_2 {
    /**
     * Preconditions.d rejects a null locale, even when the Optional is empty.
     */
    public static Locale provideLocale(Optional optional) {
        return (Locale) Preconditions.d(InternalChatModule.Companion.provideLocale(optional));
    }
}
