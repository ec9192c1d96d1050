/*
 * Wraps six renderers as composable lambdas built with fixed keys: the chevron-left and action
 * icons, and four ConversationToolbar renderings with fixed arguments. Each key matches the one
 * its renderer passes to traceEventStart; for example, 818205125 pairs with ActionIconComposable.
 */
package com.norravia.chat.conversation.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ConversationToolbarComposables {
    public static final ConversationToolbarComposables Instance = new ConversationToolbarComposables();
    
    public static kotlin.jvm.functions.Function2 lambda_1 = ComposableLambdaKt.composableLambdaInstance(-1515024548, false, ChevronLeftIconComposable.INSTANCE);
    
    public static kotlin.jvm.functions.Function2 lambda_2 = ComposableLambdaKt.composableLambdaInstance(818205125, false, ActionIconComposable.INSTANCE);
    
    /**
     * Getters exist only for lambda_1 and lambda_2; lambda_3 through lambda_6 are reached through
     * these public static fields.
     */
    public static kotlin.jvm.functions.Function2 lambda_3 = ComposableLambdaKt.composableLambdaInstance(-79389136, false, LastSeenYesterdayComposable.INSTANCE);
    
    public static kotlin.jvm.functions.Function2 lambda_4 = ComposableLambdaKt.composableLambdaInstance(139082812, false, LastSeenYesterdayAltComposable.INSTANCE);
    
    public static kotlin.jvm.functions.Function2 lambda_5 = ComposableLambdaKt.composableLambdaInstance(-92840023, false, OnlineNowComposable.INSTANCE);
    
    public static kotlin.jvm.functions.Function2 lambda_6 = ComposableLambdaKt.composableLambdaInstance(1060940738, false, OnlineNowWithIconComposable.INSTANCE);
    
    public final kotlin.jvm.functions.Function2 getChevronLeftLambda() {
        return lambda_1;
    }
    
    public final kotlin.jvm.functions.Function2 getActionIconLambda() {
        return lambda_2;
    }
}
