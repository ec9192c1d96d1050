package profile

/**
 * The candidate profile's page as the profile query returns it (written from its callers:
 * CandidateProfileTracker only tells whether there is one).
 */
class ProfilePageFragment
