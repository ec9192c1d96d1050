/*
 * Assembles an FcmTokenHandler in ServiceModule from preferences access, the token-update use case
 * and a time source; all three go through untouched, and a null handler throws
 * NullPointerException.
 */
package pl.velvolin.di.hilt;

import com.norravia.fcm.UpdateFcmTokenUseCase;
import com.norravia.fcm.handler.FcmTokenHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import prefs.PrefsAccessor;
import time.TimeProvider;

public abstract class FcmTokenHandlerProvider implements Factory {
    public static FcmTokenHandler provideFcmTokenHandler(PrefsAccessor prefsAccessor, UpdateFcmTokenUseCase updateFcmTokenUseCase, TimeProvider timeProvider) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.Companion.fcmTokenHandler(prefsAccessor, updateFcmTokenUseCase, timeProvider));
    }
}
