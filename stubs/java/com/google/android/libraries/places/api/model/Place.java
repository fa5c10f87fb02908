// Stand-in for the unserved library Places SDK: only the place types the code checks.
package com.google.android.libraries.places.api.model;

public class Place {

    public enum Type {
        LOCALITY,
        POLITICAL
    }
}
