// Stand-in for FirebaseRemoteConfigSettings of Firebase Remote Config, which no registry serves here:
// only the Builder chain ProfileViewFragment uses (setMinimumFetchIntervalInSeconds, build).
package com.google.firebase.remoteconfig;

/**
 * Settings handed to {@link FirebaseRemoteConfig#setConfigSettingsAsync}. Built with {@link Builder}.
 */
public class FirebaseRemoteConfigSettings {

    private final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    long getMinimumFetchIntervalInSeconds() {
        return minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        private long minimumFetchIntervalInSeconds;

        public Builder() {
        }

        /**
         * Shortest time between two fetches that go to the server. 0 means every fetch does.
         */
        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            if (duration < 0) {
                throw new IllegalArgumentException("Minimum fetch interval must be >= 0: " + duration);
            }
            this.minimumFetchIntervalInSeconds = duration;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
