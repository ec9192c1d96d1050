/*
 * Exposes the List returned by NetworkModule.emptyList; Dagger's check throws if that call yields
 * null.
 */
package pl.velvolin.di.hilt;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class EmptyListProvider implements Factory {
    public static List provideEmptyList() {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.emptyList());
    }
}
