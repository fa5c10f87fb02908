/*
 * Shows the notification onboarding layout with an action button and a skip button. Skip resets
 * navigation so that a new loading screen sits on top of the existing one.
 */
package com.evvovel.appandroid.fragment;

import android.view.View;
import android.widget.Button;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.evvovel.appandroid.R;

public class OnboardingNotificationFragment extends AppBaseFragment {

    // UI
    private Button action;
    private Button skip;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_onboarding_notification;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);

        action = v.findViewById(R.id.onboarding_gps_action);
        skip = v.findViewById(R.id.onboarding_gps_skip);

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

    }

    /**
     * Does nothing when the view is gone. Otherwise it pops back to loadingFragment, keeping it,
     * and then navigates to another loadingFragment instance.
     */
    private void skip() {
        if (getView() != null) {
            NavController navController = Navigation.findNavController(getView());
            navController.popBackStack(R.id.loadingFragment, false);
            navController.navigate(R.id.loadingFragment);
        }
    }
}
