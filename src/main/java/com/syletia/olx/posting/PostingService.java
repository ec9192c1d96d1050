/*
 * Posting backend calls. Methods that take a Continuation are Kotlin suspend functions seen from
 * Java: each returns Object, which is either the result or a suspension marker, and resumes
 * through the continuation. buildPostingUrl, fetchCategoryInfo and validatePostingInput are
 * ordinary blocking calls; the last two return a BaseResponse.
 */
package com.syletia.olx.posting;

import com.syletia.posting.models.BaseResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface PostingService {

    Object fetchPostingData(String postingData, String category, String adId, Continuation continuation);

    Object fetchPostingStatus(String postingData, Continuation continuation);

    Object submitAd(String postingData, boolean publish, String fields, String postingUrl, String validTo, t80.b_2 categoryMapper, Continuation continuation);

    Object submitAdWithOptions(String postingData, Map fieldSettings, String listingId, boolean countryReady, boolean testUrgent, Continuation continuation);

    String buildPostingUrl(String adId, int countryId, int languageId);

    Object uploadPostingFields(Map fields, Continuation continuation);

    BaseResponse fetchCategoryInfo(Integer countryId, String categoryId, Integer breadcrumbLength, String currency, String languageCode);

    BaseResponse validatePostingInput(String input, String validationRegex, String minLength, String maxLength);
}
