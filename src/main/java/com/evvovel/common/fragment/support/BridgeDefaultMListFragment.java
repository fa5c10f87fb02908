package com.evvovel.common.fragment.support;

import android.os.Bundle;

import com.livefront.bridge.Bridge;

import it.matteocorradin.tsupportlibrary.adapter.DefaultAdapterDataGenericElementDiffCallback;
import it.matteocorradin.tsupportlibrary.adapter.DefaultHomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.fragment.MListFragment;

/**
 * List fragment of the modules: the rows go through a DefaultHomeAdapter (row types registered
 * with AdapterDataElementClass), and the subclass's @State fields are saved and restored through
 * Bridge.
 */
public abstract class BridgeDefaultMListFragment extends MListFragment {

    private HomeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bridge.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bridge.saveInstanceState(this, outState);
    }

    /**
     * Created on first use; the same adapter is returned afterwards.
     */
    @Override
    protected HomeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DefaultHomeAdapter(new DefaultAdapterDataGenericElementDiffCallback());
        }
        return adapter;
    }
}
