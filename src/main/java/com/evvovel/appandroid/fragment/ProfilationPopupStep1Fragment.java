/*
 * First page of the profiling popup, shown as a single-item adapter list with an accept button and
 * a manage button. Accept sends a profile update with true behind a fullscreen loading overlay. On
 * success it publishes a reload signal and goes back; on failure it publishes an error message and
 * hides the overlay. Manage pushes the step-2 page, which leads on to step 3 and the detailed
 * choice.
 */
package com.evvovel.appandroid.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.model.AdapterDataProfilationPopupStep1;
import com.evvovel.appandroid.component.BounceCircles;
import com.evvovel.appandroid.fragment.data.FragmentTitle;
import com.evvovel.appandroid.kb.SysKb;
import com.evvovel.appandroid.net.RESTClient.APIClientManager;
import com.evvovel.appandroid.net.RESTClient.ResultsErrorListener;
import com.evvovel.appandroid.net.RESTClient.model.error.registrations.ErrorRegistrationsResult;
import com.evvovel.appandroid.net.RESTClient.model.result.ProfileResult;

public class ProfilationPopupStep1Fragment extends AdapterDataGenericFragment {

    public static ProfilationPopupStep1Fragment newInstance() {
        ProfilationPopupStep1Fragment fragment = new ProfilationPopupStep1Fragment();
        return fragment;
    }

    // UI
    private RelativeLayout acceptButton;
    private RelativeLayout manageButton;

    private FrameLayout loadingContainer;
    private BounceCircles loadingFullscreenView;

    @Override
    protected void initView(View v) {
        super.initView(v);

        // Sets the inherited canGoBack flag to false for this page.
        canGoBack = false;

        acceptButton = v.findViewById(R.id.fragment_profilation_popup_step1_accept);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                accept();
            }
        });
        manageButton = v.findViewById(R.id.fragment_profilation_popup_step1_manage);
        manageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manage();
            }
        });


        loadingContainer = v.findViewById(R.id.fragment_profilation_popup_step1_loading_container);
        loadingFullscreenView = v.findViewById(R.id.fragment_profilation_popup_step1_fullscreen_loading);
    }

    private void manage() {
        // Navigation is attempted only while a host listener is attached.
        if (mListener != null) {
            Bundle b = new Bundle();
            // The title passed on is the enum constant's name, not a localized string.
            b.putString("title", FragmentTitle.profilation_step2.name());
            pushFragment(R.id.profilationPopupStep2Fragment, b);
        }
    }

    private void accept() {

        // Resolved before the request so that the failure callback only uses the captured final
        // string.
        final String errorString = context.getString(R.string.problemi_di_comunicazione);


        loadingContainer.setVisibility(View.VISIBLE);
        loadingFullscreenView.setVisibility(View.VISIBLE);
        loadingFullscreenView.startAnimation();

        // Accepting sends true with no further choice, unlike step 3, which sends the user's
        // selection.
        APIClientManager.getInstance(context).updateProfile(true, new ResultsErrorListener<ProfileResult, ErrorRegistrationsResult>() {
            @Override
            public void onSuccess(ProfileResult returnObject, ErrorRegistrationsResult returnErrorObject) {

                // The overlay is not hidden on success because the page is left. Both the reload
                // signal and the back navigation are skipped if the listener has gone.
                if (mListener != null) {
                    SysKb.reloadSubject.onNext("");
                    goBack();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                SysKb.errorSubject.onNext(errorString);

                // Only the container is hidden and the animation stopped, so the button can be
                // pressed again to retry.
                loadingContainer.setVisibility(View.INVISIBLE);
                loadingFullscreenView.stopAnimation();
            }
        });

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_profilation_popup_step1;
    }

    @Override
    protected void populateData() {

        // The list is rebuilt from scratch, so repeated calls always leave exactly one header
        // item.
        mList.clear();
        mList.add(new AdapterDataProfilationPopupStep1());
        adapter.notifyDataSetChanged();
    }
}
