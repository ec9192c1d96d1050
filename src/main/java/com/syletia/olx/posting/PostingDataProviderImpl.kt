/*
 * Uploads ad photos and submits, updates and previews ads through several injected API services,
 * turning their responses into app models via mapper objects. On the photo path, submitAd reads
 * the file and re-encodes it as JPEG, scaling it down when it is too big. uploadPhotoBytes wraps
 * those bytes in a progress-reporting body. uploadPhoto then sends it with a bearer token,
 * retrying on some HTTP errors. The token is the one piece of shared state; it is fetched on first
 * upload and refreshed when expired or rejected. The ad calls convert an attribute map to a JSON
 * object, then choose a service by item id, premium and catalogue flags.
 */
package com.syletia.olx.posting

import android.graphics.Bitmap
import com.syletia.posting.CatalogueApi
import com.syletia.posting.CategoryApi
import com.syletia.posting.PostingApi
import com.syletia.posting.TempFileApi
import com.syletia.posting.models.BaseResponse
import com.syletia.posting.models.PhotoUploadResponse
import com.syletia.posting.models.cmt.CategoryParametersMapper
import com.syletia.posting.models.v1.AdsPostResponseMapper
import com.syletia.posting.models.v1.ApolloTempFileResponse
import com.syletia.posting.models.v1.ApolloTokenResponse
import java.io.ByteArrayOutputStream
import java.io.File
import okhttp3.RequestBody
import retrofit2.HttpException
import posting.json.buildAdding
import upload.UploadProgressListener
import upload.ProgressRequestBody
import utils.ImageUtils
import utils.PostingMapper

open class PostingDataProviderImpl(
    private val isPremium: Boolean,
    private val catalogsService: CatalogueApi,
    private val postingService: PostingApi,
    private val adPostingService: CategoryApi,
    private val apolloService: TempFileApi,
    private val apolloHostUrl: String,
    private val appVersion: Int,
): PostingService {

    /**
     * Set only inside uploadPhoto, which checks isInitialized before reading it, because reading
     * an unset lateinit property throws.
     */
    private lateinit var apolloToken: ApolloTokenResponse.ApolloToken

    override suspend fun fetchPostingData(categoryId: String?, itemId: String?, locale: String?) =
        internalGetCategoryParameters(categoryId, itemId, locale)

    override suspend fun submitAd(
        imagePath: String, isPremium: Boolean, catalogueId: String?, privacy: String?, attributionKit: String?, progressListener: UploadProgressListener
    ): PhotoUploadResponse {
        // Upper bound in pixels for each side; for example, a 1200x800 image exceeds it and takes
        // the re-encoding branch.
        val targetUploadSize = 1000
        val sourceFile = File(imagePath)
        val originalFileSize = sourceFile.length()
        val originalFileDimensions = ImageUtils.getImageDimensions(imagePath)
        var currentWidth: Int = originalFileDimensions.first
        var currentHeight: Int = originalFileDimensions.second

        // Files of 5 MB or more and images above the target size are scaled down and re-encoded
        val inputBytes =
            if (originalFileSize < 5242880L && currentWidth <= targetUploadSize && currentHeight <= targetUploadSize) {
                null
            } else {
                val bitmap = ImageUtils.decodeScaledBitmap(imagePath, targetUploadSize, targetUploadSize, true).first
                val outputStream = ByteArrayOutputStream()
                // From here the reported size is that of the decoded bitmap, not the original
                // file; a null bitmap reports 0x0.
                currentWidth = bitmap?.width ?: 0
                currentHeight = bitmap?.height ?: 0
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 95, outputStream)
                // The bitmap is recycled only after its bytes have been copied out, so the upload
                // never touches a recycled bitmap.
                outputStream.toByteArray().also { bitmap?.recycle() }
            }

        // Small files skip the first branch and are decoded here instead. If decoding throws, the
        // exception is passed on to the caller. If the decoder returns a null bitmap, nothing is
        // written and an empty array is uploaded.
        val finalFileBytes = inputBytes ?: run {
            // This branch leaves currentWidth and currentHeight at the original file's dimensions.
            val bitmap = ImageUtils.decodeScaledBitmap(imagePath, targetUploadSize, targetUploadSize).first
            val outputStream = ByteArrayOutputStream()
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 95, outputStream)
            outputStream.toByteArray().also { bitmap?.recycle() }
        }

        val uploadResponse = PostingMapper.toPhotoUploadResponse(uploadPhotoBytes(finalFileBytes, progressListener))
        uploadResponse.width = currentWidth
        uploadResponse.height = currentHeight
        // Completion is reported with the original file size for both arguments, so the listener
        // reaches its end however many re-encoded bytes were sent.
        progressListener.transferredPercentage(originalFileSize, originalFileSize)
        return uploadResponse
    }

    override suspend fun submitAdWithOptions(
        itemId: String?, attributes: Map<String, Any?>, source: String?, isPremium: Boolean, isCatalogue: Boolean
    ) = run {
        val json = PostingMapper.toJsonElement(attributes)
        val requestBody = PostingMapper.toJsonObject(json)
        // An empty or null itemId means a new ad, posted through the catalogue service only when
        // premium. Otherwise the catalogue flag picks which service updates it. For example,
        // itemId "" with isPremium false goes to postingService.postOffer. The isPremium parameter
        // shadows the constructor property of the same name.
        val response =
            if (itemId.isNullOrEmpty()) {
                if (isPremium) {
                    catalogsService.postOffer(requestBody, source)
                } else {
                    postingService.postOffer(requestBody)
                }
            } else if (!isCatalogue) {
                postingService.updateOffer(itemId, requestBody)
            } else {
                catalogsService.updateOffer(itemId, requestBody, source)
            }
        AdsPostResponseMapper.toPostAdResult(response)
    }

    /**
     * For filename abc at 640 by 480 this yields the host followed by
     * /v1/files/abc/image;s=640x480.
     */
    override fun buildPostingUrl(filename: String, width: Int, height: Int): String =
        "$apolloHostUrl/v1/files/$filename/image;s=${width}x${height}"

    override suspend fun uploadPostingFields(attributes: Map<String, Any?>) = run {
        val json = PostingMapper.toJsonElement(attributes)
        val requestBody = PostingMapper.toJsonObject(json)
        val response = postingService.previewOffer(requestBody)
        AdsPostResponseMapper.toPreviewResult(response)
    }

    /**
     * The current user is fetched first in every case; an itemId of "" or "0" counts as a new ad
     * and gets an empty OfferPosting instead of a lookup.
     */
    override suspend fun fetchPostingStatus(itemId: String) =
        postingService.getCurrentUser().user.let { user ->
            if (itemId == "" || itemId == "0") {
                buildAdding(user, OfferPosting(null, null, null), isPremium, appVersion)
            } else {
                buildAdding(
                    user,
                    postingService.getOfferPosting(itemId),
                    isPremium,
                    appVersion
                )
            }
        }

    override fun fetchCategoryInfo(categoryId: Int?, categoryName: String?, locationId: Int?, locationName: String?, apolloId: String): BaseResponse =
        BaseResponse("ok", null, null)

    override fun validatePostingInput(title: String?, description: String?, price: String?, apolloId: String): BaseResponse =
        BaseResponse("ok", null, null)

    open suspend fun getCategoriesSuggestions(searchText: String) =
        PostingMapper.mapCategorySuggestions(postingService.searchCategorySuggestions(searchText))

    /**
     * A null or empty category id returns null without any network request.
     */
    private suspend fun internalGetCategoryParameters(
        categoryId: String?, itemId: String?, locale: String?
    ) = if (categoryId.isNullOrEmpty()) {
        null
    } else {
        val response = adPostingService.getCategoryParameters(categoryId, itemId, locale)
        CategoryParametersMapper.map(response, categoryId)
    }

    /**
     * Callers start at attempt 0, so at most three requests are sent (attempts 0, 1, 2); a fourth
     * call throws before sending, and the last HttpException is dropped.
     */
    private suspend fun uploadPhoto(body: RequestBody, attempt: Int): ApolloTempFileResponse {
        if (attempt >= 3) {
            throw IllegalStateException("Uploading image max retries reached.")
        }

        // A token is fetched lazily on first use, or when the cached one reports itself expired.
        if (!this::apolloToken.isInitialized || apolloToken.isExpired()) {
            apolloToken = postingService.getApolloToken().token
        }

        return try {
            apolloService.uploadTempFile(body, "Bearer ${apolloToken.accessToken}")
        } catch (e: Throwable) {
            if (e is HttpException) {
                print(e)
                // Server errors are retried; auth errors refresh the token before retrying
                when {
                    // Integer division groups all 5xx codes; for example, 503 / 100 is 5, so it is
                    // retried.
                    e.code() / 100 == 5 -> uploadPhoto(body, attempt + 1)
                    // A rejected token is replaced even if it has not expired, then the upload is
                    // retried.
                    e.code() == 401 || e.code() == 403 -> {
                        apolloToken = postingService.getApolloToken().token
                        uploadPhoto(body, attempt + 1)
                    }

                    else -> throw e
                }
            } else {
                // Errors that are not HTTP errors are rethrown at once, with no retry.
                print(e)
                throw e
            }
        }
    }

    /**
     * The body is always labelled image/jpeg, which matches both encoding branches in submitAd.
     */
    private suspend fun uploadPhotoBytes(
        fileBytes: ByteArray, progressListener: UploadProgressListener
    ): ApolloTempFileResponse = uploadPhoto(
        ProgressRequestBody(fileBytes, "image/jpeg", progressListener), 0
    )

    companion object
}
