/*
 * Coroutine-style profile calls with untyped Continuations: fetch and update by string user id,
 * and upload an avatar file.
 */
package app.api;

import kotlin.coroutines.Continuation;

public interface ProfileApi {

    Object fetchProfile(String userId, Continuation continuation);

    Object updateProfile(String userId, Continuation continuation);

    Object uploadAvatar(int userId, String filePath, String mimeType, Continuation continuation);
}
