/*
 * Models the UI events as a closed set: two singleton objects with no data, and four classes that
 * each carry one value. Equality and hashCode depend only on that value, or only on the type for
 * the objects. The toString labels are not the class names, so logs and debug output show those
 * labels instead.
 */
package com.norravia.myads.impl.list.experiment.model

sealed class UiEvent {
    object CloseClicked : UiEvent() {
        /**
         * Any CloseClicked equals this one, so the constant hashCode below stays consistent with
         * equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CloseClicked) return false

            return true
        }

        override fun hashCode(): Int {
            return 1391419270
        }

        override fun toString(): String = "CloseCarousel"
    }

    object Dismissed : UiEvent() {
        /**
         * Same pattern as CloseClicked: equality by type, with a fixed hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Dismissed) return false

            return true
        }

        override fun hashCode(): Int {
            return -104456512
        }

        override fun toString(): String = "DismissedCarouselIsNotVisible"
    }

    /**
     * Two events are equal when their adId matches, and hashCode is adId itself, so adId 7 hashes
     * to 7.
     */
    class IndexChanged(val adId: Int) : UiEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IndexChanged) return false

            if (adId != other.adId) return false

            return true
        }

        override fun hashCode(): Int {
            return adId
        }

        override fun toString(): String {
            return "DisplayCarousel(adId=$adId)"
        }
    }

    /**
     * Equality compares the answer string's content, not its identity.
     */
    class FeedbackSubmitted(val answer: String) : UiEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FeedbackSubmitted) return false

            if (answer != other.answer) return false

            return true
        }

        override fun hashCode(): Int {
            return answer.hashCode()
        }

        override fun toString(): String {
            return "FeedBackAnswer(answer=$answer)"
        }
    }

    /**
     * Equality and hashing defer to CarouselBanner's own equals and hashCode, so two events match
     * only as closely as that type defines.
     */
    class ItemClicked(val banner: CarouselBanner) : UiEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ItemClicked) return false

            if (banner != other.banner) return false

            return true
        }

        override fun hashCode(): Int {
            return banner.hashCode()
        }

        override fun toString(): String {
            return "PremiumBannerClick(banner=$banner)"
        }
    }

    /**
     * Equality and hashing defer to the direction value.
     */
    class SwipeEvent(val direction: SwipeDirection) : UiEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SwipeEvent) return false

            if (direction != other.direction) return false

            return true
        }

        override fun hashCode(): Int {
            return direction.hashCode()
        }

        override fun toString(): String {
            return "Swipe(direction=$direction)"
        }
    }
}
