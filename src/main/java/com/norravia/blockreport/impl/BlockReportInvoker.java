/*
 * Packs the arguments for BlockReportConversationActionsProviderImpl.onBlockActionClick into a
 * no-argument Function0, so the call can be handed around and run later.
 */
package com.norravia.blockreport.impl;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.g0_2;

public final class BlockReportInvoker implements Function0 {
    public final Function0 action;
    public final String conversationId;
    public final boolean flag;
    public final androidx.activity.compose.d_2 launcher;
    public final BlockReportConversationActionsProviderImpl provider;
    public final g0_2 scope;
    public final String userId;

    public BlockReportInvoker(Function0 action, boolean flag, BlockReportConversationActionsProviderImpl provider, g0_2 scope, androidx.activity.compose.d_2 launcher, String conversationId, String userId) {
        this.action = action;
        this.flag = flag;
        this.provider = provider;
        this.scope = scope;
        this.launcher = launcher;
        this.conversationId = conversationId;
        this.userId = userId;
    }

    @Override
    public final Object invoke() {
        // Every field is final and set once in the constructor, so each invocation passes
        // identical arguments, including the same action, provider, scope and launcher, in the
        // same order the constructor takes them.
        return BlockReportConversationActionsProviderImpl.onBlockActionClick(this.action, this.flag, this.provider, this.scope, this.launcher, this.conversationId, this.userId);
    }
}
