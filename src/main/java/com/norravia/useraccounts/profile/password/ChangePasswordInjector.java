/*
 * Implemented by the generated component to fill a ChangePasswordActivity's fields.
 */
package com.norravia.useraccounts.profile.password;

public interface ChangePasswordInjector {
    void injectChangePasswordActivity(ChangePasswordActivity activity);
}
