/*
 * Tests app start and the Home screen under Robolectric, against a StubServer on port 8089 started
 * once for the class. A first launch goes through onboarding to Home and a second launch must skip
 * it. Home's sections and top venues must match what the server sends, and a logged-in start
 * greets the user. The venue-search client must read its paging from the response headers. Each
 * step waits for a condition, bounded at 10 s, instead of a fixed time.
 */
package com.evvovel.appandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvovel.appandroid.data.FilterData;
import com.evvovel.appandroid.net.RESTClient.APIClientManager;
import com.evvovel.appandroid.net.RESTClient.ResultsListener;
import com.evvovel.appandroid.net.RESTClient.model.result.wrapper.VenuesCallResultWithInfo;
import com.evvovel.auth.kb.UserSingleton;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(8089);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void firstStartShowsOnboardingOnceThenHome() {
        Screen screen = Screen.launch();
        screen.waitFor(() -> screen.destination() == R.id.onboardingFragment, 10000);
        assertTrue(screen.shows("Discover"));
        // Three taps on the step button move through the onboarding pages to the GPS page.
        screen.tap("onboarding_stepButton");
        screen.tap("onboarding_stepButton");
        screen.tap("onboarding_stepButton");
        assertEquals(R.id.onboardingGpsFragment, screen.destination());
        screen.tap("onboarding_gps_skip");
        screen.waitFor(() -> screen.destination() == R.id.homeFragment, 10000);
        assertEquals(R.id.homeFragment, screen.destination());

        // A second launch in the same test, so it sees what the first one saved; the assertFalse
        // proves onboarding does not show again.
        Screen second = Screen.launch();
        second.waitFor(() -> second.destination() == R.id.homeFragment, 10000);
        assertEquals(R.id.homeFragment, second.destination());
        assertFalse(second.shows("Discover"));
    }

    @Test
    public void homeShowsTheServersSectionsAndTopVenues() {
        Screen screen = Screen.launchHome();
        screen.waitFor(() -> screen.shows("Capelli"), 10000);
        Set<String> seen = new HashSet<>();
        // Only drawn texts are collected, so each of six scroll passes adds what came into view. A
        // single read would miss the lower sections.
        for (int i = 0; i < 6; i++) {
            seen.addAll(screen.texts());
            screen.scroll(null);
        }
        for (String text : new String[]{"Capelli", "Unghie", "Top spas", "Terme del Colle", "Top hairdressers",
                "Salone Aurora", "Top beauticians", "Estetica Mole", "Give a gift card"})
            assertTrue(text, seen.contains(text));
    }

    @Test
    public void loggedInStartGreetsTheUserAndShowsTheNextAppointment() throws Exception {
        Screen.login("test@example.com", "password1");
        try {
            // Home is reached only when the four calls of a logged-in start succeed too.
            Screen screen = Screen.launchHome();
            screen.waitFor(() -> screen.shows("from Terme del Colle"), 10000);
            assertTrue(screen.shows("Hi Anna!"));
            assertTrue(screen.shows("from Terme del Colle"));
        } finally {
            // Clears the login even if an assertion fails, so later tests start logged out.
            UserSingleton.getInstance(RuntimeEnvironment.getApplication()).setLastLogin(null);
        }
    }

    @Test
    public void venueSearchTakesItsPagingFromTheHeaders() {
        VenuesCallResultWithInfo[] got = new VenuesCallResultWithInfo[1];
        // Calls the client directly, without the UI. The one-element array lets the listener hand
        // its result to the test thread. onFailure does nothing, so a failed call leaves got[0]
        // null and the test fails after the wait.
        APIClientManager.getInstance(RuntimeEnvironment.getApplication()).venues("Milano", null, 1, null, null,
                new FilterData(), null, null, new ResultsListener<VenuesCallResultWithInfo>() {
                    @Override
                    public void onSuccess(VenuesCallResultWithInfo data) {
                        got[0] = data;
                    }

                    @Override
                    public void onFailure(Throwable error) {
                    }
                });
        // A Screen with no activity, used only for its waitFor.
        new Screen(null).waitFor(() -> got[0] != null, 10000);
        // The X-Total and X-Per-Page headers arrive as strings, and the five venues in the body
        // match the total.
        assertEquals("5", got[0].getXTotal());
        assertEquals("30", got[0].getXPerPage());
        assertEquals(5, got[0].getVenuesCallResult().getVenues().size());
    }
}
