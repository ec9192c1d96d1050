/*
 * Defines the app's tracking contract. An implementation supplies only the seven abstract members,
 * and every other public member forwards to trackEventWithBuilder, trackEvent, trackPageView,
 * addListener or removeListener. On the way it may change only the event name, the form of the
 * builder or the form of the parameters, so screens can call whichever alias they like and still
 * reach the same few sends. The file-wide suppression lets the overloads carry the
 * compiler-internal LowPriorityInOverloadResolution annotation, which decides between
 * suspending-receiver builders and plain-function builders of the same name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.norravia.common.util

import tracking.TrackerEvent
import tracking.TrackingScope

/**
 * The app's event tracker. An implementation sends page views and events; the builder block of
 * each call fills the event's parameters on the tracking scope before it goes out. Every other
 * member is a shorthand for one of the two kinds of call, named as the screens and helpers call it.
 */
interface Tracker2 {

    /**
     * Map-based page view. None of the shorthands below reach it, so a caller that already holds a
     * map calls it directly.
     */
    fun trackPage(name: String, data: Map<String, Any>? = null)

    fun trackPage(name: String, touchPointPage: String?, data: Map<String, Any>?)

    /**
     * Map-based event, where the shorthands that take a map or pairs end up: trackAction with
     * data, trackEventWithParams, trackEventWithParam and trackEvent with a page name.
     */
    fun trackEvent(
        name: String,
        data: Map<String, Any>? = null,
        touchPointPage: String? = null,
        touchPointButton: String? = null,
    )

    /**
     * Builder-based page view and the target of every page-view shorthand below. The one-argument
     * forms, trackPage(event) and logScreen, leave both the callback and the builder at null.
     */
    fun trackPageView(
        name: String,
        afterTrackCallback: (() -> Unit)? = null,
        dataBuilder: (suspend TrackingScope.() -> Unit)? = null,
    )

    /**
     * Builder-based event and the target of most event shorthands. Shorthands that have no block
     * pass an empty builder {} rather than null, because this parameter can't be null.
     */
    fun trackEventWithBuilder(name: String, dataBuilder: suspend TrackingScope.() -> Unit)

    fun addListener(listener: (TrackerEvent) -> Unit)

    fun removeListener(listener: (TrackerEvent) -> Unit)

    // Events

    fun track(name: String, block: suspend TrackingScope.() -> Unit = {}) = trackEventWithBuilder(name, block)

    /**
     * For a one-argument call this overload wins over the defaulted track above, because Kotlin
     * prefers the candidate that needs no default value. Both send an empty builder.
     */
    fun track(eventName: String) = trackEventWithBuilder(eventName) {}

    /**
     * Takes a plain, non-suspending function of the scope. The low-priority mark settles the
     * ambiguity a lambda literal would cause in favour of the suspending overload. This one wraps
     * the plain function in a suspending builder that passes the scope as the argument; the
     * trackEvent, trackPostingEvent, trackAsync, trackPage and trackView overloads marked the same
     * way work alike.
     */
    @kotlin.internal.LowPriorityInOverloadResolution
    fun track(name: String, block: (TrackingScope) -> Unit) = trackEventWithBuilder(name) { block(this) }

    fun trackEvent(event: String, initValue: suspend TrackingScope.() -> Unit) = trackEventWithBuilder(event, initValue)

    @kotlin.internal.LowPriorityInOverloadResolution
    fun trackEvent(event: String, block: (TrackingScope) -> Unit) = trackEventWithBuilder(event) { block(this) }

    /** In edit mode a posting event goes out under its editing name ("posting_x" -> "editing_x"). */
    fun trackEvent(eventName: String, editMode: Boolean, block: suspend TrackingScope.() -> Unit = {}) =
        trackEventWithBuilder(if (editMode) eventName.replace("posting_", "editing_") else eventName, block)

    /**
     * Renames the same way as the editMode overload of trackEvent: with editMode true,
     * "posting_photo_added" goes out as "editing_photo_added". String.replace changes every
     * occurrence, and a name without "posting_" is sent unchanged.
     */
    fun trackPostingEvent(eventName: String, editMode: Boolean, block: suspend TrackingScope.() -> Unit = {}) =
        trackEvent(eventName, editMode, block)

    @kotlin.internal.LowPriorityInOverloadResolution
    fun trackPostingEvent(eventName: String, editMode: Boolean, block: (TrackingScope) -> Unit) =
        trackEvent(eventName, editMode) { block(this) }

    fun trackAction(eventName: String, block: suspend TrackingScope.() -> Unit = {}) = trackEventWithBuilder(eventName, block)

    /**
     * The screen name becomes the event's touch point page, and the touch point button is left at
     * null.
     */
    fun trackAction(eventName: String, data: Map<String, Any>?, screenName: String?) =
        trackEvent(eventName, data, touchPointPage = screenName)

    fun trackClick(eventName: String, block: suspend TrackingScope.() -> Unit = {}) = trackEventWithBuilder(eventName, block)

    fun trackInteraction(eventName: String) = trackEventWithBuilder(eventName) {}

    fun trackTooltipEvent(eventName: String) = trackEventWithBuilder(eventName) {}

    fun trackWithParams(eventName: String, block: suspend TrackingScope.() -> Unit) = trackEventWithBuilder(eventName, block)

    fun trackWithScope(eventName: String, block: suspend TrackingScope.() -> Unit) = trackEventWithBuilder(eventName, block)

    fun trackScope(eventName: String, block: suspend TrackingScope.() -> Unit) = trackEventWithBuilder(eventName, block)

    fun trackEventWith(eventName: String, block: suspend TrackingScope.() -> Unit) = trackEventWithBuilder(eventName, block)

    fun trackEventWithParams(eventName: String, block: suspend TrackingScope.() -> Unit) = trackEventWithBuilder(eventName, block)

    /** Pairs with a null value are left out, as for every map of parameters. */
    fun trackEventWithParams(
        event: String,
        params: Array<out Pair<String, Any?>>,
        touchPointPage: String? = null,
        touchPointButton: String? = null,
    ) = trackEvent(event, nonNullParams(params), touchPointPage, touchPointButton)

    /**
     * Vararg form of the pair-based call above, without touch points. The pairs go through the
     * same nonNullParams filter.
     */
    fun trackEventWithParam(event: String, vararg params: Pair<String, Any?>) = trackEvent(event, nonNullParams(params))

    fun trackAsync(eventName: String, block: suspend TrackingScope.() -> Unit) = trackEventWithBuilder(eventName, block)

    @kotlin.internal.LowPriorityInOverloadResolution
    fun trackAsync(eventName: String, block: (TrackingScope) -> Unit) = trackEventWithBuilder(eventName) { block(this) }

    fun sendEvent(eventName: String, block: suspend TrackingScope.() -> Unit = {}) = trackEventWithBuilder(eventName, block)

    fun event(eventName: String, block: suspend TrackingScope.() -> Unit = {}) = trackEventWithBuilder(eventName, block)

    fun simple(eventName: String, block: suspend TrackingScope.() -> Unit = {}) = trackEventWithBuilder(eventName, block)

    fun pushEvent(eventName: String) = trackEventWithBuilder(eventName) {}

    // Page views

    fun trackPage(name: String, block: suspend TrackingScope.() -> Unit) = trackPageView(name, null, block)

    @kotlin.internal.LowPriorityInOverloadResolution
    fun trackPage(name: String, block: (TrackingScope) -> Unit) = trackPageView(name, null) { block(this) }

    fun trackPage(name: String, afterTrackCallback: (() -> Unit)?, block: suspend TrackingScope.() -> Unit) =
        trackPageView(name, afterTrackCallback, block)

    /**
     * With no builder given, trackPageView receives null for both the callback and the builder.
     */
    fun trackPage(event: String) = trackPageView(event)

    fun trackPageView(trackingEvent: String, listener: suspend TrackingScope.() -> Unit) = trackPageView(trackingEvent, null, listener)

    fun trackScreen(name: String, block: suspend TrackingScope.() -> Unit = {}) = trackPageView(name, null, block)

    fun trackView(name: String, event: suspend TrackingScope.() -> Unit = {}) = trackPageView(name, null, event)

    /** For calls that name the page `event`; the String overload above wins for positional calls. */
    fun trackView(event: CharSequence, block: suspend TrackingScope.() -> Unit) = trackPageView(event.toString(), null, block)

    @kotlin.internal.LowPriorityInOverloadResolution
    fun trackView(name: String, block: (TrackingScope) -> Unit) = trackPageView(name, null) { block(this) }

    fun pageView(name: String, block: suspend TrackingScope.() -> Unit = {}) = trackPageView(name, null, block)

    fun screen(name: String, block: suspend TrackingScope.() -> Unit = {}) = trackPageView(name, null, block)

    @kotlin.internal.LowPriorityInOverloadResolution
    fun trackPage(name: String, afterTrackCallback: (() -> Unit)?, block: (TrackingScope) -> Unit) =
        trackPageView(name, afterTrackCallback) { block(this) }

    /** For calls that name the page `eventName`. */
    fun trackPageView(eventName: CharSequence, attributeCallback: suspend TrackingScope.() -> Unit) =
        trackPageView(eventName.toString(), null, attributeCallback)

    fun logScreen(name: String) = trackPageView(name)

    // More event shorthands

    /** For calls that name the event `eventName`. */
    fun trackEvent(eventName: CharSequence) = trackEvent(eventName.toString())

    /** An event sent from the page [pageName]. */
    fun trackEvent(name: String, pageName: String?) = trackEvent(name, null, touchPointPage = pageName)

    fun logEvent(name: String) = trackEventWithBuilder(name) {}

    fun trackEventAndState(eventName: String, attributeCallback: suspend TrackingScope.() -> Unit = {}) =
        trackEventWithBuilder(eventName, attributeCallback)

    // Listeners of every event sent

    fun addEventListener(listener: (TrackerEvent) -> Unit) = addListener(listener)

    fun removeEventListener(listener: (TrackerEvent) -> Unit) = removeListener(listener)

    /**
     * Builds an insertion-ordered map. A repeated key keeps its last non-null value, because a
     * null pair is skipped rather than removing the key: ("a" to 1, "b" to null, "a" to 2) gives
     * {a=2}, and ("a" to 1, "a" to null) gives {a=1}.
     */
    private fun nonNullParams(params: Array<out Pair<String, Any?>>): Map<String, Any> =
        buildMap { params.forEach { (key, value) -> if (value != null) put(key, value) } }
}
