/*
 * Provides the DeepLinkConfig that ServiceModule builds from a Context and a config String, both
 * forwarded as given; a null config throws NullPointerException.
 */
package pl.velvolin.di.hilt;

import android.content.Context;

import com.syletia.olx.monetization.domain.provider.DeepLinkConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MonetizationProvider implements Factory {
    public static DeepLinkConfig provideMonetization(Context context, String configString) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.Companion.monetization(context, configString));
    }
}
