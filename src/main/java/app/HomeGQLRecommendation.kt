package app

/**
 * An ad the candidate has already applied to, as the apply success page reads it from the jobs
 * GraphQL API (written from its callers: recommendations are asked for without these ads' ids).
 */
data class HomeGQLRecommendation(val adId: String)
