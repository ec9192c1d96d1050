/*
 * Callbacks use Kotlin function types: renderBadges reports a click with a String, and
 * showBadgeDetails calls back with an Integer and a String, both returning Unit. The expanded flag
 * is passed to renderBadges alongside the target ViewGroup.
 */
package com.norravia.velrafen.badges;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Creates, filters and shows seller badges; each list holds Badge items.
 */
public interface BadgeProvider {
    BadgeLevel createBadgeModel(Badge badge);

    List<Badge> filterBadges(List<Badge> badges);

    boolean hasBadges();

    void renderBadges(List<Badge> badges, ViewGroup viewGroup, boolean expanded, Function1<? super String, Unit> onClick);

    void showBadgeDetails(Context context, Badge badge, Function2<? super Integer, ? super String, Unit> callback);

    void showBadgeSummary(Context context, List<Badge> badges);
}
