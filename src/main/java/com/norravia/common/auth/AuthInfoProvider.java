package com.norravia.common.auth;

/**
 * The device's identity for anonymous authentication: the device id ({@link #getSource()}) and
 * that id signed for the token request ({@link #resolveSource(String)}). Kept in Java so that
 * callers may read the id as the {@code source} and {@code deviceId} properties and through
 * {@code source()}.
 */
public interface AuthInfoProvider {

    /** The device id, created and stored on first use. */
    String getSource();

    /** The device id signed for the anonymous token request, or null when signing fails. */
    String resolveSource(String deviceId);

    default String source() {
        return getSource();
    }

    default String getDeviceId() {
        return getSource();
    }

    /** The key the device id is signed with (the stand-in backend does not check the signature). */
    default String getDefaultSource() {
        return "anonymous-device";
    }
}
