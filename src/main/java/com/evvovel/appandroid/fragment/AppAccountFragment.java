/*
 * Adapts the inherited account screen to this app's layout and toolbar. It leaves a bottom margin
 * under the fragment's root view and supplies one toolbar overlay factory. It also asks the host
 * activity, when one is present and has a UalaToolbarComponent overlay, to switch that toolbar to
 * the account position, both when the view is initialised and on every overlay reload.
 */
package com.evvovel.appandroid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.evvovel.appandroid.androidx.component.overlay.factory.UalaToolbarFactory;
import com.evvovel.appandroid.component.UalaToolbarComponent;
import com.evvovel.auth.fragment.Account2020Fragment;

import it.matteocorradin.tsupportlibrary.Optional;
import it.matteocorradin.tsupportlibrary.OverlayViewSupportActivity;
import it.matteocorradin.tsupportlibrary.SizeUtils;
import it.matteocorradin.tsupportlibrary.component.OverlayAbstractFactory;

import java.util.ArrayList;
import java.util.List;

public class AppAccountFragment extends Account2020Fragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the root view's layout params to be FrameLayout.LayoutParams: any
        // other type throws ClassCastException, and null params fail at setMargins with
        // NullPointerException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Only the bottom margin is non-zero: 52 dip converted through SizeUtils; left, top and
        // right margins are reset to zero.
        params.setMargins(0,0,0, SizeUtils.dipToPixelsInt(getContext(),52.0f));
        view.setLayoutParams(params);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The nested optionals make this a no-op when there is no base activity or it holds no
        // UalaToolbarComponent overlay.
        getBaseActivity().ifPresent((Optional.Action<OverlayViewSupportActivity>) overlayViewSupportActivity -> overlayViewSupportActivity.getOverlay(UalaToolbarComponent.class)
                .ifPresent(ualaToolbarComponent -> ualaToolbarComponent.setToolbar(UalaToolbarComponent.ToolbarPosition.account,false)));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public List<OverlayAbstractFactory> overlayElementList() {
        // A new list is built on every call, holding only the toolbar factory.
        List<OverlayAbstractFactory> list = new ArrayList<>();
        list.add(new UalaToolbarFactory());
        return list;
    }

    @Override
    public void reloadOverlays() {
        super.reloadOverlays();
        // Re-applies the account toolbar selection after the superclass reload, the same call as
        // in initView.
        getBaseActivity().ifPresent((Optional.Action<OverlayViewSupportActivity>) overlayViewSupportActivity -> overlayViewSupportActivity.getOverlay(UalaToolbarComponent.class)
                .ifPresent(ualaToolbarComponent -> ualaToolbarComponent.setToolbar(UalaToolbarComponent.ToolbarPosition.account,false)));
    }
}
