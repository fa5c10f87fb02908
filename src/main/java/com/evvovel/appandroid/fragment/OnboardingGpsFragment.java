/*
 * Shows the GPS-permission onboarding screen with its title sized to the sp value handed over by
 * the last onboarding step. The action button either moves on, when permission is already held, or
 * asks the host listener to request it. When the host reports GPS_PERMISSION through
 * activityCallback, the screen moves on as well. Moving on resets navigation to a fresh loading
 * screen.
 */
package com.evvovel.appandroid.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.livefront.bridge.Bridge;
import com.evvovel.appandroid.R;
import com.evvovel.common.kb.GpsKb;

import icepick.State;

public class OnboardingGpsFragment extends AppBaseFragment {

    public static String ARG_TEXT_SIZE = "ARG_TEXT_SIZE";

    @State
    float mSize;

    // UI
    private Button action;
    private Button skip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bridge.restoreInstanceState(this, savedInstanceState);
        // As in the onboarding step screen, the arguments are cleared after being read so that a
        // re-creation keeps the restored mSize.
        if (getArguments() != null && getArguments().keySet() != null && getArguments().keySet().size() > 0) {
            mSize = getArguments().getFloat(ARG_TEXT_SIZE);
            getArguments().clear();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bridge.saveInstanceState(this, outState);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_onboarding_gps;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);

        action = v.findViewById(R.id.onboarding_gps_action);
        skip = v.findViewById(R.id.onboarding_gps_skip);

        TextView title = v.findViewById(R.id.onboarding_gps_title);
        // mSize is in sp, because setTextSize(float) takes scaled pixels.
        title.setTextSize(mSize);


        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action();
            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skip();
            }
        });
    }

    private void action() {

        // With permission already granted there is nothing to request, so it goes straight on to
        // the loading screen.
        if (GpsKb.hasGpsPermission(context)) {
            skip();
        } else {
            mListener.requestGps();
        }
    }

    private void skip() {
        // If the view is gone, for example after a callback arrives late, no navigation happens.
        if (getView() != null) {
            NavController navController = Navigation.findNavController(getView());
            // Pops every destination above loadingFragment while keeping loadingFragment itself,
            // then pushes a new loadingFragment on top.
            navController.popBackStack(R.id.loadingFragment, false);
            navController.navigate(R.id.loadingFragment);
        }
    }

    @Override
    public void activityCallback(ActivityCallback callback) {
        super.activityCallback(callback);

        // Any other callback type is left to the base class only.
        if (callback == ActivityCallback.GPS_PERMISSION) {
            skip();
        }
    }
}
