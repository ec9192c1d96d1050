/*
 * Injection entry point; ChangeMailActivityBase casts its generated component to this type.
 */
package com.norravia.useraccounts.profile.email;

public interface ChangeMailInjector {
    void injectActivity(ChangeMailActivity changeMailActivity);
}
