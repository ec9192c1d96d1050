/*
 * Supplies the ParameterDefinitionsDataStore that ParameterModule builds from a Context alone; the
 * Context is forwarded unchanged, and a null store throws NullPointerException through Dagger's
 * check.
 */
package pl.velvolin.di.hilt;

import android.content.Context;

import com.norravia.common.parameter.ParameterDefinitionsDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ParameterDefinitionsProvider implements Factory {
    public static ParameterDefinitionsDataStore provideParameterDefinitions(Context context) {
        return Preconditions.checkNotNullFromProvides(ParameterModule.Companion.provideParameterDefinitionsDataStore(context));
    }
}
