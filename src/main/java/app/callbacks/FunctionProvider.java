/*
 * Declares one method that hands back a Kotlin Function1 to callers.
 */
package app.callbacks;

import kotlin.jvm.functions.Function1;

public interface FunctionProvider {
    Function1 getFunction();
}
