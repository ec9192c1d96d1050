package pl.velvolin.activities;

import androidx.lifecycle.ViewModel;

import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PostAdViewModel extends ViewModel {
    /**
     * Lazy so the id is generated once, on first read, and then kept for the view model's
     * lifetime.
     */
    public final Lazy lazyId;
    /**
     * Null until setStoredId is called.
     */
    public String storedId;
    /** Read by the success screen's events; nothing in the tree sets them. */
    public Boolean sellMobileValue;
    public Boolean sellSafetyValue;
    /** The form's chosen category id (PostAdFragment sets it) and its subcategory, which the photo screen's events carry; nothing sets the subcategory. */
    public String category;
    public String subcategory;

    public PostAdViewModel() {
        this.lazyId = LazyKt.lazy(() -> generateSessionId());
    }

    // Random identifier, created on first access of the session id
    public static final String generateSessionId() {
        return UUID.randomUUID().toString();
    }

    public final String getSessionId() {
        return (String) this.lazyId.getValue();
    }

    public final String getStoredId() {
        return this.storedId;
    }

    public final void setStoredId(String storedId) {
        this.storedId = storedId;
    }

    /** The session's parameters for the form's choosers' events (SetupCommonChoosersBlock; written from its call), under analytics.addSessionId/addStoredId's keys. */
    public final java.util.Map<String, Object> trackingData() {
        java.util.Map<String, Object> data = new java.util.LinkedHashMap<>();
        data.put("posting_session_id", getSessionId());
        data.put("stored_id", storedId);
        return data;
    }
}
