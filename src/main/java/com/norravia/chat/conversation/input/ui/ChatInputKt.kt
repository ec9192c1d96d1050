/*
 * Builds the chat message composer: a row of pending attachments above a text field with
 * attachment, back and send buttons. ChatInput reads its state from ChatInputViewModel and writes
 * edits back to it. inputActions wraps the gallery, camera and file launchers behind one callback
 * object, which both the inline buttons and the bottom-sheet activity's result call. Two
 * collectors, started once on entry, turn the view model's keyboard and UI-event flows into focus
 * changes and snackbars. Sending first checks that attachments are ready and the text is not too
 * long, then either hands text and attachments to the caller's onSendMessage or asks the view
 * model to send.
 */
@file:JvmName("ChatInputKt")

package com.norravia.chat.conversation.input.ui

import android.Manifest
import android.app.Activity
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.snap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import chatmodule.InputActionsIntents
import chatmodule.R
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.norravia.chat.attachments.AttachmentModel
import com.norravia.chat.conversation.ConversationActionResult
import com.norravia.chat.conversation.toMessage
import com.norravia.chat.conversation.input.ChatInputViewModel
import com.norravia.chat.conversation.input.InputActionsBottomSheetActivity
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.TextStyles
import com.norravia.chat.design.Extensions
import com.norravia.chat.design.imageVector
import com.norravia.chat.eventbus.ChatEvent
import com.norravia.chat.utils.PickImagesContract
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.ActionAndEdition
import com.norravia.nexus.icons.nexusicons.Content
import com.norravia.nexus.icons.nexusicons.Navigation
import com.norravia.nexus.icons.nexusicons.actionandedition.ListItemDefault
import com.norravia.nexus.icons.nexusicons.actionandedition.Restore
import com.norravia.nexus.icons.nexusicons.content.Attachment
import com.norravia.nexus.icons.nexusicons.content.Camera
import com.norravia.nexus.icons.nexusicons.content.Document
import com.norravia.nexus.icons.nexusicons.content.Location
import com.norravia.nexus.icons.nexusicons.content.Picture
import com.norravia.nexus.icons.nexusicons.navigation.ChevronLeft
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.localization.LocalizedResources
import java.io.File

/**
 * onLocationClick being non-null is what enables the location button and the location choice in
 * the bottom sheet. onSendMessage, when given, replaces the view model's own send.
 * fraudTooltipVisible blocks all touches in the composer and moves focus.
 */
@Composable
fun ChatInput(
    modifier: Modifier = Modifier,
    viewModel: ChatInputViewModel = viewModel(),
    snackbarHostState: SnackbarHostState,
    fraudTooltipVisible: Boolean = false,
    onValueChange: (TextFieldValue) -> Unit = {},
    onLocationClick: (() -> Unit)? = null,
    onSendMessage: ((String, List<AttachmentModel>, () -> Unit) -> Unit)? = null
) {
    val context = LocalContext.current
    val smallestScreenWidthDp = LocalConfiguration.current.smallestScreenWidthDp
    // Width of one attachment tile, derived from the smallest screen width: 360 dp gives 360 / 5.7
    // ≈ 63.2 dp. It is remembered with no key, so it keeps the value from the first composition.
    val attachmentSize = remember { (smallestScreenWidthDp / 5.7).dp }
    val isSending by viewModel.sendingState.collectAsStateWithLifecycle()
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }

    CollectKeyboardAction(focusManager, focusRequester, viewModel.keyboardFlow)
    CollectSnackbarMessages(viewModel.localizedResources, snackbarHostState, viewModel.uiEventFlow)

    // Runs refreshCaptureTarget once on entry. inputActions calls the same function again after
    // each successful photo.
    LaunchedEffect(Unit) {
        viewModel.refreshCaptureTarget()
    }

    val isLocationAvailable = onLocationClick != null
    // Slot count and MIME types are passed as functions, so each action reads their current values
    // when it runs. fileState is read once here, so the camera file used is the one current at
    // this composition.
    val actionsCallback = inputActions(
        viewModel::remainingAttachmentSlots,
        viewModel.fileState.value,
        viewModel::mimeTypes,
        viewModel::refreshCaptureTarget,
        viewModel::addAttachments,
        { proceed ->
            if (viewModel.isSellerView) {
                // Only seller view passes the check. In any other view proceed is never called, so
                // the gallery, camera and file actions publish their event and then do nothing.
                // With zero or fewer remaining slots, a snackbar is shown instead of opening a
                // picker.
                val filesToAttachCount = viewModel.remainingAttachmentSlots
                if (filesToAttachCount <= 0) {
                    viewModel.showSnackbar(ConversationActionResult.FormattedResourceEvent(9))
                } else {
                    proceed(filesToAttachCount)
                }
            }
        },
        viewModel::showSnackbar,
        viewModel::publishEvent
    )

    val inputActionsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The bottom sheet returns its choice as a serializable extra. A missing extra or an
            // unknown value falls into else and is ignored, as is any result other than RESULT_OK.
            val clickedAction = result.data?.getSerializableExtra("input_actions_click_result")
            when (clickedAction) {
                InputActionsBottomSheetActivity.InputAction.Gallery -> actionsCallback.onGalleryClick()
                InputActionsBottomSheetActivity.InputAction.Camera -> actionsCallback.onCameraClick()
                InputActionsBottomSheetActivity.InputAction.File -> actionsCallback.onFileBrowserClick()
                InputActionsBottomSheetActivity.InputAction.Location -> onLocationClick?.invoke()
                else -> Unit
            }
        }
    }

    var fraudTooltipShown by remember { mutableStateOf(false) }
    // On the first run fraudTooltipShown is false, so a visible tooltip only clears focus. Later,
    // when the tooltip goes from visible to hidden, focus is requested again. If the tooltip
    // starts out hidden, the first run only sets the flag.
    LaunchedEffect(fraudTooltipVisible) {
        // Give focus back once the tooltip has been shown and hidden again
        if (fraudTooltipShown && !fraudTooltipVisible) {
            focusRequester.requestFocus()
        } else if (fraudTooltipVisible) {
            focusManager.clearFocus()
        }
        fraudTooltipShown = true
    }

    // While the tooltip is visible, gesturesDisabled swallows every touch inside this column.
    Column(
        modifier = modifier
            .gesturesDisabled(fraudTooltipVisible)
            .background(ChatColors.backgroundGlobalPrimary),
        verticalArrangement = Arrangement.Bottom
    ) {
        val showSnackbar: (ConversationActionResult) -> Unit = remember { viewModel::showSnackbar }
        // isBlank counts whitespace-only text as empty, which shows the attachment buttons and
        // hides send. The placeholder below checks isEmpty, so it stays hidden for such text.
        val isInputEmpty = viewModel.messageInput.text.isBlank()
        var inputRowAlpha by remember { mutableStateOf(1f) }

        // snap() jumps straight to the target, for example from 0 dp to attachmentSize when the
        // first attachment is added. finishedListener restores full alpha once the jump is done.
        val attachmentsRowHeight by animateDpAsState(
            targetValue = if (viewModel.attachments.isEmpty()) 0.dp else attachmentSize,
            animationSpec = snap(),
            label = "attachmentsRowHeight",
            finishedListener = { inputRowAlpha = 1f }
        )
        // Hide the input row while the attachments row is still collapsing
        if (viewModel.attachments.isEmpty() && attachmentsRowHeight > 0.dp) {
            // On the composition where the last attachment is removed, the animated height still
            // holds its old value. Zero alpha keeps the input row invisible until finishedListener
            // sets it back to 1.
            inputRowAlpha = 0f
        }

        Box(
            modifier = Modifier
                .height(attachmentsRowHeight)
                .testTag("input_attachments_row_test_tag")
        ) {
            LazyRow(modifier = Modifier.padding(horizontal = 8.dp)) {
                // Items are keyed by uri, so each uri may appear only once in the list. The keys
                // let each remaining tile keep its composition state when another one is removed.
                items(viewModel.attachments, key = { it.uri }) { attachment ->
                    AttachmentView(
                        modifier = Modifier,
                        size = attachmentSize,
                        attachment = attachment,
                        onItemClick = { viewModel.openAttachment(context, it) },
                        onCloseClick = { viewModel.removeAttachment(it) }
                    )
                }
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(inputRowAlpha)
                .wrapContentHeight()
                .padding(horizontal = 6.dp, vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only buyer view gets the back chevron. It clears focus before notifying the view
            // model, which takes focus away from the text field.
            if (viewModel.isBuyerView) {
                ChatButton(
                    icon = NexusIcons.Navigation.ChevronLeft,
                    padding = 3.dp,
                    onClick = {
                        focusManager.clearFocus()
                        viewModel.notifyBackClick()
                    }
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // With empty input, seller view shows gallery, camera and file buttons, plus
                // location when a handler is given. With text entered, seller view instead shows
                // one button that opens the bottom sheet. Buyer view gets none of these.
                if (isInputEmpty) {
                    if (viewModel.isSellerView) {
                        ChatButton(icon = NexusIcons.Content.Picture, onClick = actionsCallback::onGalleryClick)
                        ChatButton(icon = NexusIcons.Content.Camera, onClick = actionsCallback::onCameraClick)
                        ChatButton(icon = NexusIcons.Content.Attachment, onClick = actionsCallback::onFileBrowserClick)
                        if (isLocationAvailable) {
                            ChatButton(
                                icon = NexusIcons.Content.Location,
                                onClick = { onLocationClick?.invoke() }
                            )
                        }
                    }
                } else {
                    if (viewModel.isSellerView) {
                        // Publishes the expand event, then opens the bottom-sheet activity with
                        // isLocationAvailable passed to InputActionsIntents.create. Its result is
                        // handled by inputActionsLauncher above.
                        ChatButton(
                            icon = NexusIcons.ActionAndEdition.ListItemDefault,
                            onClick = {
                                viewModel.publishEvent(ChatEvent.Action.InputExpandButtonClick)
                                inputActionsLauncher.launch(InputActionsIntents.create(context, isLocationAvailable))
                            }
                        )
                    }
                }

                // The field's height stays between 56 and 148 dp, and animateContentSize smooths
                // the growth as lines are added. weight(1f) gives the field whatever width the
                // buttons leave.
                Column(
                    modifier = Modifier
                        .animateContentSize()
                        .weight(1f)
                        .heightIn(min = 56.dp, max = 148.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    // Every edit goes to the view model first and then to the caller's
                    // onValueChange. Focus changes are also reported to the view model.
                    BasicTextField(
                        value = viewModel.messageInput,
                        onValueChange = {
                            viewModel.updateMessageInput(it)
                            onValueChange(it)
                        },
                        modifier = Modifier
                            .focusRequester(focusRequester)
                            .onFocusChanged { viewModel.onFocusChange(it.isFocused) }
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .padding(start = 4.dp, end = 8.dp),
                        textStyle = LocalTextStyle.current.copy(color = ChatColors.textGlobalPrimary),
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                        cursorBrush = SolidColor(ChatColors.textGlobalPrimary),
                        decorationBox = { coreTextField ->
                            if (viewModel.messageInput.text.isEmpty()) {
                                // The placeholder is drawn only while the text is empty.
                                // coreTextField is still called in every case, since it draws the
                                // editable field itself.
                                Text(
                                    text = viewModel.localizedResources.getString2(R.string.chat_input_placeholder),
                                    color = ChatColors.textGlobalPrimary
                                )
                            }
                            coreTextField()
                        }
                    )
                }

                // The send button appears only when the input is not blank.
                if (!isInputEmpty) {
                    SendButton(
                        sendingOrReplying = isSending,
                        onButtonClick = {
                            run {
                                // Checks run in this order: any attachment still loading or failed
                                // blocks sending, then over-long text, and only then is the
                                // message sent. For example, a failed upload together with
                                // too-long text shows AttachmentsNotReady only.
                                if (viewModel.attachments.any { it.loading || it.error }) {
                                    showSnackbar(ConversationActionResult.AttachmentsNotReady)
                                } else if (viewModel.isTextTooLong) {
                                    showSnackbar(ConversationActionResult.CharLimitExceeded)
                                } else if (onSendMessage != null) {
                                    // toList copies the attachments at click time, so later
                                    // changes in the view model do not alter what the caller
                                    // received. The trailing lambda calls setMessageInput and
                                    // updateMessageInput with default arguments, and onSendMessage
                                    // decides when to invoke it.
                                    val (text, attachments) =
                                        viewModel.messageInput.text to viewModel.attachments.toList()
                                    onSendMessage(text, attachments) {
                                        viewModel.setMessageInput()
                                        viewModel.updateMessageInput()
                                    }
                                } else {
                                    // With no sender from the caller, focus is cleared and the
                                    // view model sends the message itself.
                                    focusManager.clearFocus()
                                    viewModel.sendMessage()
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Registers the activity-result launchers and the camera permission request during composition. It
 * returns an InputActionsCallback whose three methods each publish an event and then run the
 * matching opener. It has to be called from composition, because the launchers and the permission
 * state are remembered there.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun inputActions(
    filesToAttachCount: () -> Int,
    cameraFile: Pair<File, Uri>,
    allowedMimeTypes: () -> Array<String>,
    createNewCameraFile: () -> Unit,
    onFilesPicked: (Array<Uri>) -> Unit,
    checkFilesToAttach: ((Int) -> Unit) -> Unit,
    showSnackbar: (ConversationActionResult) -> Unit,
    publishEvent: (ChatEvent.Action) -> Unit
): InputActionsCallback {
    val context = LocalContext.current
    // Destructured on each composition: file is the path scanned after a capture, and uri is where
    // TakePicture writes the photo.
    val (file, uri) = cameraFile

    // On success the photo file is scanned by MediaScannerConnection, its uri is handed to
    // onFilesPicked, and then createNewCameraFile is called. A cancelled or failed capture does
    // nothing.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            MediaScannerConnection.scanFile(context, arrayOf(file.toString()), null, null)
            onFilesPicked(arrayOf(uri))
            createNewCameraFile()
        }
    }

    // Below API 33, storage write permission is requested along with the camera; from 33 on, only
    // the camera permission is requested.
    val permissions = if (Build.VERSION.SDK_INT < 33) {
        listOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    } else {
        listOf(Manifest.permission.CAMERA)
    }
    // The camera opens only if the result map is non-empty and every permission was granted; any
    // denial shows PermissionRequired. This callback is the only place that launches
    // cameraLauncher.
    val permissionsState = rememberMultiplePermissionsState(permissions) { result ->
        if (result.isNotEmpty() && result.all { it.value }) {
            cameraLauncher.launch(uri)
        } else {
            showSnackbar(ConversationActionResult.PermissionRequired)
        }
    }

    // OpenDocument takes the array of allowed MIME types. A null uri means nothing was picked, and
    // then nothing is forwarded.
    val fileLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { fileUri ->
        if (fileUri != null) {
            onFilesPicked(arrayOf(fileUri))
        }
    }

    // PickImagesContract receives the slot-count function itself rather than a fixed number. Every
    // returned uri is forwarded, and an empty list gives an empty array.
    val multipleImagesLauncher = rememberLauncherForActivityResult(
        PickImagesContract(context, filesToAttachCount)
    ) { uris ->
        onFilesPicked(uris.toTypedArray())
    }

    val singleImageLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { imageUri ->
        if (imageUri != null) {
            onFilesPicked(arrayOf(imageUri))
        }
    }

    // Exactly one remaining slot uses the single-item picker; any other count uses the
    // multi-picker. The count is read again through filesToAttachCount rather than taken from the
    // value checkFilesToAttach passes. runCatching turns any exception thrown while checking or
    // launching into a ConversationEffectFailure snackbar.
    val openGallery: () -> Unit = {
        runCatching {
            checkFilesToAttach {
                if (filesToAttachCount() == 1) {
                    singleImageLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                } else {
                    multipleImagesLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                }
            }
        }.exceptionOrNull()?.let { showSnackbar(ConversationActionResult.ConversationEffectFailure(it)) }
    }

    // Starts the permission request instead of the camera. The camera itself is launched from the
    // permission callback above.
    val openCamera: () -> Unit = {
        runCatching {
            checkFilesToAttach {
                permissionsState.launchMultiplePermissionRequest()
            }
        }.exceptionOrNull()?.let { showSnackbar(ConversationActionResult.ConversationEffectFailure(it)) }
    }

    // allowedMimeTypes is evaluated at click time, so the current list from the view model applies
    // to each pick.
    val openFileBrowser: () -> Unit = {
        runCatching {
            checkFilesToAttach {
                fileLauncher.launch(allowedMimeTypes())
            }
        }.exceptionOrNull()?.let { showSnackbar(ConversationActionResult.ConversationEffectFailure(it)) }
    }

    // Each method publishes its event before opening, so the event is sent even when the slot
    // check stops the action.
    return object : InputActionsCallback {
        override fun onGalleryClick() {
            publishEvent(ChatEvent.Action.InputAddImageAttachmentClick)
            openGallery()
        }

        override fun onCameraClick() {
            publishEvent(ChatEvent.Action.InputAddCameraAttachmentClick)
            openCamera()
        }

        override fun onFileBrowserClick() {
            publishEvent(ChatEvent.Action.InputAddFileAttachmentClick)
            openFileBrowser()
        }
    }
}

/**
 * Consumes every pointer event while [disabled] is set, so nothing inside reacts to touches.
 */
fun Modifier.gesturesDisabled(disabled: Boolean): Modifier =
    if (disabled) {
        // The Initial pass runs from parent to child, so changes are marked consumed here before
        // any child handler sees them. When disabled is false, the receiver is returned unchanged,
        // so no pointerInput is installed.
        pointerInput(Unit) {
            awaitPointerEventScope {
                while (true) {
                    awaitPointerEvent(PointerEventPass.Initial).changes.forEach { it.consume() }
                }
            }
        }
    } else {
        this
    }

/**
 * A fixed 32 × 8 dp indeterminate linear bar. It replaces the send button while sending and fills
 * an attachment tile while that attachment loads.
 */
@Composable
fun ProgressView() {
    BoxWithConstraints(
        modifier = Modifier.size(
            width = 32.dp,
            height = 8.dp
        )
    ) {
        LinearProgressIndicator(modifier = Modifier.fillMaxSize())
    }
}

/**
 * While sendingOrReplying is true, the progress bar replaces the button, so no click can reach
 * onButtonClick.
 */
@Composable
fun SendButton(
    sendingOrReplying: Boolean,
    onButtonClick: () -> Unit
) {
    Box(modifier = Modifier.testTag("input_send_button_progress")) {
        if (sendingOrReplying) {
            ProgressView()
        } else {
            Row(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(ChatColors.backgroundAccent)
            ) {
                IconButton(
                    onClick = onButtonClick,
                    modifier = Modifier.size(40.dp)
                ) {
                    Icon(imageVector = Icons.Filled.Send, contentDescription = null)
                }
            }
        }
    }
}

/**
 * A square tile of the given size with the attachment's content and a close button overlaid in the
 * top-end corner.
 */
@Composable
private fun AttachmentView(
    modifier: Modifier,
    size: Dp,
    attachment: AttachmentModel,
    onItemClick: (AttachmentModel) -> Unit,
    onCloseClick: (AttachmentModel) -> Unit
) {
    Box(
        modifier = modifier.size(size),
        contentAlignment = Alignment.TopEnd
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(4.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(ChatColors.backgroundGlobalSecondary),
            contentAlignment = Alignment.Center
        ) {
            // The first matching state wins: error comes before loading, so an attachment flagged
            // both ways shows the error view. Non-images show the document view, and images show
            // the preview.
            when {
                attachment.error -> ErrorView(attachment, onItemClick)
                attachment.loading -> ProgressView()
                !attachment.isImage -> DocumentView(attachment, onItemClick)
                else -> ImageView(attachment, onItemClick)
            }
        }
        // Drawn after the content box, so it sits on top of it, placed at the top-end by the outer
        // Box's alignment.
        CloseButton(attachment, onCloseClick)
    }
}

/**
 * A 36 dp touch target around a 24 dp icon. padding shrinks the icon inside those 24 dp: 3 dp
 * leaves 18 dp. The icon is also set as the imageVector semantics property.
 */
@Composable
fun ChatButton(icon: ImageVector, padding: Dp = 0.dp, onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .size(36.dp)
            .semantics { imageVector = icon }
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .padding(padding),
            tint = ChatColors.iconGlobalSecondary
        )
    }
}

/**
 * Shows a document icon taking 60% of the tile above the filename, which is kept to one line with
 * an ellipsis. A null filename shows empty text. Clicking the tile passes the model to
 * onItemClick.
 */
@Composable
fun DocumentView(model: AttachmentModel, onItemClick: (AttachmentModel) -> Unit) {
    Column(
        modifier = with(Extensions) {
            Modifier
                .fillMaxSize()
                .padding(4.dp)
                .clickableItem { onItemClick(model) }
        },
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = NexusIcons.Content.Document,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(0.6f)
                .padding(top = 4.dp),
            tint = ChatColors.iconGlobalSecondary
        )
        Text(
            text = model.filename ?: "",
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyles.p4.copy(color = ChatColors.textGlobalSecondary)
        )
    }
}

/**
 * rotationY of 180 mirrors the restore icon horizontally. Clicking passes the model to
 * onItemClick, which in ChatInput calls openAttachment.
 */
@Composable
fun ErrorView(model: AttachmentModel, onItemClick: (AttachmentModel) -> Unit) {
    Box(
        modifier = with(Extensions) {
            Modifier
                .fillMaxSize()
                .graphicsLayer(rotationY = 180f)
                .clickableItem { onItemClick(model) }
        },
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = NexusIcons.ActionAndEdition.Restore,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            tint = ChatColors.iconGlobalSecondary
        )
    }
}

/**
 * Coil loads model.uri asynchronously and shows the chat_error_paging drawable if loading fails.
 * Crop fills the square tile and cuts off any overflow.
 */
@Composable
fun ImageView(model: AttachmentModel, onItemClick: (AttachmentModel) -> Unit) {
    val modifier = with(Extensions) {
        Modifier
            .fillMaxSize()
            .clickableItem { onItemClick(model) }
    }
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(model.uri)
            .error(R.drawable.chat_error_paging)
            .build(),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}

/**
 * An outer circle sized at 35% of the parent, in the background colour, forms a ring around an
 * accent circle inset by 2 dp. A 63 dp tile gives an outer circle of about 22 dp.
 */
@Composable
fun CloseButton(model: AttachmentModel, onCloseClick: (AttachmentModel) -> Unit) {
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(ChatColors.backgroundGlobalPrimary)
            .fillMaxSize(0.35f),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .padding(2.dp)
                .clip(CircleShape)
                .background(ChatColors.backgroundAccent),
            contentAlignment = Alignment.Center
        ) {
            IconButton(onClick = { onCloseClick(model) }) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        }
    }
}

/**
 * Keyed on Unit, so the collector starts once and keeps the first flow it was given. true requests
 * focus through focusRequester and false clears focus. collectLatest drops the handling of an
 * older value when a newer one arrives.
 */
@Composable
fun CollectKeyboardAction(
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    keyboardFlow: Flow<Boolean>
) {
    LaunchedEffect(Unit) {
        keyboardFlow.collectLatest { showKeyboard ->
            if (showKeyboard) {
                focusRequester.requestFocus()
            } else {
                focusManager.clearFocus()
            }
        }
    }
}

/**
 * showSnackbar suspends until the snackbar is dismissed. With collectLatest, a new message cancels
 * that wait and its snackbar, so the newer message is shown. Each result is turned into text by
 * toMessage using the localized resources.
 */
@Composable
fun CollectSnackbarMessages(
    localizedResources: LocalizedResources,
    snackbarHostState: SnackbarHostState,
    snackbarFlow: Flow<ConversationActionResult>
) {
    LaunchedEffect(Unit) {
        snackbarFlow.collectLatest { message ->
            snackbarHostState.showSnackbar(message.toMessage(localizedResources))
        }
    }
}
