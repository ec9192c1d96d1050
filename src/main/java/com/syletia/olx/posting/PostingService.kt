package com.syletia.olx.posting

import com.syletia.olx.posting.models.ParameterField
import com.syletia.posting.models.BaseResponse
import com.syletia.posting.models.PhotoUploadResponse
import com.syletia.posting.models.i2.adding.Adding
import pl.velvolin.data.PostingResult
import upload.UploadProgressListener

/**
 * The posting service (PostingDataProviderImpl), as PostingService.java declares it with its
 * methods' names: that Java interface's suspend methods take a Continuation, which Kotlin can't
 * implement, so this Kotlin form stands for it (parameters named as the implementation names them).
 */
interface PostingService {

    suspend fun fetchPostingData(categoryId: String?, itemId: String?, locale: String?): List<ParameterField>?

    suspend fun fetchPostingStatus(itemId: String): Adding

    suspend fun submitAd(
        imagePath: String, isPremium: Boolean, catalogueId: String?, privacy: String?, attributionKit: String?, progressListener: UploadProgressListener
    ): PhotoUploadResponse

    suspend fun submitAdWithOptions(itemId: String?, attributes: Map<String, Any?>, source: String?, isPremium: Boolean, isCatalogue: Boolean): PostingResult

    fun buildPostingUrl(filename: String, width: Int, height: Int): String

    suspend fun uploadPostingFields(attributes: Map<String, Any?>): PostingResult

    fun fetchCategoryInfo(categoryId: Int?, categoryName: String?, locationId: Int?, locationName: String?, apolloId: String): BaseResponse

    fun validatePostingInput(title: String?, description: String?, price: String?, apolloId: String): BaseResponse
}
