/*
 * Builds the parameter maps attached to employer-side analytics events, with one builder for each
 * event context. Each call returns a new LinkedHashMap, so keys come out in the order they are
 * put. Null values stay in the map as keys with null values rather than being left out.
 */
package employer.analytics

import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOfferTrackingParams

public fun employerSegmentParams(employerSegment: String?): Map<String, Any?> {
    val linkedHashMap = LinkedHashMap<String, Any?>()
    linkedHashMap.put("employer_segment", employerSegment)
    linkedHashMap.put("jobs_user_status", "employers")
    return linkedHashMap
}

/**
 * A null params still yields all eight keys, each mapped to null, because every value is read
 * through a safe call. For example, jobOfferParams(null) gives ad_id=null through city_name=null.
 */
public fun jobOfferParams(params: JobOfferTrackingParams?): Map<String, Any?> {
    val linkedHashMap = LinkedHashMap<String, Any?>()
    linkedHashMap.put("ad_id", params?.adId)
    linkedHashMap.put("cat_l1_id", params?.catL1Id)
    linkedHashMap.put("cat_l1_name", params?.catL1Name)
    linkedHashMap.put("cat_l2_id", params?.catL2Id)
    linkedHashMap.put("cat_l2_name", params?.catL2Name)
    linkedHashMap.put("category_id", params?.categoryId)
    linkedHashMap.put("city_id", params?.cityId)
    linkedHashMap.put("city_name", params?.cityName)
    return linkedHashMap
}

public fun candidateParams(candidateId: Int?): Map<String, Any?> {
    val linkedHashMap = LinkedHashMap<String, Any?>()
    linkedHashMap.put("jobs_user_status", "employers")
    linkedHashMap.put("candidate_id", candidateId)
    return linkedHashMap
}

public fun keywordParams(phrase: String): Map<String, Any?> {
    val linkedHashMap = LinkedHashMap<String, Any?>()
    linkedHashMap.put("keyword", phrase)
    return linkedHashMap
}
