// Stand-in for the unserved library it.matteocorradin.tsupportlibrary: registry that gives row types their view-type ids.
package it.matteocorradin.tsupportlibrary.adapter.model;

import java.util.ArrayList;
import java.util.List;

public class AdapterDataElementClass {
    // Registered ids start here, apart from the small enum ordinals that app producers use.
    private static final int FIRST_ID = 1000;
    private static final List<IAdapterDataElementType> TYPES = new ArrayList<>();

    /**
     * Registers the type on its first call and returns the same id for it on every call.
     */
    public static synchronized int addADET(IAdapterDataElementType type) {
        int index = TYPES.indexOf(type);
        if (index < 0) {
            TYPES.add(type);
            index = TYPES.size() - 1;
        }
        return FIRST_ID + index;
    }

    public static synchronized IAdapterDataElementType getADET(int id) {
        return TYPES.get(id - FIRST_ID);
    }
}
