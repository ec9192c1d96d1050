package tracking

/** The edited ad's draft id on a posting event (PostAdPhotoFragment, ActivityCreatedTracking); written from their calls. */
fun TrackingScope.putDraftId(draftId: String?) {
    map += "draft_id" to draftId
}
