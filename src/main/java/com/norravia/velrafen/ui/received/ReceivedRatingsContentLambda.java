/*
 * Packs the eight values a received-ratings list needs into a Function1 over LazyListScope. The
 * constructor stores them in final fields, and invoke casts its argument to LazyListScope and
 * forwards it, along with those fields, to ReceivedRatingsContentKt.addContent, returning what
 * that call returns. Each invocation reuses the same captured values.
 */
package com.norravia.velrafen.ui.received;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.b3_2;
import androidx.paging.compose.LazyPagingItems;

import com.norravia.velrafen.ui.RatingsTracker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReceivedRatingsContentLambda implements Function1 {
    public final Function2 content;
    public final b3_2 state;
    public final ReceivedRatingsViewModel viewModel;
    public final Context context;
    public final LazyPagingItems pagingItems;
    public final boolean includeOldRatings;
    public final boolean shouldShowOldScore;
    public final RatingsTracker tracker;

    public ReceivedRatingsContentLambda(Function2 content, b3_2 state, ReceivedRatingsViewModel viewModel, Context context, LazyPagingItems pagingItems, boolean includeOldRatings, boolean shouldShowOldScore, RatingsTracker tracker) {
        this.content = content;
        this.state = state;
        this.viewModel = viewModel;
        this.context = context;
        this.pagingItems = pagingItems;
        this.includeOldRatings = includeOldRatings;
        this.shouldShowOldScore = shouldShowOldScore;
        this.tracker = tracker;
    }

    @Override
    public final Object invoke(Object scope) {
        // An argument that is not a LazyListScope makes the cast throw ClassCastException before
        // addContent is reached.
        return ReceivedRatingsContentKt.addContent(this.content, this.state, this.viewModel, this.context, this.pagingItems, this.includeOldRatings, this.shouldShowOldScore, this.tracker, (LazyListScope) scope);
    }
}
