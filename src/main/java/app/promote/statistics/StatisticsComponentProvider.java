package app.promote.statistics;

import android.app.Activity;

import chat.ChatViewProvider;

import com.norravia.myads.impl.statistics.StatisticsComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory holder; only the static method is used, the class is never instantiated.
 */
public abstract class StatisticsComponentProvider implements Factory {
    public static StatisticsComponent createStatisticsComponent(StatisticsFactory factory, Activity activity, ChatViewProvider view) {
        // Preconditions.checkNotNullFromProvides rejects a null component, so the factory must never return null here.
        return Preconditions.checkNotNullFromProvides(factory.createStatistics(activity, view));
    }
}
