// Stand-in for the unserved library it.matteocorradin.tsupportlibrary: a click listener that carries a value for its onClick.
package it.matteocorradin.tsupportlibrary.adapter.utils;

import android.view.View;

public abstract class OnClickListenerWithValue<K> implements View.OnClickListener {
    protected K value;

    public void setValue(K value) {
        this.value = value;
    }
}
