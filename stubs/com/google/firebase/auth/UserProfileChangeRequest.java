/* Stand-in for Firebase Auth's UserProfileChangeRequest (firebase-auth is not served): a new
 * display name and photo for the signed-in account. */
package com.google.firebase.auth;

import android.net.Uri;

/**
 * Unlike Firebase's class, this stub has no public getDisplayName or getPhotoUri, and it keeps the
 * photo only as a string.
 */
public class UserProfileChangeRequest {
    final String displayName;
    final String photoUrl;
    final boolean displayNameSet;
    final boolean photoSet;

    private UserProfileChangeRequest(Builder builder) {
        this.displayName = builder.displayName;
        this.photoUrl = builder.photoUri == null ? null : builder.photoUri.toString();
        this.displayNameSet = builder.displayNameSet;
        this.photoSet = builder.photoSet;
    }

    public static class Builder {
        private String displayName;
        private Uri photoUri;
        private boolean displayNameSet;
        private boolean photoSet;

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            this.displayNameSet = true;
            return this;
        }

        public Builder setPhotoUri(Uri photoUri) {
            this.photoUri = photoUri;
            this.photoSet = true;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(this);
        }
    }
}
