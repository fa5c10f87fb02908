/*
 * Base class for full-screen list fragments that uses the app's adapter and RecyclerView id, gives
 * a key lookup over the list built by getList, and adds a helper for opening URLs. Subclasses
 * supply the list content; the adapter is created lazily and reused.
 */
package com.evvovel.appandroid.androidx.fragment.support;

import android.content.Intent;
import android.net.Uri;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.AppAdapter;
import com.evvovel.appandroid.androidx.adapter.AppAdapterDataGenericElementDiffCallback;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataGenericElementWithValue;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;
import it.matteocorradin.tsupportlibrary.fragment.MListFragment;

import java.util.List;

public abstract class AppMListFragment extends MListFragment {

	//---------------------------------------------------------------------------------------------------------------------------
	// RecyclerView
	//---------------------------------------------------------------------------------------------------------------------------
	
	protected AppAdapter adapter;
	
	//region Adapter
	@Override
	protected HomeAdapter getAdapter() {
		// Built only once, with the app's diff callback, so list refreshes go through the same
		// adapter.
		if(adapter == null) {
			adapter = new AppAdapter(new AppAdapterDataGenericElementDiffCallback());
		}
		return adapter;
	}
	//endregion

	protected int adapterIndexOf(String key) {
        // getList builds a new list here, so the lookup follows the current list content.
        List<AdapterDataGenericElement> all = getList();
		if(all != null) {
			for (int i = 0; i < all.size(); i++) {
				// Only items that carry a key are checked, and the first item whose key equals the
				// argument decides the index; with no match, or a null list, the result is -1.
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
	
	//---------------------------------------------------------------------------------------------------------------------------
	// Utils
	//---------------------------------------------------------------------------------------------------------------------------
	
	public void openUrl(String urlString) {
		// Builds an ACTION_VIEW intent for the parsed URI and lets the system pick an app to
		// handle it; if no activity can handle it, startActivity throws ActivityNotFoundException.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(urlString));
		startActivity(i);
	}
}
