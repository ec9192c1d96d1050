/*
 * Re-declares emit from FlowCollector as abstract, so every concrete subclass must supply it.
 */
package com.norravia.buyoptions;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public abstract class BuyOptionsFlowCollector implements FlowCollector {
   @Override
   public abstract Object emit(Object value, Continuation continuation);
}
