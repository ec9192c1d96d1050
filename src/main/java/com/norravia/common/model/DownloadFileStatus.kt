package com.norravia.common.model

/** How a download of photos ended: 1 done, 2 a photo couldn't be opened, 3 one couldn't be written (PostAdPhotoSendViewModel's codes). */
class DownloadFileStatus(val errorCode: Int)

/** A download that stopped with [status]. */
class DownloadFileException(val status: DownloadFileStatus, cause: Throwable) : Exception(cause)
