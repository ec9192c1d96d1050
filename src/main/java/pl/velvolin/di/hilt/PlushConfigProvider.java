/*
 * Provides the PlushConfig that AppModule creates from the Application; the Application passes
 * through unchanged, and a null config throws.
 */
package pl.velvolin.di.hilt;

import android.app.Application;

import com.solrarel.plush.PlushConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PlushConfigProvider implements Factory {
    public static PlushConfig providePlushConfig(Application application) {
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.plushConfig(application));
    }
}
