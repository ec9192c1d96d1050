/*
 * Backs a chat composer: it holds the typed text and the attachment list as Compose state, and
 * sends one-shot UI signals through channels and a shared flow. Picked files are checked in
 * addAttachments, added to the list, uploaded in parallel by uploadAsync, and each entry is then
 * replaced by a copy carrying the server filename or an error flag. sendMessage builds an answer
 * or first-message request from the ids in params, so setParams needs to come first. It then
 * reports the outcome through messageSentFlow, limitFlow or uiEventFlow. sendingState is shared by
 * sendMessage and sendEnabledFlow so a second send is blocked while one is running.
 */
package com.norravia.chat.conversation.input

import android.net.Uri
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.localization.LocalizedResources
import chat.ChatInputComponent
import chat.ChatInputModel
import com.norravia.chat.attachments.AttachmentModel
import com.norravia.chat.attachments.AttachmentPayload
import com.norravia.chat.attachments.toChatAttachment
import com.norravia.chat.conversation.ConversationActionResult
import com.norravia.chat.core.impl.data.network.services.ChatMessageService
import com.norravia.chat.domain.ChatSendMessageUseCase
import com.norravia.chat.eventbus.ChatEvent
import com.norravia.chat.eventbus.ChatEventBus
import com.norravia.chat.utils.ChatErrorParser
import com.norravia.chat.utils.ChatFileHelper
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import websocket.ChatSettings

/**
 * ViewModel for chat input that manages message text, attachments, and send actions.
 * Handles message editing, attachment management, and sending operations.
 *
 * The UI is parameterized via [ChatInputComponent.ChatInputParams].
 * The ViewModel has no dependencies on the conversation ViewModel.
 */
class ChatInputViewModel(
    private val sendMessageUseCase: ChatSendMessageUseCase,
    private val chatNetwork: ChatMessageService,
    private val userSession: ChatSettings,
    private val fileHelper: ChatFileHelper,
    val localizedResources: LocalizedResources
) : ViewModel(), ChatInputModel {

    companion object {
        /**
         * Caps the attachment list; remainingAttachmentSlots and the trimming in addAttachments
         * both count against it.
         */
        private const val MAX_ATTACHMENTS = 9
        /**
         * Images are accepted in every category and skip the size check in addAttachments;
         * document types are added only for some categories in allowedExtensions.
         */
        private val imageExtensions = setOf("jpg", "jpeg", "png")
        private val documentExtensions = setOf("doc", "docx", "pdf", "xls", "xlsx")
    }

    // --- Params ---

    private var params = ChatInputComponent.ChatInputParams()

    // --- Internal state ---
    val attachments = mutableStateListOf<AttachmentModel>()
    /**
     * Set to true at the start of sendMessage and back to false when its coroutine ends, including
     * the early return when no id is known.
     */
    private val _sendingState = MutableStateFlow(false)
    val sendingState: StateFlow<Boolean> get() = _sendingState

    // File state for capture
    private val _fileState = mutableStateOf(Pair(fileHelper.createImageFile(), Uri.EMPTY))
    /**
     * Starts with a freshly created image file and Uri.EMPTY; refreshCaptureTarget replaces the
     * pair only when createCaptureTarget returns non-null.
     */
    val fileState: State<Pair<File, Uri>> get() = _fileState

    // --- Channels / SharedFlows ---
    private val backClickChannel = Channel<Unit>()
    /**
     * These are rendezvous channels: each value goes to a single collector, and send suspends
     * until it is received, which is why every send is wrapped in viewModelScope.launch.
     */
    private val limitChannel = Channel<Unit>()
    private val keyboardChannel = Channel<Boolean>()
    private val messageSentChannel = Channel<Unit>()
    private val loginChannel = Channel<Unit>()
    /**
     * A MutableSharedFlow with no replay or buffer: an emit with no subscriber is dropped, so
     * snackbars and results raised while the UI is not collecting are lost.
     */
    private val uiEventChannel = MutableSharedFlow<ConversationActionResult>()

    // --- Message input state ---
    private val messageInputState = mutableStateOf(TextFieldValue())

    // --- Flows ---
    override val backClickFlow: Flow<Unit> = backClickChannel.receiveAsFlow()
    override val limitFlow: Flow<Unit> = limitChannel.receiveAsFlow()
    val keyboardFlow: Flow<Boolean> = keyboardChannel.receiveAsFlow()
    override val messageSentFlow: Flow<Unit> = messageSentChannel.receiveAsFlow()
    override val loginFlow: Flow<Unit> = loginChannel.receiveAsFlow()
    val uiEventFlow = uiEventChannel.asSharedFlow()
    /**
     * snapshotFlow emits only when the text differs from the last value, so cursor or selection
     * moves alone do not emit.
     */
    override val textFlow: Flow<String> = snapshotFlow { messageInputState.value.text }
    // The send button shows for a non-blank text and works while nothing is being sent.
    override val sendEnabledFlow: Flow<Boolean> = combine(textFlow, _sendingState) { text, sending -> text.isNotBlank() && !sending }
    /**
     * Emits when the set of URIs changes; updates that only flip loading or error give an equal
     * list and emit nothing.
     */
    override val mediaFlow: Flow<List<Uri>> = snapshotFlow { attachments.map { it.uri } }
    private val focusState = MutableStateFlow(false)
    override val focusFlow: Flow<Boolean> = focusState

    override fun onFocusChange(focused: Boolean) {
        focusState.value = focused
    }

    val messageInput: TextFieldValue get() = messageInputState.value

    // --- Derived properties ---

    private val adId: String? get() = params.adId
    private val conversationId: String? get() = params.conversationId

    val category: String? get() = params.categoryType

    /**
     * Values may be null when params lacks an ad or conversation id; publishEvent merges these
     * into every event.
     */
    val eventParams: Map<String, String?>
        get() = mapOf(
        "chat_event_ad_id_key" to adId, "chat_event_conversation_id_key" to conversationId
    )

    /**
     * For example, 3 attachments leave 9 - 3 = 6 slots; addAttachments drops the overflow before
     * anything is added.
     */
    val remainingAttachmentSlots: Int
        get() = MAX_ATTACHMENTS - attachments.size

    val isTextTooLong: Boolean
        get() = messageInput.text.length > 5000

    val isSellerView: Boolean get() = params.withAttachments
    val isBuyerView: Boolean get() = params.withBackButton
    val allowedExtensions: Set<String>
        get() = if (category == "job" || category == "real_estate") imageExtensions + documentExtensions else imageExtensions
    /**
     * distinct removes repeats when two extensions resolve to the same MIME type.
     */
    val mimeTypes: Array<String> get() = allowedExtensions.map { fileHelper.getMimeType(it) }.distinct().toTypedArray()

    fun addAttachments(uris: Array<Uri>) {
        publishEvent(ChatEvent.Action.InputAddAttachmentClick)

        // Overflow count: with 7 attached and 4 picked, 7 + 4 - 9 = 2, so the first two picked
        // URIs are dropped and the last two are checked.
        val extraAttachments = (attachments.size + uris.size - MAX_ATTACHMENTS).coerceAtLeast(0)

        if (extraAttachments > 0) {
            showSnackbar(ConversationActionResult.FormattedResourceEvent(MAX_ATTACHMENTS))
        }

        val validData = uris
            .drop(extraAttachments)
            .mapNotNull { uri ->
                val mimeType = fileHelper.getContentType(uri).orEmpty()
                val fileExtension = fileHelper.getExtensionFromMime(mimeType)
                // Non-images must report a size under 2097152 bytes; an unknown size counts as too
                // big.
                val isSizeValid = fileExtension in imageExtensions || (fileHelper.getFileSize(uri)
                    ?.let { it < 2097152L } ?: false)

                when {
                    // Branches are checked in order, so a duplicate gets FileAlreadyAdded even if
                    // it would fail later checks; every branch except else falls through to the
                    // null at the end.
                    attachments.any { it.uri == uri } -> {
                        showSnackbar(ConversationActionResult.FileAlreadyAdded)
                        return@mapNotNull null
                    }
                    fileExtension == null -> {
                        showSnackbar(ConversationActionResult.FileDoesNotExist)
                    }
                    !isSizeValid -> {
                        showSnackbar(ConversationActionResult.FileSizeTooBig)
                    }
                    fileExtension !in allowedExtensions -> {
                        // The rejected extension is shown uppercased, e.g. "DOCX".
                        showSnackbar(ConversationActionResult.FormattedArgsEvent(fileExtension.uppercase()))
                    }
                    else -> {
                        publishEvent(
                            ChatEvent.Action.InputAttachmentUploadSuccess, mapOf("chat_event_file_type_key" to mimeType)
                        )

                        return@mapNotNull uri
                    }
                }

                return@mapNotNull null
            }
            .map { uri ->
                val contentType = fileHelper.getContentType(uri)
                // The content type is stored in fileName; uploadAsync turns it into the request's
                // media type. readBytes loads the whole file into memory.
                AttachmentPayload(
                    attachmentModel = AttachmentModel(
                        uri = uri,
                        isImage = ChatFileHelper.isImageMimeType(contentType),
                        filename = fileHelper.queryDisplayName(uri)
                    ),
                    data = fileHelper.readBytes(uri),
                    fileName = contentType
                )
            }

        uploadNewAttachments(validData)
    }

    fun refreshCaptureTarget() {
        fileHelper.createCaptureTarget()?.let { _fileState.value = it }
    }

    // --- Actions ---

    override fun showKeyboard(show: Boolean) {
        // Suspends in its own coroutine until the UI collects keyboardFlow.
        viewModelScope.launch { keyboardChannel.send(show) }
    }

    /**
     * Returns true when logged in; otherwise it asks the UI to log in via loginFlow and returns
     * false so the caller can stop.
     */
    fun requireLogin(): Boolean {
        if (userSession.isLoggedIn()) return true
        viewModelScope.launch { loginChannel.send(Unit) }
        return false
    }

    fun notifyBackClick() {
        viewModelScope.launch { backClickChannel.send(Unit) }
    }

    /**
     * On a duplicate key the caller's params win, since the right side of map plus overrides the
     * left.
     */
    fun publishEvent(actionName: ChatEvent.Action, params: Map<String, String> = mapOf()) {
        viewModelScope.launch {
            ChatEventBus.publish(
                ChatEvent(
                    action = actionName, extras = eventParams + params
                )
            )
        }
    }

    /** An attached file's tile clicked, as ChatInputItemContent's tiles do: a failed upload is retried, else the file opens in the gallery's preview. */
    fun openAttachment(context: android.content.Context, attachment: AttachmentModel) {
        // loadContent rebuilds the payload, so the retry re-uploads the file's bytes.
        if (attachment.error) retryUploadingAttachment(attachment.loadContent(context))
        else com.norravia.chat.attachments.AttachmentsGalleryActivity.startPreview(context, attachment.filename, attachment.uri.toString())
    }

    /**
     * With no argument the whole list is cleared, as sendMessage does after a successful send.
     */
    fun removeAttachment(attachmentModel: AttachmentModel? = null) {
        if (attachmentModel == null) {
            attachments.clear()
        } else {
            attachments.remove(attachmentModel)
        }
    }

    fun retryUploadingAttachment(file: AttachmentPayload) {
        // The matching entry is replaced by a copy flagged as loading, keeping every item in its
        // place.
        val updated = attachments.map {
            if (it.uri == file.attachmentModel.uri) {
                it.copy(loading = true, error = false)
            } else {
                it
            }
        }
        attachments.clear()
        attachments.addAll(updated)

        viewModelScope.launch {
            // The deferred is lazy, so await is what starts the upload.
            uploadAsync(this, file).await()
        }
    }

    fun sendMessage() {
        _sendingState.value = true

        viewModelScope.launch {
            // A conversation id wins; the ad id is used only when there is no conversation, which
            // makes this the first message.
            val request = conversationId?.let {
                ChatSendMessageUseCase.SendMessageRequest.AnswerMessage(
                    conversationId = it,
                    messageId = UUID.randomUUID().toString(),
                    text = messageInput.text,
                    attachments = attachments.mapNotNull { it.toChatAttachment() }
                )
            } ?: adId?.let {
                ChatSendMessageUseCase.SendMessageRequest.FirstMessage(
                    adId = it.toLong(),
                    messageId = UUID.randomUUID().toString(),
                    text = messageInput.text,
                    attachments = attachments.mapNotNull { it.toChatAttachment() }
                )
            }

            // Neither id is set: report a failure with no cause and clear the sending flag.
            if (request == null) {
                uiEventChannel.emit(
                    ConversationActionResult.ConversationEffectFailure()
                )
                _sendingState.value = false
                return@launch
            }

            val result = sendMessageUseCase.sendMessage(request)
            // On success the attachments and text are cleared before messageSentFlow and
            // MessageSent are signalled.
            if (result.isSuccess) {
                removeAttachment()
                setMessageInput(TextFieldValue())
                messageSentChannel.send(Unit)
                uiEventChannel.emit(ConversationActionResult.MessageSent)
            }
            result.onFailure { error ->
                val chatError = with(ChatErrorParser) { error.parseChatError() }
                // A field error named "newConversationsLimiter" goes to limitFlow instead of the
                // generic failure.
                val limiterError = chatError?.fieldErrors?.firstOrNull { it.field == "newConversationsLimiter" }

                if (limiterError != null) {
                    limitChannel.send(Unit)
                } else {
                    uiEventChannel.emit(
                        ConversationActionResult.ConversationEffectFailure(error)
                    )
                }
            }

            // Reached after both success and failure, re-enabling the send button.
            _sendingState.value = false
        }
    }

    fun setParams(params: ChatInputComponent.ChatInputParams) {
        this.params = params
    }

    fun setMessageInput(value: TextFieldValue = TextFieldValue()) {
        messageInputState.value = value
    }

    fun showSnackbar(message: ConversationActionResult) {
        viewModelScope.launch { uiEventChannel.emit(message) }
    }

    fun updateMessageInput(textFieldValue: TextFieldValue = TextFieldValue()) {
        val newLength = textFieldValue.text.length
        val oldLength = messageInput.text.length

        // Only growth past 5000 is checked, so deleting while over the limit is always accepted.
        if (newLength > 5000 && newLength > oldLength) {
            // Show error event
            showSnackbar(ConversationActionResult.CharLimitExceeded)

            // Still accept the text when more than two characters were added at once
            if (newLength - oldLength > 2) {
                // For example, pasting 10 characters onto 4999 gives 5009: the snackbar shows and
                // the text is kept since 10 > 2, while typing one character from 5000 to 5001 is
                // rejected.
                setMessageInput(textFieldValue)
            }
        } else {
            setMessageInput(textFieldValue)
        }
    }

    private fun updateAttachmentState(
        file: AttachmentPayload, id: String?, isError: Boolean
    ) {
        val updated = attachments.map {
            if (it.uri == file.attachmentModel.uri) {
                // The server filename is stored as apolloId on success; a failure stores null and
                // sets error so the tile offers a retry.
                it.copy(loading = false, error = isError, apolloId = id)
            } else {
                it
            }
        }
        attachments.clear()
        attachments.addAll(updated)
    }

    /**
     * Lazy start: the upload runs only once awaited; awaitAll starts all the given deferreds, so
     * the uploads run at the same time.
     */
    private fun uploadAsync(scope: CoroutineScope, file: AttachmentPayload) = scope.async(
        start = CoroutineStart.LAZY
    ) {
        // fileName holds the content type; an unknown or unparsable one sends the body with no
        // media type.
        val body = file.data.toRequestBody(file.fileName?.toMediaTypeOrNull())
        // Any upload exception is caught and turned into an error flag instead of reaching the
        // scope.
        val networkResult = runCatching {
            chatNetwork.uploadFile(body)
        }
        networkResult.onSuccess { result ->
            updateAttachmentState(file, result.apolloFilename, false)
        }
        networkResult.onFailure {
            updateAttachmentState(file, null, true)
        }

        networkResult
    }

    fun uploadNewAttachments(files: List<AttachmentPayload>) {
        viewModelScope.launch {
            // Entries are added before uploading so their tiles appear right away;
            // updateAttachmentState later replaces each one by URI.
            attachments.addAll(files.map { it.attachmentModel })

            files.map { file ->
                uploadAsync(this, file)
            }.awaitAll()
        }
    }
}
