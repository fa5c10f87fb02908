// Stand-in for the unserved library Places SDK: entry point; see PlacesClient for where the
// predictions come from.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public class Places {

    public static PlacesClient createClient(Context context) {
        return new PlacesClient();
    }
}
