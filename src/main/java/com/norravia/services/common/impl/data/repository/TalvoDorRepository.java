/*
 * Declares account-scoped data operations in the shape Kotlin suspend functions take from Java:
 * each method takes a trailing Continuation and returns Object, either the result or a suspension
 * marker.
 */
package com.norravia.services.common.impl.data.repository;

import kotlin.coroutines.Continuation;

import booking.rental.TalvoDorConfig;

public interface TalvoDorRepository {
    Object saveCategory(String accountId, TalvoDorConfig config, Continuation continuation);

    Object fetchItems(String accountId, String categoryId, Continuation continuation);
    
    Object fetchItemCount(String accountId, String categoryId, Continuation continuation);
    
    Object updateItem(String accountId, String itemId, TalvoDorConfig config, Continuation continuation);
    
    Object deleteItem(String accountId, String itemId, String categoryId, Continuation continuation);
}
