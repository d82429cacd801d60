// Stand-in for Firebase (com.google.firebase, not served; the Firebase services are not rebuilt): Remote Config settings.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    final boolean developerModeEnabled;
    final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        this.developerModeEnabled = builder.developerModeEnabled;
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        private boolean developerModeEnabled;
        private long minimumFetchIntervalInSeconds = 43200L;

        public Builder setDeveloperModeEnabled(boolean enabled) {
            this.developerModeEnabled = enabled;
            return this;
        }

        /** setMinimumFetchIntervalInSeconds */
        public Builder b(long seconds) {
            // Any value is kept, negatives too; the Firebase builder throws
            // IllegalArgumentException for a negative interval.
            this.minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
