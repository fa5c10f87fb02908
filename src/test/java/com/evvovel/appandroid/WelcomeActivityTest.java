package com.evvovel.appandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.navigation.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void startShowsLoadingAndRetriesWhenTheServerIsDown() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Screen screen = new Screen(activity);
        assertEquals(R.id.loadingFragment, Navigation.findNavController(activity, R.id.my_nav_host_fragment).getCurrentDestination().getId());
        assertTrue(activity.findViewById(R.id.fragment_loading_bounceCircles) != null);

        View retry = activity.findViewById(R.id.fragment_loading_retry);
        screen.waitFor(() -> retry.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.VISIBLE, retry.getVisibility());

        activity.findViewById(R.id.fragment_loading_button).performClick();
        assertEquals(View.INVISIBLE, retry.getVisibility());
        screen.waitFor(() -> retry.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.VISIBLE, retry.getVisibility());
    }
}
