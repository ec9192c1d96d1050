/*
 * Implements PlushComponent. The platform helper, notification sender and layout registry are
 * created once per instance and returned on every call. The factory, push resources and
 * notification id generator are made anew for each call and context. The sender gets the same
 * SdkIntProvider and platform helper, so both see one API level.
 */
package com.solrarel.plush.di

import android.content.Context
import app.notification.NotificationHelper
import app.notification.layout.LayoutRegistry
import app.notification.layout.PushResources
import app.notification.util.AndroidPlatformHelper
import app.notification.util.AndroidUtil
import app.notification.util.NotificationIdGenerator
import app.notification.util.NotificationSender
import com.solrarel.plush.layout.PlushFactory

/** The push library's dependencies on the device: one of each for the process. */
class PlushDependencies(private val sdkInt: SdkIntProvider = SdkIntProvider.DEVICE) : PlushComponent {
    /**
     * Lazy, so it is built on first request. The sender's first use builds this helper too.
     */
    private val platformHelper: AndroidUtil by lazy { AndroidPlatformHelper(sdkInt) }
    private val sender: NotificationSender by lazy { NotificationHelper(sdkInt, platformHelper) }
    private val layoutRegistry = LayoutRegistry()

    override fun createPlushFactory(context: Context): PlushFactory = PlushFactory(context)

    override fun createPlushSession(context: Context): PushResources = PushResources(context)

    override fun createPlushRequest(context: Context): NotificationIdGenerator = NotificationIdGenerator.obtain(context)

    override fun getPlushConfig(): LayoutRegistry = layoutRegistry

    override fun getAndroidUtil(): AndroidUtil = platformHelper

    override fun getNotificationUtil(): NotificationSender = sender

    override fun getSdkIntProvider(): SdkIntProvider = sdkInt
}
