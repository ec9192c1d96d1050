/*
 * Supplies the CameraOutputHelper that ServiceModule creates from a Context, with Dagger's check
 * turning a null result into a NullPointerException.
 */
package pl.velvolin.di.hilt;

import android.content.Context;

import com.norravia.common.util.CameraOutputHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CommonUtilProvider implements Factory {
    public static CameraOutputHelper provideCommonUtil(Context context) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.Companion.cameraOutputHelper(context));
    }
}
