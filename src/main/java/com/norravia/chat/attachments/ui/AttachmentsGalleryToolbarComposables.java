/*
 * Wraps the close and download icon renderers as composable lambdas built with fixed integer keys
 * and exposes each through a getter. Each key equals the one its renderer passes to
 * traceEventStart.
 */
package com.norravia.chat.attachments.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class AttachmentsGalleryToolbarComposables {
    public static final AttachmentsGalleryToolbarComposables Instance = new AttachmentsGalleryToolbarComposables();
    
    public static kotlin.jvm.functions.Function2 lambda_1 = ComposableLambdaKt.composableLambdaInstance(-227746049, false, CloseIconComposable.INSTANCE);
    
    public static kotlin.jvm.functions.Function2 lambda_2 = ComposableLambdaKt.composableLambdaInstance(1634711514, false, DownloadIconComposable.INSTANCE);
    
    public final kotlin.jvm.functions.Function2 getCloseIconLambda() {
        return lambda_1;
    }
    
    public final kotlin.jvm.functions.Function2 getDownloadIconLambda() {
        return lambda_2;
    }
}
