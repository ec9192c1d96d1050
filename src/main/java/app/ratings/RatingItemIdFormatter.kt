/*
 * Turns an item id into a display string of its first eight characters plus an ellipsis.
 */
package app.ratings

import android.content.res.Resources
import res.StringResources

object RatingItemIdFormatter {
  
  fun formatItemId(resources: Resources, uuid: String): String {
    // Ids shorter than eight characters are kept whole.
    val truncated = uuid.take(UUID_DISPLAY_LENGTH)
    return resources.getString(StringResources.rm_received_ratings_item_id, "$truncated...")
  }
  
  private const val UUID_DISPLAY_LENGTH = 8
}
