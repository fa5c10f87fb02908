/*
 * Builds a RecyclerView screen around a BaseStickyAdapter over mList. It routes the adapter's
 * click streams to each element's actions, with this fragment as the handler. populateData runs
 * last so a subclass can fill the list. The key lookups of the base class are pointed at mList.
 */
package com.evvovel.appandroid.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.BaseStickyAdapter;
import com.evvovel.appandroid.adapter.model.AdapterDataActionHandler;
import com.evvovel.appandroid.adapter.model.AdapterDataGenericElement;
import com.evvovel.appandroid.adapter.model.AdapterDataGenericElementWithValue;
import com.evvovel.appandroid.adapter.model.AdapterGenericActionCallElement;
import com.evvovel.appandroid.adapter.utils.AdapterDataActionCallSubject;
import com.evvovel.appandroid.adapter.utils.AdapterDataActionCallTransition;
import com.evvovel.appandroid.adapter.utils.HeaderItemDecoration;
import com.evvovel.appandroid.adapter.utils.PreCachingLayoutManager;
import com.evvovel.appandroid.kb.SysKb;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public abstract class AdapterDataGenericFragment extends AdapterDataGenericActionFragment {

    /**
     * Created fresh on each onCreateView and handed to the adapter. The key lookups search this
     * field.
     */
    protected List<AdapterDataGenericElement> mList;


    protected RecyclerView listView;

    /**
     * Both flags are read only in onCreateView, so they must be set before it runs. preCaching
     * wins, and innerLayout is used only when preCaching is false.
     */
    protected boolean preCaching = false;
    protected boolean innerLayout = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected AdapterDataGenericElementWithValue findElementWithKeyForCurrentList(String key) {
        return findElementWithKey(mList, key);
    }

    @Override
    protected List<AdapterDataGenericElementWithValue> findElementsWithKeyForCurrentList(String key) {
        return findElementsWithKey(mList, key);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The view from the superclass must contain a RecyclerView with the id list.
        final View contentView = super.onCreateView(inflater, container, savedInstanceState);
        listView = contentView.findViewById(R.id.list);

        if (preCaching) {
            PreCachingLayoutManager manager = new PreCachingLayoutManager(context);
            listView.setLayoutManager(manager);

            // Keeps up to 30 off-screen item views ready without rebinding.
            listView.setItemViewCacheSize(30);
            listView.setDrawingCacheEnabled(true);
            listView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        } else if (innerLayout) {
            // This path uses the layout manager already set on the view, so one must exist.
            listView.getLayoutManager().setAutoMeasureEnabled(true);
        }

        // SysKb.pool is a static pool, so view holders can be reused across every list that uses
        // it.
        listView.setRecycledViewPool(SysKb.pool);

        mList = new ArrayList<>();
        // The cast requires the list's layout manager to be a LinearLayoutManager.
        adapter = new BaseStickyAdapter(listView, mList, context, (LinearLayoutManager) listView.getLayoutManager());

        // The header decoration takes the optional sticky-header interface, which is null by
        // default.
        listView.addItemDecoration(new HeaderItemDecoration(listView, adapter, getStickyHeaderActionInterface()));

        listView.setAdapter(adapter);

        // Each action receives this fragment as its handler.
        final AdapterDataActionHandler ctx = this;
        // Primary clicks run the element's action only when hasAction reports one.
        adapter.getPositionClicks().subscribe(new Consumer<AdapterDataGenericElement>() {
            @Override
            public void accept(AdapterDataGenericElement adapterDataGenericElement) throws Exception {
                if (adapterDataGenericElement.hasAction()) {
                    adapterDataGenericElement.getAction().call(ctx, adapterDataGenericElement);
                }
            }
        });

        // This stream delivers an action paired with its element, and the action runs only when it
        // is set.
        adapter.getOnClickSubjectAction().subscribe(new Consumer<AdapterGenericActionCallElement>() {
            @Override
            public void accept(AdapterGenericActionCallElement adapterDataUpperPageGenericElement) throws Exception {
                if (adapterDataUpperPageGenericElement.getAction() != null) {
                    adapterDataUpperPageGenericElement.getAction().call(ctx, adapterDataUpperPageGenericElement.getElement());
                }
            }
        });

        // Secondary clicks run the secondary action only when hasSecondaryAction reports one.
        adapter.getSecondaryPositionClicks().subscribe(new Consumer<AdapterDataGenericElement>() {
            @Override
            public void accept(AdapterDataGenericElement adapterDataGenericElement) throws Exception {
                if (adapterDataGenericElement.hasSecondaryAction()) {
                    adapterDataGenericElement.getSecondaryAction().call(ctx, adapterDataGenericElement);
                }
            }
        });

        adapter.getOnClickSubjectTransition().subscribe(new Consumer<AdapterDataActionCallSubject<Void, AdapterDataActionHandler, AdapterDataActionCallTransition>>() {
            @Override
            public void accept(AdapterDataActionCallSubject<Void, AdapterDataActionHandler, AdapterDataActionCallTransition> adapterDataActionCallSubject) throws Exception {
                // Transition clicks pass the transition object rather than an element to the
                // action.
                adapterDataActionCallSubject.getAction().call(ctx, adapterDataActionCallSubject.getAdapterDataActionCallTransition());
            }
        });


        // Runs after the adapter and subscriptions are in place, so the items it adds are shown
        // and respond to clicks.
        populateData();

        return contentView;
    }

    /**
     * The default is null, which means no sticky-header actions.
     */
    protected HeaderItemDecoration.StickyHeaderActionInterface getStickyHeaderActionInterface() {
        return null;
    }
}
