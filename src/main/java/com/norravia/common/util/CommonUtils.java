/*
 * Empty abstract holder with no members, so it cannot be instantiated directly.
 */
package com.norravia.common.util;

public abstract class CommonUtils {
}
