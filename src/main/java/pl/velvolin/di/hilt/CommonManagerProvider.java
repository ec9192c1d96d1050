/*
 * Supplies the NotificationUtils built by ServiceModule from a Context; the Context goes through
 * unchanged and a null result throws NullPointerException.
 */
package pl.velvolin.di.hilt;

import android.content.Context;

import com.norravia.common.util.NotificationUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CommonManagerProvider implements Factory {
    public static NotificationUtils provideCommonManager(Context context) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.Companion.notificationUtils(context));
    }
}
