/*
 * Each subclass fixes a network's drawable icon id and lowercase name; callers supply only the
 * URL.
 */
package app.employer

import app.drawable.DrawableIds

/**
 * Sealed, so a when over these five subclasses can be exhaustive.
 */
sealed class SocialLink(val url: String, val iconResId: Int, val name: String) {
    class Facebook(url: String) : SocialLink(url, DrawableIds.ic_social_facebook, "facebook")
    class Instagram(url: String) : SocialLink(url, DrawableIds.ic_social_instagram, "instagram")
    class LinkedIn(url: String) : SocialLink(url, DrawableIds.ic_social_linkedin, "linkedin")
    class Twitter(url: String) : SocialLink(url, DrawableIds.ic_social_twitter, "twitter")
    class YouTube(url: String) : SocialLink(url, DrawableIds.ic_social_youtube, "youtube")
}
