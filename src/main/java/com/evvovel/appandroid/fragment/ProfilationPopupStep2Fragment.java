/*
 * Second page of the profiling popup: a single-item adapter list with a close button that goes
 * back and a button that pushes step 3. It sends nothing to the server itself.
 */
package com.evvovel.appandroid.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.model.AdapterDataProfilationPopupStep2;
import com.evvovel.appandroid.fragment.data.FragmentTitle;

public class ProfilationPopupStep2Fragment extends AdapterDataGenericFragment {

    // UI
    private RelativeLayout button;

    @Override
    protected void initView(View v) {
        super.initView(v);

        button = v.findViewById(R.id.fragment_profilation_popup_step2_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                action();
            }
        });

        v.findViewById(R.id.fragment_profilation_popup_step2_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }

    private void action() {
        // The step-3 page is pushed only while a host listener is attached, and gets the enum
        // constant's name as its title.
        if (mListener != null) {
            Bundle b = new Bundle();
            b.putString("title", FragmentTitle.profilation_step3.name());
            pushFragment(R.id.profilationPopupStep3Fragment, b);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_profilation_popup_step2;
    }

    @Override
    protected void populateData() {

        // Clearing the list first keeps it at one item however often it is populated.
        mList.clear();
        mList.add(new AdapterDataProfilationPopupStep2());
        adapter.notifyDataSetChanged();
    }
}
