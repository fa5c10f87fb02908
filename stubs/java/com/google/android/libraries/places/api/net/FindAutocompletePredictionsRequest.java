// Stand-in for the unserved library Places SDK: what to look for, where and in which countries.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

/**
 * Builder keeps each setting as given, with countries defaulting to an empty array, and the built
 * request holds them in package fields with no public getters.
 */
public class FindAutocompletePredictionsRequest {
    final String query;
    final String[] countries;
    final AutocompleteSessionToken sessionToken;
    final LatLng origin;

    private FindAutocompletePredictionsRequest(Builder builder) {
        query = builder.query;
        countries = builder.countries;
        sessionToken = builder.sessionToken;
        origin = builder.origin;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String query;
        private String[] countries = new String[0];
        private AutocompleteSessionToken sessionToken;
        private LatLng origin;

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setCountries(String... countries) {
            this.countries = countries;
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        public Builder setOrigin(LatLng origin) {
            this.origin = origin;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
