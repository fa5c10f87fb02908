package com.evvovel.auth.fragment;

import com.evvovel.appandroid.R;

import it.matteocorradin.tsupportlibrary.fragment.BaseFragment;

/**
 * Account screen of the auth module. The app's account tab extends it and adds its overlays.
 */
public class Account2020Fragment extends BaseFragment {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_account_2020;
    }
}
