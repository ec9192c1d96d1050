/*
 * Declares one fetch that takes a coroutine continuation and returns an untyped result.
 */
package com.norravia.useraccounts.dac7;

import kotlin.coroutines.Continuation;

public interface Dac7DataSource {
    Object fetch(Continuation continuation);
}
