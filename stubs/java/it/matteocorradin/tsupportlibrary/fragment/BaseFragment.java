// Stand-in for the unserved library it.matteocorradin.tsupportlibrary: base fragment with layout, navigation, overlays and GPS hooks.
package it.matteocorradin.tsupportlibrary.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import it.matteocorradin.tsupportlibrary.ActivityContextCallable;
import it.matteocorradin.tsupportlibrary.FailCallable;
import it.matteocorradin.tsupportlibrary.Optional;
import it.matteocorradin.tsupportlibrary.OverlayViewSupportActivity;
import it.matteocorradin.tsupportlibrary.component.OverlayAbstractFactory;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment {
    private static final int REQUEST_GPS = 7001;

    protected abstract int getLayoutResourceId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResourceId(), container, false);
        onCreateViewSuperInit(view);
        return view;
    }

    /**
     * The set-up of a freshly inflated view: the activity shows this fragment's overlays.
     * Subclasses that inflate by themselves call it.
     */
    protected void onCreateViewSuperInit(View view) {
        reloadOverlays();
    }

    /** initView runs once onCreateView (and what subclasses add to it) has returned. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    protected void initView(View view) {
    }

    public List<OverlayAbstractFactory> overlayElementList() {
        return new ArrayList<>();
    }

    public void reloadOverlays() {
        getBaseActivity().ifPresent(activity -> activity.addOverlay(overlayElementList()));
    }

    public Optional<OverlayViewSupportActivity> getBaseActivity() {
        FragmentActivity activity = getActivity();
        return Optional.ofNullable(activity instanceof OverlayViewSupportActivity ? (OverlayViewSupportActivity) activity : null);
    }

    public void isReady(ActivityContextCallable callable) {
        isReady(callable, null);
    }

    /**
     * Runs callable while the fragment is attached to its activity; otherwise runs fail, if given.
     */
    public void isReady(ActivityContextCallable callable, FailCallable fail) {
        Activity activity = getActivity();
        Context context = getContext();
        if (isAdded() && activity != null && context != null) {
            callable.call(activity, context);
        } else if (fail != null) {
            fail.call();
        }
    }

    public void pushFragment(int destinationId, Bundle args) {
        NavHostFragment.findNavController(this).navigate(destinationId, args);
    }

    public void modalFragment(int destinationId) {
        modalFragment(destinationId, null);
    }

    public void modalFragment(int destinationId, Bundle args) {
        NavHostFragment.findNavController(this).navigate(destinationId, args);
    }

    public void showFragment(int destinationId, Bundle args) {
        NavHostFragment.findNavController(this).navigate(destinationId, args);
    }

    public void goBack() {
        NavHostFragment.findNavController(this).popBackStack();
    }

    public void hideSoftInputBase() {
        Activity activity = getActivity();
        if (activity != null) {
            View focus = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : getView();
            if (focus != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    /**
     * Asks for the location permission; the answer arrives in gpsPermissionChanged.
     */
    public void requestGps() {
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_GPS);
    }

    protected void gpsPermissionChanged() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_GPS) {
            gpsPermissionChanged();
        }
    }
}
