/*
 * Exception carrying a message and a map of field names to error text.
 */
package com.norravia.common.network

class FieldValidationException(message: String? = null, val errorFields: Map<String, String> = emptyMap()) :
    Exception(message)
