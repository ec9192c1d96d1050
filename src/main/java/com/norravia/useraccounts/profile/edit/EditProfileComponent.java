package com.norravia.useraccounts.profile.edit;

/** Implemented by the app's component; fills the fields of the edit-profile screen once. */
public interface EditProfileComponent {
    void inject(EditProfileActivity activity);
}
