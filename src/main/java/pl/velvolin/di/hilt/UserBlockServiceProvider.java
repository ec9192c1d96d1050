/*
 * Provides the UserBlockService that UserBlockServiceFactory builds from a ConversationHelper,
 * forwarded unchanged; Dagger's check throws if the factory returns null.
 */
package pl.velvolin.di.hilt;

import chatapi.ConversationHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import userblock.UserBlockService;

public abstract class UserBlockServiceProvider implements Factory {
    public static UserBlockService provideUserBlockService(ConversationHelper conversationHelper) {
        return Preconditions.checkNotNullFromProvides(UserBlockServiceFactory.Companion.userBlockService(conversationHelper));
    }
}
