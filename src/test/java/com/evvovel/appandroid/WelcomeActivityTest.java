/*
 * One Robolectric test of WelcomeActivity's start with no server running: it stays on the loading
 * destination and shows the retry view once its calls fail. A retry click hides that view until
 * the new round fails too. After a StubServer is started on port 8089, the next retry leaves
 * loading for Home; the server is stopped in finally even when an assert fails.
 */
package com.evvovel.appandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.navigation.Navigation;

import com.evvovel.appandroid.kb.SysKb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void startShowsLoadingAndRetriesWhenTheServerIsDown() throws Exception {
        SysKb.setFirstLaunch(RuntimeEnvironment.getApplication()); // a later start: no onboarding
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Screen screen = new Screen(activity);
        assertEquals(R.id.loadingFragment, Navigation.findNavController(activity, R.id.my_nav_host_fragment).getCurrentDestination().getId());
        assertTrue(activity.findViewById(R.id.fragment_loading_bounceCircles) != null);

        View retry = activity.findViewById(R.id.fragment_loading_retry);
        screen.waitFor(() -> retry.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.VISIBLE, retry.getVisibility());

        activity.findViewById(R.id.fragment_loading_button).performClick();
        // The click hides the retry view at once, before the new round's answer, so the wait below
        // sees it reappear only after this round fails.
        assertEquals(View.INVISIBLE, retry.getVisibility());
        screen.waitFor(() -> retry.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // Failed calls don't count as done: the start stays on loading.
        screen.settle(500);
        assertEquals(R.id.loadingFragment, screen.destination());

        // Once the server answers, a retry counts a fresh round and reaches Home.
        StubServer server = StubServer.start(8089);
        try {
            activity.findViewById(R.id.fragment_loading_button).performClick();
            screen.waitFor(() -> screen.destination() != R.id.loadingFragment, 10000);
            assertEquals(R.id.homeFragment, screen.destination());
        } finally {
            server.stop();
        }
    }
}
