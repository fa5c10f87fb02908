/*
 * Base for the app's fragments that keeps title, toolbar flag and toolbar position in the argument
 * Bundle and applies them to the hosting WelcomeActivity. It also sends Google Analytics hits and
 * holds a host listener. The setters write into the arguments; onCreate and each onResume read
 * them back into fields and push title and toolbar visibility to the activity. So the host must be
 * a WelcomeActivity, its application a Ualapp, and, as onAttach enforces, the host must implement
 * OnFragmentListener. The toolbar flag decides whether overlayElementList yields a toolbar
 * factory.
 */
package com.evvovel.appandroid.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.model.LatLng;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.Ualapp;
import com.evvovel.appandroid.WelcomeActivity;
import com.evvovel.appandroid.androidx.component.overlay.factory.UalaToolbarFactory;
import com.evvovel.appandroid.component.UalaToolbarComponent;

import it.matteocorradin.tsupportlibrary.component.OverlayAbstractFactory;
import it.matteocorradin.tsupportlibrary.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public abstract class AppBaseFragment extends BaseFragment {
    public static final String ARG_TITLE = "title";
    public static final String ARG_HAS_TOOLBAR = "hasToolbar";
    public static final String ARG_TOOLBAR_SELECTION = "toolbarSelection";

    /**
     * Set to the hosting activity in onCreate and used by setColor and showAlert, so both need
     * onCreate to have run.
     */
    Context context;
    /**
     * Stays null until onCreate finds an activity; until then every tracking call sends nothing.
     */
    private Tracker mTracker;
    /**
     * Static, so shared by every instance of every subclass; it only grows, e.g. the third
     * entering animation gives its view translationZ 3.
     */
    private static int sEnterZ = 0;
    /**
     * The String variants silently drop the hit when no tracker was obtained.
     */
    public void trackEvent(String category, String action) {
        if (mTracker != null) {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .build());
        }
    }

    public void trackEvent(String category, String action, String label) {
        if (mTracker != null) {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .build());
        }
    }

    /**
     * The screen name is set on the tracker first, because the ScreenViewBuilder hit itself
     * carries no name.
     */
    public void trackScreen(String screenName) {
        if (mTracker != null) {
            mTracker.setScreenName(screenName);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * getString needs the fragment attached to an activity, so while detached the resource
     * variants drop the hit rather than throw.
     */
    public void trackScreen(int idResource) {
        FragmentActivity activity = getActivity();
        if(isAdded() && activity != null) {
            trackScreen(getString(idResource));
        }
    }

    public void trackEvent(int categoryResource, int actionResource) {
        FragmentActivity activity = getActivity();
        if(isAdded() && activity != null) {
            trackEvent(getString(categoryResource),getString(actionResource));
        }
    }

    public void trackEvent(int categoryResource, int actionResource, String label) {
        FragmentActivity activity = getActivity();
        if(isAdded() && activity != null) {
            trackEvent(getString(categoryResource),getString(actionResource),label);
        }
    }

    public enum ActivityCallback {
        GPS_PERMISSION
    }

    /**
     * Assigned in onAttach and cleared in onDetach.
     */
    OnFragmentListener mListener;
    private boolean hasToolbar = false;//add toolbar
    private UalaToolbarComponent.ToolbarPosition toolbarPosition = UalaToolbarComponent.ToolbarPosition.search;

    /**
     * Read through canGoBack(); nothing in this class changes it from true.
     */
    boolean canGoBack = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The title is pushed only when present and non-empty; the cast throws ClassCastException
        // if the host is not a WelcomeActivity.
        if (getArguments() != null && getArguments().getCharSequence(ARG_TITLE) != null && !getArguments().getCharSequence(ARG_TITLE).toString().isEmpty())
            ((WelcomeActivity) getActivity()).setToolbarText(getArguments().getCharSequence(ARG_TITLE));
        // getBoolean yields false for a missing key, so without the argument hasToolbar keeps its
        // false default.
        if (getArguments() != null && getArguments().getBoolean(ARG_HAS_TOOLBAR))
            hasToolbar = true;
        // Without this argument the toolbar position stays at search.
        if (getArguments() != null && getArguments().getSerializable(ARG_TOOLBAR_SELECTION) != null)
            toolbarPosition = (UalaToolbarComponent.ToolbarPosition) getArguments().getSerializable(ARG_TOOLBAR_SELECTION);
        // Requires the application object to be a Ualapp.
        if(getActivity() != null)
            mTracker = ((Ualapp) getActivity().getApplication()).getDefaultTracker();
    }

    @Override
    public List<OverlayAbstractFactory> overlayElementList() {
        if (hasToolbar) {
            return Collections.singletonList(new UalaToolbarFactory());
        } else {
            return new ArrayList<>();

        }
    }

    public void onResume() {
        super.onResume();

        if (getArguments() != null && getArguments().getCharSequence(ARG_TITLE) != null && !getArguments().getCharSequence(ARG_TITLE).toString().isEmpty()) {
            ((WelcomeActivity) getActivity()).setToolbarText(getArguments().getCharSequence(ARG_TITLE));
        }
        // Unlike onCreate, this also sets the activity's toolbar visibility on every resume,
        // hiding it when the flag is missing or false.
        if (getArguments() != null && getArguments().getBoolean(ARG_HAS_TOOLBAR)) {
            hasToolbar = true;
            ((WelcomeActivity) getActivity()).setToolbarVisibility(true);
        } else {
            ((WelcomeActivity) getActivity()).setToolbarVisibility(false);
        }
        if (getArguments() != null && getArguments().getSerializable(ARG_TOOLBAR_SELECTION) != null) {
            toolbarPosition = (UalaToolbarComponent.ToolbarPosition) getArguments().getSerializable(ARG_TOOLBAR_SELECTION);
        }
    }

    public boolean isHasToolbar() {
        return hasToolbar;
    }

    public UalaToolbarComponent.ToolbarPosition getToolbarPosition() {
        return toolbarPosition;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Attaching to a context that does not implement OnFragmentListener fails at once with a
        // RuntimeException.
        if (context instanceof OnFragmentListener) {
            mListener = (OnFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the detached host.
        mListener = null;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Fragments receive onDestroy before onDetach, so mListener is still assigned here.
        mListener.onBackStackChanged();
    }

    /**
     * Empty hook for subclasses.
     */
    public void returnFromPush() {
    }

    /**
     * Callbacks the hosting activity must provide, covering location, GPS requests, toolbar
     * navigation, login flow and back-stack changes.
     */
    public interface OnFragmentListener {
        LatLng getLastLocation();

        void requestGps();

        void goToToolbarPosition(UalaToolbarComponent.ToolbarPosition toolbarPosition);

        void successLogin();

        void openLogin();

        void openLoginFromBooking(String tag);

        void goBackToFirstVenuePageOrAccount();

        void goBackToBookingPage();

        void goHomeFromLogout();

        void onBackStackChanged();
    }

    /**
     * Empty hook for subclasses.
     */
    public void onBackPressed() {

    }

    public boolean canGoBack() {
        return canGoBack;
    }

    public void activityCallback(ActivityCallback callback) {

    }//override when you use android activity callback

    public void loggedStateChanged() {

    }

    /**
     * Adds to any existing arguments, or starts a new Bundle; setArguments throws
     * IllegalStateException once the fragment is added and its state saved.
     */
    public void setTitle(CharSequence title) {
        Bundle args = getArguments();
        if (getArguments() == null) args = new Bundle();
        args.putCharSequence(ARG_TITLE, title);

        setArguments(args);
    }

    /**
     * The Boolean parameter is unboxed, so passing null throws NullPointerException.
     */
    public void setHasToolbar(Boolean value) {
        Bundle args = getArguments();
        if (getArguments() == null) args = new Bundle();
        args.putBoolean(ARG_HAS_TOOLBAR, value);

        setArguments(args);
    }

    public void setToolbarPosition(UalaToolbarComponent.ToolbarPosition value) {
        Bundle args = getArguments();
        if (getArguments() == null) args = new Bundle();
        args.putSerializable(ARG_TOOLBAR_SELECTION, value);

        setArguments(args);
    }

    /**
     * id is a color resource; the version check is needed because Window.setNavigationBarColor
     * exists only from Lollipop, and the cast requires a WelcomeActivity host.
     */
    protected void setColor(int id){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.getWindow().setNavigationBarColor(ContextCompat.getColor(context,id));
                androidx.appcompat.app.ActionBar actionBar = ((WelcomeActivity) activity).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, id)));
                }
            }
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {
        // A zero nextAnim means no animation resource was given, so null is returned and the
        // framework applies no custom animation.
        if (nextAnim == 0)
            return null;
        else {

            try {
                Animation animation = AnimationUtils.loadAnimation(getContext(), nextAnim);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animationStart) {
                        // Uses an increasing counter as translationZ, so each later entering view gets
                        // a larger Z and draws above the earlier ones.
                        if (getView() != null && enter)
                            ViewCompat.setTranslationZ(getView(), ++sEnterZ);

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (getView() == null || !enter)
                            return;

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                return animation;
            } catch (Exception ex) {
                // When the animation cannot be loaded the view still gets the next Z value, so it
                // stays above earlier views without animating.
                ViewCompat.setTranslationZ(getView(), ++sEnterZ);
                return null;
            }
        }
    }

    /**
     * Runs the callable only while the fragment is added to an activity; any exception it throws
     * is printed, not propagated.
     */
    public void doIfActive(Callable<Void> callable) {
        FragmentActivity activity = getActivity();
        if (isAdded() && activity != null) {
            try {
                callable.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showAlert(String title, String message) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.UalaAlertDialogStyle);
        builder.setMessage(message).setTitle(title);
        // The OK button cancels the dialog, which dismisses it.
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }

        });
        // Create the AlertDialog object and return it
        AlertDialog dialog = builder.create();
        builder.setCancelable(true);
        dialog.show();
    }

    /**
     * Empty hook for subclasses.
     */
    public void scrollToTop() {

    }
}
