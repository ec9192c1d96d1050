/*
 * Supplies the FusedLocationProviderClient that LocationModule makes from a Context; Dagger's
 * check turns a null client into a NullPointerException at injection time.
 */
package pl.velvolin.di.hilt;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FusedLocationClientProvider implements Factory {
    public static FusedLocationProviderClient provideFusedLocationClient(Context context) {
        return Preconditions.checkNotNullFromProvides(LocationModule.Companion.fusedLocationClient(context));
    }
}
