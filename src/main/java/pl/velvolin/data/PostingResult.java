package pl.velvolin.data;

/**
 * What posting (or editing) an ad gave back: the ad's id and status, its category, whether it is
 * sold with delivery, and whether it was an edit. A record, so Kotlin callers read each part both
 * as adId() and as adId.
 */
public record PostingResult(String adId, String adStatus, String categoryId, Boolean sellWithDelivery, boolean isEditing) implements java.io.Serializable {
}
