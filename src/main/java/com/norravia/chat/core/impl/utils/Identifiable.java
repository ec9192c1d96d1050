package com.norravia.chat.core.impl.utils;

/**
 * Interface for objects with an exposed ID prop.
 */
public interface Identifiable {
  /**
   * Implementations supply a string ID; this contract says nothing about null or uniqueness.
   */
  String getId();
}
