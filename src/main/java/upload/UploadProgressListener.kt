package upload

/**
 * Hears how much of an upload has gone out (written from its users: PostAdPhotoSendViewModel's
 * upload task implements it, PostingDataProviderImpl and ProgressRequestBody report to it).
 */
interface UploadProgressListener {
    fun transferredPercentage(totalSize: Long, bytesSent: Long)
}
