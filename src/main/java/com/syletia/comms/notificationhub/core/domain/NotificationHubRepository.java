/*
 * Declares the hub's suspend data operations, which Java sees with a trailing Continuation and an
 * Object result: fetching a filtered, limited page after a cursor, counting unread, clearing, and
 * setting one notification's read state.
 */
package com.syletia.comms.notificationhub.core.domain;

import notification.NotificationFilter;

import kotlin.coroutines.Continuation;

public interface NotificationHubRepository {
  Object fetchNotifications(int limit, String cursor, NotificationFilter filter, Continuation continuation);
  
  Object loadUnreadCount(Continuation continuation);
  
  Object clearNotifications(Continuation continuation);
  
  Object markNotificationRead(String id, boolean read, Continuation continuation);
}
