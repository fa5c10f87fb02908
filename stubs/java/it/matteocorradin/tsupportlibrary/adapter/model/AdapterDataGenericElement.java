// Stand-in for the unserved library it.matteocorradin.tsupportlibrary: a HomeAdapter row, known by its view type.
package it.matteocorradin.tsupportlibrary.adapter.model;

public class AdapterDataGenericElement {
    private final int type;

    public AdapterDataGenericElement(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
