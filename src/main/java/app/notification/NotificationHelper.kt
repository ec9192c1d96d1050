/*
 * Builds Android notifications in three forms and manages channels and active notifications
 * through NotificationManagerCompat. The three forms are a grouped inbox summary, a styled
 * notification with button actions, and a custom RemoteViews layout with up to three image cells.
 * For the layout form, buildLayoutNotification inflates three views and builds the Notification,
 * then wraps it in a PendingNotification. It then runs bindLayout on each view to bind text,
 * icons, cell tap intents and cell images, and calls flush() last. Every tap target comes from
 * createContentIntent, which packs notification metadata into a CoreReceiver intent wrapped by
 * BroadcastActivity. SDK checks read sdkIntProvider, and cells are addressed by the tags "1", "2"
 * and "3", with the pair tags "12", "23" and "31" naming the views between neighbours.
 */
package app.notification

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat

import res.ResourceIds

import com.solrarel.plush.NotificationChannelConfig
import com.solrarel.plush.NotificationConfig
import com.solrarel.plush.activity.BroadcastActivity
import com.solrarel.plush.di.SdkIntProvider
import com.solrarel.plush.receivers.CoreReceiver

import app.notification.layout.LayoutConfig
import app.notification.util.AndroidUtil
import app.notification.util.FormatUtils
import app.notification.util.NotificationSender

import log.Logger

import cell.CellBuilder
import cell.CellConfig
import cell.PendingNotification

import java.util.UUID

import kotlin.math.min

/**
 * Holds no mutable state of its own; version gates read sdkIntProvider.sdkInt rather than
 * Build.VERSION directly, so every API branch below follows whatever level the provider reports.
 */
class NotificationHelper(
    private val sdkIntProvider: SdkIntProvider,
    private val androidUtil: AndroidUtil,
) : NotificationSender {

     /**
     * Wrap the text in a SpannableString colored with the given color.
     */
    private fun colorizeText(text: String, color: Int): Spannable {
        // The span, when applied, covers the whole text from 0 to its length, so "Open" is colored
        // over indices 0..4.
        val result = SpannableString(text)
        // Below API 25 (N_MR1) the text is returned without any span, so buttons render in the
        // default color.
        if (sdkIntProvider.sdkInt >= Build.VERSION_CODES.N_MR1) {
            result.setSpan(
                ForegroundColorSpan(color),
                0,
                result.length,
                0
            )
        }

        return result
    }

     /**
     * Load the large icon bitmap.
     *
     * @param context
     */
    private fun loadLargeIcon(
        context: Context,
        iconUrl: String?,
        defaultIconRes: Int?,
        isRounded: Boolean,
        useNetworkIcon: Boolean,
    ): Bitmap? {
        // A URL is tried first; a null URL skips the network load entirely and leaves bitmap null.
        val bitmap = iconUrl?.let { url ->
            androidUtil.loadBitmapFromUrl(context, url, isRounded)
        }
        // The resource fallback is used only when no network bitmap was obtained and
        // useNetworkIcon is false; with useNetworkIcon true, a missing or failed URL yields null
        // and the caller sets no large icon.
        return if (bitmap == null && !useNetworkIcon) {
            androidUtil.loadResourceBitmap(context, defaultIconRes)
        } else {
            bitmap
        }
    }

     /**
     * Create an intent for broadcasting notification metadata.
     *
     * @param context
     * @param notificationConfig
     * @param pushBundle
     * @param chosenDeeplink
     * @param uiElement
     */
    fun createContentIntent(
        context: Context,
        notificationConfig: NotificationConfig,
        pushBundle: Bundle,
        chosenDeeplink: String,
        uiElement: String,
    ): PendingIntent {
        // Flags
        var pendingFlags = PendingIntent.FLAG_CANCEL_CURRENT
        // FLAG_CANCEL_CURRENT replaces a matching existing PendingIntent; FLAG_IMMUTABLE is added
        // only from API 23, where it exists.
        if (sdkIntProvider.sdkInt >= Build.VERSION_CODES.M) {
            pendingFlags = pendingFlags or PendingIntent.FLAG_IMMUTABLE
        }

        val activityIntent = androidUtil.createIntent(context, CoreReceiver::class.java).apply {
            action = "com.solrarel.plush.action.CORE_PUSH_OPENED"
            // A random category makes each Intent distinct under intent filter equality, which
            // ignores extras, so intents built for different buttons and cells of one notification
            // are not treated as the same PendingIntent and cancelled by FLAG_CANCEL_CURRENT.
            addCategory(UUID.randomUUID().toString())
            putExtra("pn_id", notificationConfig.notificationId)
            putExtra("pn_group", notificationConfig.groupKey)
            putExtra("pn_thread", notificationConfig.threadKey)
            putExtra("chosen_deeplink", chosenDeeplink)
            putExtra("pn_ui_element", uiElement)
            // The push bundle is merged after the pn_ keys, so bundle entries with the same names
            // overwrite them; the two keys written next are set afterwards and so take precedence
            // over the bundle.
            putExtras(pushBundle)
            // silent is stored as the String "true" or "false", while pn_dismissible stays a
            // Boolean extra.
            putExtra("silent", notificationConfig.isSilent.toString())
            putExtra("pn_dismissible", notificationConfig.isDismissible)
        }

        // The notification ID is passed along with the intent and the flags computed above.
        return BroadcastActivity.createPendingIntent(
            context,
            notificationConfig.notificationId,
            activityIntent,
            pendingFlags
        )
    }

     /**
     * Builds an Action object for use in a Styled (non-custom) notification.
     * Uses the button text as uiElement.
     * Returns null if the required conditions are not met (see code).
     *
     * @param context
     * @param notificationConfig
     * @param cellConfig
     * @param cellTag
     * @param pushBundle
     * @param accentColor
     */
    private fun buildButtonAction(
        context: Context,
        notificationConfig: NotificationConfig,
        cellConfig: CellConfig,
        cellTag: String,
        pushBundle: Bundle,
        accentColor: Int
    ): NotificationCompat.Action? {
        // Both the button text and a deeplink are required; the main deeplink is the fallback
        runCatching {
            // A cell without its own deeplink falls back to the notification's main deeplink.
            val deeplink = if (cellConfig.hasDeeplink) {
                cellConfig.deeplink
            } else {
                notificationConfig.mainDeeplink
            }
            val buttonText = cellConfig.buttonText
            // This return leaves buildButtonAction itself, since runCatching is inline, so a
            // missing link or label yields no button.
            if (deeplink.isNullOrEmpty() || buttonText.isNullOrEmpty()) {
                return null
            }
            // FormatUtils.firstNonEmpty receives the button text first and the prefixed tag (for
            // tag "2", "button2") second; a null result drops the button.
            val uiElement = FormatUtils.firstNonEmpty(buttonText, ButtonPrefix + cellTag) ?: return null

            // The button's pending intent for interaction
            val contentIntent = createContentIntent(
                context,
                notificationConfig,
                pushBundle,
                deeplink,
                uiElement
            )

            val buttonTitle = colorizeText(buttonText, accentColor)
            // The action has no icon, only the colorized title and its own PendingIntent.
            return newButtonBuilder(null, buttonTitle, contentIntent).build()
        }.getOrElse {
            // Any exception while building is logged and then falls through to the null return
            // below, so one bad cell never aborts the whole action list.
            Logger.error(it)
        }
        return null
    }

     /**
     * Build an action array for use in a Styled (non-custom) notification.
     *
     * @param context
     * @param pushBundle
     * @param notificationConfig
     */
    private fun buildActions(
        context: Context,
        notificationConfig: NotificationConfig,
        pushBundle: Bundle,
        cells: Map<String, CellConfig>
    ): List<NotificationCompat.Action> {
        // Actions follow the map's iteration order, so that order becomes the button order in the
        // notification.
        val actions = mutableListOf<NotificationCompat.Action>()
        val accentColor = notificationConfig.accentColor

        // Each entry is tried independently; the tag feeds the fallback label when the button text
        // cannot be used.
        for ((tag,cell) in cells) {
            val buttonAction = buildButtonAction(
                context,
                notificationConfig,
                cell,
                tag,
                pushBundle,
                accentColor
            )
            // Cells that produced no action are skipped rather than added as null.
            buttonAction?.let { action ->
                actions.add(action)
            }
        }

        return actions
    }

     /**
     * Set view visibility to none for all icon-based views.
     *
     * @param contentView
     */
    private fun hideIcons(
        contentView: RemoteViews,
    ) {
        // The large icon, its background and the small context icon are all hidden together, so a
        // layout never shows an empty icon frame.
        contentView.setViewVisibility(ResourceIds.icon, View.GONE)
        contentView.setViewVisibility(ResourceIds.small_icon_background, View.GONE)
        contentView.setViewVisibility(ResourceIds.context_icon, View.GONE)
    }

     /**
     * Show the cell containers and bind the cell title.
     *
     * @param contentView
     * @param cellKey Tag of the current cell.
     * @param cell
     * @param layoutEnabled
     */
    fun bindCell(
        contentView: RemoteViews,
        cellKey: String,
        cell: CellConfig,
        layoutEnabled: Boolean,
    ) {
        // No matter what, show the containers
        contentView.setViewVisibility(ResourceIds.cell_images, View.VISIBLE)
        // Both shared containers are made visible on every call, so whichever cell finishes first
        // reveals them.
        contentView.setViewVisibility(ResourceIds.cells, View.VISIBLE)
        // For the tags "1", "2" and "3" this resolves to the matching cell view; any other key
        // falls back to cell1.
        contentView.setViewVisibility(getCellId(cellKey), View.VISIBLE)
        val cellTitleId = getCellTitleId(cellKey)
        // When the cell has no title its title view is hidden explicitly, as the view may be
        // reused across binds.
        if (cell.hasTitle) {
            bindCellText(contentView, cellKey, cell, layoutEnabled, cellTitleId)
            contentView.setViewVisibility(cellTitleId, View.VISIBLE)
        } else {
            contentView.setViewVisibility(cellTitleId, View.GONE)
        }
    }

     /**
     * If present format the cell text and color.
     *
     * @param contentView
     * @param cellKey
     * @param cell
     * @param layoutEnabled
     * @param cellTitleId
     */
    fun bindCellText(
        contentView: RemoteViews,
        cellKey: String,
        cell: CellConfig,
        layoutEnabled: Boolean,
        cellTitleId: Int
    ) {
        // Text & background color
        contentView.setTextViewText(cellTitleId, cell.text)
        // The title and its background view are shown whenever this runs, even if no colors are
        // applied below.
        contentView.setViewVisibility(cellTitleId, View.VISIBLE)
        contentView.setViewVisibility(getCellTitleBackgroundId(cellKey), View.VISIBLE)

        // Colors are only applied outside layout mode
        if (!layoutEnabled) {
            if (cell.hasTitleBgColor) {
                // Color.parseColor throws on strings it cannot read, such as "#12345" with five
                // hex digits; the warning is logged and the view keeps its existing background.
                try {
                    contentView.setInt(
                        cellTitleId,
                        "setBackgroundColor",
                        Color.parseColor(cell.titleBgColor)
                    )
                } catch (exception: Throwable) {
                    Logger.warn(TitleCellBgHexColorWarning + cell.titleBgColor)
                }
            }
            if (cell.hasTitleTextColor) {
                // Same handling as the background color: a bad color string leaves the text color
                // unchanged.
                try {
                    contentView.setInt(
                        cellTitleId,
                        "setTextColor",
                        Color.parseColor(cell.titleTextColor)
                    )
                } catch (exception: Throwable) {
                    Logger.warn(TitleCellBgTextColorWarning + cell.titleTextColor)
                }
            }
        }
    }

     /**
     * Assign tap actions to the cell.
     *
     * @param context
     * @param notificationConfig
     * @param contentView
     * @param cellConfig
     * @param cellTag
     * @param pushBundle
     */
    private fun bindCellActions(
        context: Context,
        notificationConfig: NotificationConfig,
        contentView: RemoteViews,
        cellConfig: CellConfig,
        cellTag: String,
        pushBundle: Bundle,
    ) {
        runCatching {
            // Unlike buttons, cells do not fall back to the main deeplink; only the cell's own
            // link is considered.
            val deeplink = if (cellConfig.hasDeeplink) {
                cellConfig.deeplink
            } else {
                null
            }

            // No intent is assigned when the link is empty or equals the main deeplink, so such
            // cells carry no click intent of their own.
            if (deeplink.isNullOrEmpty() || deeplink == notificationConfig.mainDeeplink) {
                return
            }

            // The label passed as uiElement prefers the cell text and otherwise the prefixed tag,
            // such as "cell3"; a null result leaves the cell without a tap intent.
            val uiElement = FormatUtils.firstNonEmpty(cellConfig.text, CellPrefix + cellTag) ?: return

            // Cell: The image pending intent for interaction
            val imageIntent = createContentIntent(
                context,
                notificationConfig,
                pushBundle,
                deeplink,
                uiElement
            )
            // The intent is set on the cell views only after it is successfully created; failures
            // above are logged by the handler below.
            setCellClickIntents(contentView, cellConfig, cellTag, imageIntent)
        }.getOrElse {
            Logger.error(it)
        }
    }

     /**
     * Assign tap intents on cell views.
     *
     * @param contentView
     * @param cellConfig
     * @param cellTag
     * @param imageIntent
     */
    private fun setCellClickIntents(
        contentView: RemoteViews,
        cellConfig: CellConfig,
        cellTag: String,
        imageIntent: PendingIntent
    ) {
        // The same PendingIntent is shared by the image and the title, so tapping either opens the
        // same deeplink.
        if (cellConfig.hasImage) {
            contentView.setOnClickPendingIntent(getCellImageId(cellTag), imageIntent)
        }
        if (cellConfig.hasTitle) {
            contentView.setOnClickPendingIntent(getCellTitleId(cellTag), imageIntent)
        }
    }

    /**
     * If the cell has an image, then download and assign it.
     * Otherwise, hide the ImageView that should have contained it.
     *
     * @param pendingNotification
     * @param contentView
     * @param cell
     * @param cellPosition
     * @param layoutEnabled
     */
    fun bindCellImage(
        pendingNotification: PendingNotification,
        contentView: RemoteViews,
        cell: CellConfig,
        cellPosition: Int,
        layoutEnabled: Boolean,
    ) {
        // cellPosition indexes cellTags directly, so only 0..2 are valid; bindCells passes exactly
        // those positions.
        val cellTag = cellTags[cellPosition]
        val cellImageId = getCellImageId(cellTag)
        val imageUrl = cell.imageUrl
        // bindCell runs only from the load callback, so a cell with no image URL has its image
        // hidden and its containers and title are not bound by this method.
        if (imageUrl.isNullOrEmpty()) {
            // No image, hide it
            contentView.setViewVisibility(cellImageId, View.GONE)
        } else {
            // The image load is queued on the PendingNotification; the callback binds the cell and
            // its neighbour views once that load completes.
            pendingNotification.loadImage(
                contentView,
                cellImageId,
                imageUrl,
                object : CellBuilder.CellCallback {
                    override fun onComplete() {
                        // The cell's own containers and title are shown first, then the pair views
                        // linking it to the neighbouring cells.
                        bindCell(contentView, cellTag, cell, layoutEnabled)
                        setAdjacentVisibility(contentView, cellTag, cellPosition)
                    }
                })
        }
    }

    /**
     * Single tags map to cell views and pair tags map to the views between neighbours; unknown
     * keys fall back to cell1 rather than failing.
     */
    private fun getCellId(cellTag: String): Int =
        when (cellTag) {
            "12" -> ResourceIds.cell12
            "23" -> ResourceIds.cell23
            "31" -> ResourceIds.cell31
            "1" -> ResourceIds.cell1
            "2" -> ResourceIds.cell2
            "3" -> ResourceIds.cell3
            else -> ResourceIds.cell1
        }

    /**
     * Only "1", "2" and "3" have image views; any other key resolves to the first cell's image.
     */
    fun getCellImageId(cellKey: String): Int =
        when (cellKey) {
            "1" -> ResourceIds.cell_image1
            "2" -> ResourceIds.cell_image2
            "3" -> ResourceIds.cell_image3
            else -> ResourceIds.cell_image1
        }

    /**
     * Same fallback rule as the image IDs: an unknown tag resolves to the first title background.
     */
    private fun getCellTitleBackgroundId(cellTag: String): Int =
        when (cellTag) {
            "1" -> ResourceIds.cell_title_bg1
            "2" -> ResourceIds.cell_title_bg2
            "3" -> ResourceIds.cell_title_bg3
            else -> ResourceIds.cell_title_bg1
        }

    /**
     * Same fallback rule: an unknown key resolves to the first cell's title view.
     */
    fun getCellTitleId(cellKey: String): Int =
        when (cellKey) {
            "1" -> ResourceIds.cell_title1
            "2" -> ResourceIds.cell_title2
            "3" -> ResourceIds.cell_title3
            else -> ResourceIds.cell_title1
        }

    /**
     * Show cells that are adjacent to the current cell.
     *
     * @param contentView
     * @param cellTag
     * @param position
     */
    private fun setAdjacentVisibility(
        contentView: RemoteViews,
        cellTag: String,
        position: Int,
    ) = runCatching {
        // We need to show the cells adjacent to this one
        val afterCellPos = if (position < cellTags.size - 1) {
            // Positions wrap around, so with three tags the cell after position 2 is position 0.
            position + 1
        } else {
            0
        }
        // Symmetric wrap: the cell before position 0 is the last position, 2.
        val beforeCellPos = if (position > 0) {
            position - 1
        } else {
            cellTags.size - 1
        }

        // Adjacent cell IDs will look like "AB" and "CA"
        val afterCellTag = StringBuilder(cellTag).apply { append(cellTags[afterCellPos]) }.toString()
        val beforeCellTag = StringBuilder(cellTags[beforeCellPos]).apply { append(cellTag) }.toString()

        // Both neighbour views are shown; an exception here is logged and does not stop the
        // remaining cell binds.
        contentView.setViewVisibility(getCellId(afterCellTag), View.VISIBLE)
        contentView.setViewVisibility(getCellId(beforeCellTag), View.VISIBLE)
    }.getOrElse {
        Logger.error(it)
    }

     /**
     * Assign an icon image to a view.
     *
     * @param context
     * @param contentView
     */
    fun bindIcon(
        context: Context,
        notificationConfig: NotificationConfig,
        contentView: RemoteViews,
        pendingNotification: PendingNotification,
    ) {
        // With a URL the icon is loaded from the network; without one the configured resource is
        // used instead.
        val iconUrl = notificationConfig.largeIconUrl
        if (iconUrl != null) {
            // A URL that is not http or https hides all icons; there is no fallback to the
            // resource icon in this case.
            if (!FormatUtils.isHttpOrHttpsUrl(iconUrl)) {
                hideIcons(contentView)
                return
            }

            // Download the icon into the layout content
            val cellBuilder = pendingNotification.loadImage(
                contentView,
                ResourceIds.icon,
                iconUrl,
                null
            )

            // Specify the shape
            cellBuilder.circular = true
            // circular is always set to true, while rounded follows the notification config.
            val rounded = notificationConfig.isLargeIconRounded
            cellBuilder.rounded = rounded
        } else {
            // Look up the resource ID. If none is found, hide it.
            val resId = notificationConfig.defaultLargeIconRes
            // A null bitmap, such as when no resource is configured, hides all icon views instead
            // of leaving an empty slot.
            val bitmap = androidUtil.loadResourceBitmap(context, resId)
            if (bitmap != null) {
                contentView.setImageViewBitmap(ResourceIds.icon, bitmap)
            } else {
                hideIcons(contentView)
            }
        }
    }

     /**
     * Assign the default look and feel contents (ID tagged) to the notification contentView (the base layout).
     *
     * @param context
     * @param contentView
     * @param pendingNotification
     * @param notificationConfig
     * @param extraCells
     */
    fun bindLayout(
        context: Context,
        notificationConfig: NotificationConfig,
        notificationLayout: LayoutConfig,
        contentView: RemoteViews,
        pendingNotification: PendingNotification,
        pushBundle: Bundle,
        extraCells: Map<String, CellConfig>
    ) {
        // Derive the time
        val time = FormatUtils.formatTime(context, System.currentTimeMillis())
        var layoutEnabled = notificationLayout.getEnabled()

        // Bind notification text
        contentView.setTextViewText(ResourceIds.subject, notificationConfig.title)
        // Title, message and timestamp are bound in both modes; only icons depend on
        // layoutEnabled.
        contentView.setTextViewText(ResourceIds.message, notificationConfig.text)
        contentView.setTextViewText(ResourceIds.timestamp, time)

        // Icons are only bound outside layout mode
        if (!layoutEnabled) {

            // Icons, including rounding
            bindIcon(context, notificationConfig, contentView, pendingNotification)

            // The small context icon
            val smallIconResId = notificationConfig.smallIconRes
            // The small context icon uses the same resource as the notification's status-bar small
            // icon.
            contentView.setImageViewResource(ResourceIds.context_icon, smallIconResId)
        }

        // Cell Customization
        bindCells(
            context,
            notificationConfig,
            pendingNotification,
            contentView,
            layoutEnabled,
            pushBundle,
            extraCells
        )
    }

     /**
     * Assign tap actions to the cells and load their images.
     *
     * @param context
     * @param contentView
     * @param layoutEnabled
     * @param pendingNotification
     * @param notificationConfig
     */
    private fun bindCells(
        context: Context,
        notificationConfig: NotificationConfig,
        pendingNotification: PendingNotification,
        contentView: RemoteViews,
        layoutEnabled: Boolean,
        pushBundle: Bundle,
        cells: Map<String, CellConfig>
    ) {
        // Tap intents are assigned for every entry in the map, before any image load is queued.
        for ((tag,cell) in cells) {
            bindCellActions(
                context,
                notificationConfig,
                contentView,
                cell,
                tag,
                pushBundle,
            )
        }

        // Images are bound only for the tags "1", "2" and "3", in that order; the position i also
        // fixes each cell's neighbours.
        for (i in 0 until cellTags.size) {
            cells[cellTags[i]]?.let {
                bindCellImage(pendingNotification, contentView, it, i, layoutEnabled)
            }
        }
    }

     //region NotificationSender Implementation
    override fun isChannelEnabled(
        context: Context,
        channelId: String
    ): Boolean =
        if (supportsChannels()) {
            // On API 26+ a channel that does not exist yields null, so the comparison with true
            // reports it as disabled; an existing channel counts as enabled unless its importance
            // is NONE.
            notificationManager(context).getNotificationChannel(channelId)?.let {
                it.importance != NotificationManagerCompat.IMPORTANCE_NONE
            } == true
        } else {
            // Without channels, the app-wide notification switch is the only signal available.
            areNotificationsEnabled(context)
        }

    override fun createChannel(
        context: Context,
        channelConfig: NotificationChannelConfig
    ) {
        // Creation is silently skipped before API 26 or when the id or name is blank, since a
        // channel needs both.
        if (supportsChannels() && channelConfig.id.isNotBlank() && channelConfig.name.isNotBlank()) {
            val importance = channelConfig.importance
            val channel = NotificationChannel(
                channelConfig.id,
                channelConfig.name,
                importance
            )

            // The description is optional and only set when one is provided.
            channelConfig.description?.let { channel.description = it }
            notificationManager(context).createNotificationChannel(channel)
        }
    }

    override fun deleteChannel(
        context: Context,
        channelId: String
    ) {
        // Before API 26 there are no channels, so deletion is a no-op.
        if (supportsChannels()) {
            notificationManager(context).deleteNotificationChannel(channelId)
        }
    }

    /**
     * Group support is reported from API 24 (N) upward.
     */
    override fun isGroupSupported() = sdkIntProvider.sdkInt >= Build.VERSION_CODES.N

    override fun buildNotification(
        context: Context,
        notificationConfig: NotificationConfig
    ): Notification {

        // with, not apply: Style has a member apply(builder) that a lambda would be converted to.
        val inboxStyle = NotificationCompat.InboxStyle()
        // The inbox style holds the summary text plus the group lines.
        with(inboxStyle) {
            setSummaryText(notificationConfig.summaryText)
            // At most MaxGroupLines lines are shown: with 8 group lines only the first 5 are
            // added.
            val numberOfGroupLines = min(notificationConfig.groupLines.size, MaxGroupLines)
            for (line in 0 until numberOfGroupLines) {
                addLine(notificationConfig.groupLines[line])
            }
        }

        val builder = newNotificationBuilder(context, notificationConfig.notificationChannelId).apply {
            setContentTitle(notificationConfig.title)
            setAutoCancel(notificationConfig.isDismissible)
            setSmallIcon(notificationConfig.smallIconRes)
            color = notificationConfig.accentColor
            // This builder always produces the group summary notification.
            setGroupSummary(true)
            // An empty text leaves the content text unset rather than setting a blank line.
            notificationConfig.text?.let {
                if (it.isNotEmpty()) {
                    setContentText(notificationConfig.text)
                }
            }
            // When a URL is present its bitmap is used even if loading returned null; the resource
            // fallback runs only when the URL itself is null, since setLargeIcon returns the
            // non-null builder.
            notificationConfig.largeIconUrl?.let {
                val bitmap = androidUtil.loadBitmapFromUrl(context, it, notificationConfig.isLargeIconRounded)
                setLargeIcon(bitmap)
            } ?: run {
                notificationConfig.defaultLargeIconRes?.let {
                    val bitmap = androidUtil.loadResourceBitmap(context, it)
                    setLargeIcon(bitmap)
                }
            }

            setStyle(inboxStyle)

            // Pre-Android O cannot set channel notification priority
            if (isLegacy()) {
                setPriority(notificationConfig.priority)
            }

            if (notificationConfig.groupKey.isNotEmpty()) {
                setGroup(notificationConfig.groupKey)
                // Grouping and the group alert behavior are applied only when a group key is
                // present.
                setGroupAlertBehavior(2)
            }

            // A content intent is optional; without one, tapping this summary has no intent of its
            // own.
            notificationConfig.contentIntent?.let {
                setContentIntent(it)
            }
        }

        return builder.build()
    }

    /**
     * Build a notification with the given style.
     *
     * @param context
     * @param style
     */
    override fun buildStyledNotification(
        context: Context,
        style: NotificationCompat.Style,
        pushBundle: Bundle,
        extraCells: Map<String, CellConfig>,
        notificationConfig: NotificationConfig
    ): Notification {
        // Button actions
        val actions = buildActions(context, notificationConfig, pushBundle, extraCells)

        val builder = newNotificationBuilder(context, notificationConfig.notificationChannelId).apply {
            setContentTitle(notificationConfig.title)
            setContentText(notificationConfig.text)
            setAutoCancel(notificationConfig.isDismissible)
            setSmallIcon(notificationConfig.smallIconRes)
            color = notificationConfig.accentColor
            setStyle(style)

            // isChatMessage is passed as useNetworkIcon, so for chat messages a missing network
            // icon is not replaced by the resource icon.
            val bitmap = loadLargeIcon(
                context,
                notificationConfig.largeIconUrl,
                notificationConfig.defaultLargeIconRes,
                notificationConfig.isLargeIconRounded,
                notificationConfig.isChatMessage,
            )
            // A null bitmap leaves the large icon unset instead of clearing it.
            bitmap?.let { largeIcon ->
                setLargeIcon(largeIcon)
            }

            // Pre-Android O cannot set channel notification priority
            if (isLegacy()) {
                setPriority(notificationConfig.priority)
            }

            // Grouping
            val groupKey = notificationConfig.groupKey
            if (groupKey.isNotEmpty()) {
                setGroup(groupKey)
                setGroupAlertBehavior(2)
            }

            // Buttons
            for (action in actions) {
                addAction(action)
            }
        }

        return builder.build()
    }

    /**
     * Build a custom layout push notification.
     *
     * @param context
     * @param notificationLayout
     */
    override fun buildLayoutNotification(
        context: Context,
        notificationLayout: LayoutConfig,
        pushBundle: Bundle,
        extraCells: Map<String, CellConfig>,
        notificationConfig: NotificationConfig
    ): Notification {
        // Three variants are resolved from the layout config with the indices 0, 1 and 2, feeding
        // the collapsed, expanded and heads-up views below.
        val layoutBase = notificationLayout.resolve(0)
        val layoutExpanded = notificationLayout.resolve(1)
        val layoutHeadsUp = notificationLayout.resolve(2)

        // Each variant is inflated into its own RemoteViews from this app's package.
        val contentView = androidUtil.inflateLayout(context.packageName, layoutBase)
        val bigContentView = androidUtil.inflateLayout(context.packageName, layoutExpanded)
        val headsUpContentView = androidUtil.inflateLayout(context.packageName, layoutHeadsUp)

        // Button actions
        val actions = buildActions(context, notificationConfig, pushBundle, extraCells)

        val builder = newNotificationBuilder(context, notificationConfig.notificationChannelId).apply {
            setContentTitle(notificationConfig.title)
            setContentText(notificationConfig.text)
            setAutoCancel(notificationConfig.isDismissible)
            setSmallIcon(notificationConfig.smallIconRes)
            color = notificationConfig.accentColor

            // Pre-Android O cannot set channel notification priority
            if (isLegacy()) {
                setPriority(notificationConfig.priority)
            }

            val groupKey = notificationConfig.groupKey
            if (groupKey.isNotEmpty()) {
                setGroup(groupKey)
                setGroupAlertBehavior(2)
            }

            for (action in actions) {
                addAction(action)
            }

            // Notification builder: After actions are assigned
            setStyle(NotificationCompat.DecoratedCustomViewStyle())
            setContent(bigContentView)
            setCustomBigContentView(bigContentView)
            setCustomContentView(contentView)
            setCustomHeadsUpContentView(headsUpContentView)
        }
        // The notification is built before any view is bound; binding then mutates the same
        // RemoteViews objects that were handed to the builder.
        val notification = builder.build()
        val pendingNotification = PendingNotification(
            context,
            notificationConfig.notificationId,
            notificationConfig.groupKey,
            notification
        )

        // Bind every content view
        val contentViews = listOf(contentView, bigContentView, headsUpContentView)
        for (current in contentViews) {
            bindLayout(
                context,
                notificationConfig,
                notificationLayout,
                current,
                pendingNotification,
                pushBundle,
                extraCells
            )
        }
        // flush() runs only after all three views have queued their image loads.
        pendingNotification.flush()


        // The notification is returned, not posted; postNotification posts it separately.
        return notification
    }

    /**
     * Determine whether a channel-less notification can be sent.
     *
     * @param context
     */
    override fun areNotificationsEnabled(context: Context) =
        notificationManager(context).areNotificationsEnabled()

    override fun postNotification(
        context: Context,
        tag: String,
        id: Int,
        notification: Notification,
    ) {
        // Without POST_NOTIFICATIONS granted the notification is dropped silently, with no log or
        // error.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
            == PackageManager.PERMISSION_GRANTED
        ) {
            notificationManager(context).notify(tag, id, notification)
        }
    }

    /**
     * Reports true as soon as any active notification carries the tag.
     */
    override fun hasNotificationWithTag(context: Context, tag: String) =
        notificationManager(context).activeNotifications.firstOrNull { it.tag == tag } != null

     /**
     * Cancel a notification specified by tag and id.
     *
     * @param context
     * @param tag
     * @param notificationId
     */
    override fun cancelNotification(
        context: Context,
        tag: String,
        notificationId: Int,
    ) = notificationManager(context).cancel(tag, notificationId)

    /**
     * Every active notification with a matching tag is cancelled, using its own ID, so several IDs
     * under one tag are all removed.
     */
    override fun cancelByTag(context: Context, tag: String) {
        notificationManager(context).activeNotifications.forEach {
            if (tag == it.tag) {
                notificationManager(context).cancel(tag, it.id)
            }
        }
    }
    //endregion

    //region extensions
    fun newButtonBuilder(icon: IconCompat?, text: CharSequence?, intent: PendingIntent) =
        NotificationCompat.Action.Builder(icon, text, intent)

    fun newNotificationBuilder(context: Context, notificationChannelId: String) =
        NotificationCompat.Builder(context, notificationChannelId)

    /**
     * A fresh NotificationManagerCompat is obtained from the context on each call, rather than
     * stored as state.
     */
    private infix fun notificationManager(context: Context): NotificationManagerCompat =
        NotificationManagerCompat.from(context)

    /**
     * Channels exist from API 26 (O); isLegacy below is its exact complement.
     */
    private fun supportsChannels() = sdkIntProvider.sdkInt >= Build.VERSION_CODES.O

    fun isLegacy() = sdkIntProvider.sdkInt < Build.VERSION_CODES.O
    //endregion

    private companion object {
        /**
         * Caps how many group lines the inbox style shows.
         */
        private const val MaxGroupLines = 5
        private const val ButtonPrefix = "button"
        private const val CellPrefix = "cell"
        private const val TitleCellBgHexColorWarning = "Cannot set titleText background color:"

        /**
         * The order of these tags sets each cell's position and therefore its neighbours in the
         * wrap-around pairing.
         */
        private val cellTags = arrayOf("1", "2", "3")
        private const val TitleCellBgTextColorWarning = "Cannot set titleText text color: "
    }
}
