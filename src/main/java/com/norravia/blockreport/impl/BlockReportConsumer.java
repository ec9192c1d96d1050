/*
 * Captures a launcher, the conversation, user and report ids, and a flag. When called with a
 * Boolean result, it forwards all of them to
 * BlockReportConversationActionsProviderImpl.onReportResult and returns whatever that call
 * returns.
 */
package com.norravia.blockreport.impl;

import kotlin.jvm.functions.Function1;

public final class BlockReportConsumer implements Function1 {
    public final String conversationId;
    public final boolean flag;
    public final androidx.activity.compose.d_2 launcher;
    public final String reportId;
    public final String userId;

    public BlockReportConsumer(androidx.activity.compose.d_2 launcher, String conversationId, String userId, String reportId, boolean flag) {
        this.launcher = launcher;
        this.conversationId = conversationId;
        this.userId = userId;
        this.reportId = reportId;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Boolean, so any other type throws ClassCastException, while null
        // passes the cast unchanged.
        return BlockReportConversationActionsProviderImpl.onReportResult(this.launcher, this.conversationId, this.userId, this.reportId, this.flag, (Boolean) obj);
    }
}
