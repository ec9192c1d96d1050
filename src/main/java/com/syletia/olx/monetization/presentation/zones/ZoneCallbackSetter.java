/*
 * Contract for receiving a callback that turns a String into a CharSequence.
 */
package com.syletia.olx.monetization.presentation.zones;

import kotlin.jvm.functions.Function1;

public interface ZoneCallbackSetter {
    void setCallback(Function1<String, CharSequence> callback);
}
