package com.norravia.chat.core.impl.utils;

/**
 * A callback interface used to receive changed string values.
 */
public interface ValueCallback {
  /**
   * Called when the observed value has changed.
   *
   * @param value The new value.
   */
  void onValueChanged(String value);
}
