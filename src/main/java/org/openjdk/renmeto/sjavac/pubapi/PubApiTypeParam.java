package org.openjdk.renmeto.sjavac.pubapi;

import java.io.Serializable;
import java.util.List;

// Type params of type descriptions have:
// - identifier  e.g. "T" in "class Cons<T extends Object & Comparable<T>>",
// - bounds      e.g. "extends Object, Comparable<T>" in same.
public class PubApiTypeParam implements Serializable {

    private static final long serialVersionUID = 8899204612014329162L;
    private String identifier;
    private List<TypeDesc> bounds;

    @Override
    public boolean equals(Object x) {
        // Exact class match, so a subclass instance never equals a PubApiTypeParam.
        if (getClass() != x.getClass()) {
            return false;
        }
        PubApiTypeParam d = (PubApiTypeParam) x;
        // Bounds compare as an ordered List, so the same bounds in another order are unequal.
        return identifier.equals(d.identifier) && bounds.equals(d.bounds);
    }

    @Override
    public int hashCode() {
        // XOR of the two field hashes that equals compares, so equal objects hash alike.
        return identifier.hashCode() ^ bounds.hashCode();
    }

    @Override
    public String toString() {
        return String.format("%s[id: %s, bounds: %s]",
                getClass().getSimpleName(),
                identifier,
                bounds);
    }
}
