/* Stand-in for Google Play services' GoogleApiClient (play-services; not on Maven Central): there are no Play
 * services here; connect and disconnect only keep the state. */

package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {

    private boolean connected;

    private GoogleApiClient() {
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public static class Builder {

        public Builder(Context context) {
        }

        /** Accepts the API; no API is served here. */
        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
