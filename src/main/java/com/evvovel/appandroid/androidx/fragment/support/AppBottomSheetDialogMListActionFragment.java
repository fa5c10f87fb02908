/*
 * Base class for value-returning bottom-sheet lists that sets up the app's adapter, the
 * RecyclerView id, and a key lookup over the current list items. The adapter is created on first
 * request and then reused for the life of the fragment.
 */
package com.evvovel.appandroid.androidx.fragment.support;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.AppAdapter;
import com.evvovel.appandroid.androidx.adapter.AppAdapterDataGenericElementDiffCallback;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataGenericElementWithValue;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;
import it.matteocorradin.tsupportlibrary.fragment.BottomSheetDialogMListValueFragment;

import java.util.List;

public abstract class AppBottomSheetDialogMListActionFragment<T> extends BottomSheetDialogMListValueFragment<T> {

	//---------------------------------------------------------------------------------------------------------------------------
	// RecyclerView
	//---------------------------------------------------------------------------------------------------------------------------
	
	protected AppAdapter adapter;
	
	//region Adapter
	@Override
	protected HomeAdapter getAdapter() {
		// Creates the adapter once with the app's diff callback, so later list updates are applied
		// to the same adapter.
		if(adapter == null) {
			adapter = new AppAdapter(new AppAdapterDataGenericElementDiffCallback());
		}
		return adapter;
	}
	//endregion

	protected int adapterIndexOf(String key) {
        // Calls getList again to build the list, so the index matches the order of a newly built
        // list.
        List<AdapterDataGenericElement> all = getList();
		if(all != null) {
			for (int i = 0; i < all.size(); i++) {
				// Only items that carry a key are compared; the first match wins, and the result
				// is -1 if nothing matches or the list is null.
				if(all.get(i) instanceof AdapterDataGenericElementWithValue && ((AdapterDataGenericElementWithValue) all.get(i)).getKey().equals(key)) {
					return i;
				}
			}
		}
        return -1;
    }

	@Override
	protected int getRecyclerViewResourceId() {
		return R.id.list;
	}
}
