/*
 * Holds the modifiers, type, name and optional constant value of one variable, compared and hashed
 * by value, with the constant exposed only as an Optional.
 */
package org.openjdk.renmeto.sjavac.pubapi;

import java.io.Serializable;
import java.util.Optional;
import java.util.Set;

import javax.lang.model.element.Modifier;

// A variable, like a field or a parameter.
public class PubVar implements Serializable {

    private static final long serialVersionUID = 5806536061153374575L;
    public Set<Modifier> modifiers;
    public TypeDesc type;
    public String identifier;
    /**
     * May be null; getConstValue wraps it so equals and hashCode compare an absent constant
     * without null checks.
     */
    private String constValue;

    public Optional<String> getConstValue() {
        return Optional.ofNullable(constValue);
    }

    @Override
    public boolean equals(Object x) {
        // Only objects of exactly the same runtime class are equal, so a subclass instance never
        // equals a plain PubVar; x must not be null, since getClass() is called on it first.
        if (getClass() != x.getClass()) {
            return false;
        }
        PubVar d = (PubVar) x;
        return modifiers.equals(d.modifiers)
                && type.equals(d.type)
                && identifier.equals(d.identifier)
                && getConstValue().equals(d.getConstValue());
    }

    @Override
    public int hashCode() {
        // XOR of the four parts' hashes; an empty Optional hashes to 0, so a variable without a
        // constant hashes as its other three parts alone.
        return modifiers.hashCode() ^
                type.hashCode() ^
                identifier.hashCode() ^
                getConstValue().hashCode();
    }

    @Override
    public String toString() {
        return String.format("%s[modifiers: %s, type: %s, identifier: %s, " +
                "constValue: %s]",
                getClass().getSimpleName(),
                modifiers, type, identifier,
                constValue);
    }
}
