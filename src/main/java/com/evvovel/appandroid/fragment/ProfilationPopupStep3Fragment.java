/*
 * Last page of the profiling popup. The user picks between two selection items keyed "no" and
 * "yes", and the confirm button sends the "yes" flag to the server as the profile setting. Each
 * item's change listener clears the other item, so at most one can end up marked from these
 * listeners. A successful send publishes a reload signal and asks the host to return to the first
 * venue page or the account page. A failed send publishes an error and hides the loading overlay.
 */
package com.evvovel.appandroid.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.model.AdapterDataPadding;
import com.evvovel.appandroid.adapter.model.AdapterDataProfilationPopupStep3;
import com.evvovel.appandroid.adapter.model.AdapterProfilationSelection;
import com.evvovel.appandroid.adapter.utils.SimpleAdapterDataValueChangeListener;
import com.evvovel.appandroid.adapter.utils.TwoValues;
import com.evvovel.appandroid.component.BounceCircles;
import com.evvovel.appandroid.kb.SysKb;
import com.evvovel.appandroid.net.RESTClient.APIClientManager;
import com.evvovel.appandroid.net.RESTClient.ResultsErrorListener;
import com.evvovel.appandroid.net.RESTClient.model.error.registrations.ErrorRegistrationsResult;
import com.evvovel.appandroid.net.RESTClient.model.result.ProfileResult;

public class ProfilationPopupStep3Fragment extends AdapterDataGenericFragment {

    // UI
    private RelativeLayout button;

    private FrameLayout loadingContainer;
    private BounceCircles loadingFullscreenView;

    @Override
    protected void initView(View v) {
        super.initView(v);

        button = v.findViewById(R.id.fragment_profilation_popup_step3_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                action();
            }
        });

        loadingContainer = v.findViewById(R.id.fragment_profilation_popup_step3_loading_container);
        loadingFullscreenView = v.findViewById(R.id.fragment_profilation_popup_step3_fullscreen_loading);

        v.findViewById(R.id.fragment_profilation_popup_step3_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }

    private void action() {

        // The keys match those added in populateData. The casts and later getValue calls assume
        // both items are present in the current list.
        AdapterProfilationSelection adapterProfilationSelectionNo = (AdapterProfilationSelection) findElementWithKeyForCurrentList("no");
        AdapterProfilationSelection adapterProfilationSelectionYes = (AdapterProfilationSelection) findElementWithKeyForCurrentList("yes");

        final String errorString = context.getString(R.string.problemi_di_comunicazione);

        // Only send when one of the two options has been selected
        if (adapterProfilationSelectionNo.getValue().getV2() || adapterProfilationSelectionYes.getValue().getV2()) {

            loadingContainer.setVisibility(View.VISIBLE);
            loadingFullscreenView.setVisibility(View.VISIBLE);
            loadingFullscreenView.startAnimation();

            // Only the "yes" flag is sent. For example, with "no" marked and "yes" clear,
            // updateProfile receives false; with "yes" marked, it receives true.
            boolean value = adapterProfilationSelectionYes.getValue().getV2();
            APIClientManager.getInstance(context).updateProfile(value, new ResultsErrorListener<ProfileResult, ErrorRegistrationsResult>() {
                @Override
                public void onSuccess(ProfileResult returnObject, ErrorRegistrationsResult returnErrorObject) {

                    if (mListener != null) {
                        SysKb.reloadSubject.onNext("");
                        // On success the overlay is left showing while the host navigates away.
                        mListener.goBackToFirstVenuePageOrAccount();
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    SysKb.errorSubject.onNext(errorString);

                    // The fullscreen view's own visibility is not reset here; only the container
                    // is hidden and the animation stopped.
                    loadingContainer.setVisibility(View.INVISIBLE);
                    loadingFullscreenView.stopAnimation();
                }
            });

        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_profilation_popup_step3;
    }

    @Override
    protected void populateData() {
        // The resulting order is: header, "no" item, padding of 25, "yes" item, padding of 25.
        mList.clear();
        mList.add(new AdapterDataProfilationPopupStep3());


        mList.add(new AdapterProfilationSelection("no", new TwoValues<String, Boolean>(getString(R.string.disattiva_trattamenti_personalizzati), false), new SimpleAdapterDataValueChangeListener<Boolean>() {
            @Override
            public void onChange(Boolean value) {
                // Whatever the new value, the "yes" item is rewritten with its label kept and its
                // flag set to false, because the parameter is assigned false before use. The list
                // is then refreshed.
                AdapterProfilationSelection adapterProfilationSelection = (AdapterProfilationSelection) findElementWithKeyForCurrentList("yes");
                adapterProfilationSelection.setValue(new TwoValues<String, Boolean>(adapterProfilationSelection.getValue().getV1(), value = false));
                adapter.notifyDataSetChanged();
            }
        }));

        mList.add(new AdapterDataPadding(25));

        mList.add(new AdapterProfilationSelection("yes", new TwoValues<String, Boolean>(getString(R.string.attiva_trattamenti_personalizzati), false), new SimpleAdapterDataValueChangeListener<Boolean>() {
            @Override
            public void onChange(Boolean value) {
                // Mirror of the listener above: any change to "yes" sets the "no" item's flag to
                // false and keeps its label.
                AdapterProfilationSelection adapterProfilationSelection = (AdapterProfilationSelection) findElementWithKeyForCurrentList("no");
                adapterProfilationSelection.setValue(new TwoValues<String, Boolean>(adapterProfilationSelection.getValue().getV1(), value = false));
                adapter.notifyDataSetChanged();
            }
        }));

        mList.add(new AdapterDataPadding(25));

        adapter.notifyDataSetChanged();
    }
}
