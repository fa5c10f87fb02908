// Stand-in for the unserved library it.matteocorradin.tsupportlibrary: a HomeAdapter row holding a value.
package it.matteocorradin.tsupportlibrary.adapter.model;

public class AdapterDataGenericElementWithValue<T> extends AdapterDataGenericElement {
    private final T value;

    public AdapterDataGenericElementWithValue(int type, T value) {
        super(type);
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
