/*
 * Exposes a two-argument Kotlin function, returned by getActionHandler, to its callers.
 */
package com.norravia.myads.impl.owneractions;

import kotlin.jvm.functions.Function2;

public interface OwnerActionsListener {
   Function2 getActionHandler();
}
