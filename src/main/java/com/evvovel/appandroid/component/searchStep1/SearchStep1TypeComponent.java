/*
 * A horizontal RecyclerView that shows three rows: the treatments choice, a separator and the
 * venues choice. setSelection builds these rows, giving each choice the same LiveData and its own
 * SearchStep1Type, and submits them to a diffing adapter. Subclasses change only how a choice row
 * is built, by overriding choice.
 */
package com.evvovel.appandroid.component.searchStep1;

import android.content.Context;
import android.util.AttributeSet;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.component.searchStep1.data.ADSearchStep1SelectionData;
import com.evvovel.appandroid.component.searchStep1.model.ADSearchStep1Selection;
import com.evvovel.appandroid.component.searchStep1.model.ADSearchStep1Separator;

import it.matteocorradin.tsupportlibrary.adapter.DefaultAdapterDataGenericElementDiffCallback;
import it.matteocorradin.tsupportlibrary.adapter.DefaultHomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal choice between treatments and venues. Tapping a choice sets the shared selection,
 * which recolours both choices.
 */
public class SearchStep1TypeComponent extends RecyclerView {

    /**
     * The diff callback lets submitList compare a new list with the current one, so it does not
     * have to redraw every row.
     */
    private final HomeAdapter adapter = new DefaultHomeAdapter(new DefaultAdapterDataGenericElementDiffCallback());

    public SearchStep1TypeComponent(Context context) {
        this(context, null);
    }

    public SearchStep1TypeComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(adapter);
    }

    /**
     * The strip stays empty until this is called. A later call rebuilds all three rows around the
     * new LiveData.
     */
    public void setSelection(MutableLiveData<SearchStep1Type> selection) {
        List<AdapterDataGenericElement> list = new ArrayList<>();
        list.add(choice(new ADSearchStep1SelectionData(selection, getContext().getString(R.string.trattamenti), SearchStep1Type.treatments)));
        list.add(new ADSearchStep1Separator());
        list.add(choice(new ADSearchStep1SelectionData(selection, getContext().getString(R.string.listing_toolbar_venues_text_multi), SearchStep1Type.venues)));
        adapter.submitList(list);
    }

    /**
     * Hook for subclasses, called once for each choice; the separator row is added directly and
     * does not go through it.
     */
    protected AdapterDataGenericElement choice(ADSearchStep1SelectionData data) {
        return new ADSearchStep1Selection(data);
    }
}
