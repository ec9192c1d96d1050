/*
 * Empty abstract class with no members, so it only declares a type.
 */
package com.syletia.laquesis.main;

public abstract class FlagTag {}
