/*
 * Empty abstract base type with no members of its own.
 */
package com.norravia.services.posting.impl.propertylocation.data.repository;

public abstract class PropertyLocationResult {
}
