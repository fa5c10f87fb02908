// Stand-in for the unserved library it.matteocorradin.tsupportlibrary: a BaseFragment that shows getList() in a RecyclerView.
package it.matteocorradin.tsupportlibrary.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

import java.util.List;

/**
 * initView binds getAdapter() to the RecyclerView at getRecyclerViewResourceId(), adding a
 * LinearLayoutManager if none is set; updateList resubmits getList().
 */
public abstract class MListFragment extends BaseFragment {
    protected RecyclerView recyclerView;

    protected abstract HomeAdapter getAdapter();

    protected abstract int getRecyclerViewResourceId();

    protected abstract List<AdapterDataGenericElement> getList();

    @Override
    protected void initView(View view) {
        super.initView(view);
        recyclerView = view.findViewById(getRecyclerViewResourceId());
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        }
        recyclerView.setAdapter(getAdapter());
    }

    protected void updateList() {
        getAdapter().submitList(getList());
    }
}
