/*
 * Contract for one parameter field. applyParameters takes an enabled flag and a map from parameter
 * keys to value lists, and reports back through a callback. collectState suspends within a
 * caller-given coroutine scope. renderField is a Compose function taking the composer and a
 * changed int together with value-change and focus-change callbacks. validate checks a single
 * string, and hasError reports the error state.
 */
package app.fieldstate;

import androidx.compose.runtime.Composer;

import com.norravia.common.parameter.immutable.ImmutableParameterField;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public interface FilterProvider {
    void applyParameters(boolean enabled, Map<String, ? extends List<String>> params, Function1 onResult);

    Object collectState(CoroutineScope scope, Continuation<? super Unit> continuation);

    boolean hasError();

    String getKey();

    void renderField(ImmutableParameterField field, Map<String, ? extends List<String>> params, Function1<? super String, Unit> onValueChange, Function1<? super String, Unit> onFocusChange, Composer composer, int changed);

    boolean validate(String value);
}
