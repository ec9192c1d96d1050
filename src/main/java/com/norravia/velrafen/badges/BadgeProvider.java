package com.norravia.velrafen.badges;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Creates, filters and shows seller badges; the lists are raw, so the element type isn't checked.
 */
public interface BadgeProvider {
    BadgeModel createBadgeModel(Badge badge);

    List filterBadges(List badges);

    boolean hasBadges();

    /**
     * onClick is called with the badge that was clicked.
     */
    void renderBadges(List badges, ViewGroup viewGroup, boolean expanded, Function1 onClick);

    void showBadgeDetails(Context context, Badge badge, Function2 callback);

    void showBadgeSummary(Context context, List badges);
}
