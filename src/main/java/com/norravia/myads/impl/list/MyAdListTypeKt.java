/*
 * Classifies a MyAdListType by identity comparison with its constants: Active; Unpaid or Archive;
 * Active or Unpaid. The access$ methods only forward to the matching predicate. A null input makes
 * every predicate return false.
 */
package com.norravia.myads.impl.list;

import com.norravia.myads.impl.MyAdListType;

public abstract class MyAdListTypeKt {

	public static final boolean access$isActive(final MyAdListType myAdListType) {
		return isActive(myAdListType);
	}

	public static final boolean access$isUnpaidOrArchive(final MyAdListType myAdListType) {
		return isUnpaidOrArchive(myAdListType);
	}

	public static final boolean access$isActiveOrUnpaid(final MyAdListType myAdListType) {
		return isActiveOrUnpaid(myAdListType);
	}

	public static final boolean isActive(final MyAdListType myAdListType) {
		return myAdListType == MyAdListType.Active;
	}

	public static final boolean isUnpaidOrArchive(final MyAdListType myAdListType) {
		// Unpaid is true both here and in isActiveOrUnpaid, while Archive is true only here.
		return myAdListType == MyAdListType.Unpaid || myAdListType == MyAdListType.Archive;
	}

	public static final boolean isActiveOrUnpaid(final MyAdListType myAdListType) {
		return myAdListType == MyAdListType.Active || myAdListType == MyAdListType.Unpaid;
	}
}
