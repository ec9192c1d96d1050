package upload

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

/** [bytes] sent as [contentType], telling [listener] after each chunk how much has gone out (written from PostingDataProviderImpl's call). */
class ProgressRequestBody(
    private val bytes: ByteArray,
    private val contentType: String,
    private val listener: UploadProgressListener,
) : RequestBody() {

    override fun contentType() = contentType.toMediaTypeOrNull()

    override fun contentLength() = bytes.size.toLong()

    override fun writeTo(sink: BufferedSink) {
        var sent = 0
        while (sent < bytes.size) {
            val count = minOf(CHUNK, bytes.size - sent)
            sink.write(bytes, sent, count)
            sent += count
            listener.transferredPercentage(bytes.size.toLong(), sent.toLong())
        }
    }

    private companion object {
        const val CHUNK = 8192
    }
}
