/*
 * Builds random alphanumeric strings by drawing each character independently from a fixed pool
 * with Kotlin's default random source. Callers use the shared INSTANCE, and the static
 * default-argument helper supplies the length when the caller omits it.
 */
package com.norravia.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.random.Random;
import kotlin.ranges.CharRange;
import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;

public final class RandomStringGenerator {

    @NotNull
    public static final RandomStringGenerator INSTANCE = new RandomStringGenerator();

    // Digits, lower-case and upper-case latin letters.
    @NotNull
    public static final List<Character> charPool = CollectionsKt.plus(
            CollectionsKt.plus(new CharRange('0', '9'), new CharRange('a', 'z')), new CharRange('A', 'Z'));

    // Default-argument variant: length falls back to 20 when bit 0 of the mask is set.
    public static String randomString$default(RandomStringGenerator randomStringGenerator, int i, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            i = 20;
        }
        return randomStringGenerator.randomString(i);
    }

    @NotNull
    public final String randomString(int length) {
        // IntRange(1, length) holds exactly length values, so the loop runs once per output
        // character; for length 3 it makes three draws, for example "a7Q". A length of 0 or less
        // gives an empty range and therefore an empty string.
        Iterable intRange = new IntRange(1, length);
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(intRange, 10));
        Iterator it = intRange.iterator();
        while (it.hasNext()) {
            ((IntIterator) it).nextInt();
            Character character = CollectionsKt.random(charPool, Random.Default);
            character.charValue();
            arrayList.add(character);
        }
        // The separator, prefix and postfix are empty and the limit is -1, so the characters are
        // joined with nothing between them and none are cut.
        return CollectionsKt.joinToString(arrayList, "", "", "", -1, "...", null);
    }
}
