package com.evvovel.appandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        screen.tap("onboarding_stepButton");
        screen.tap("onboarding_stepButton");
        screen.tap("onboarding_stepButton");
        assertEquals(R.id.onboardingGpsFragment, screen.destination());
        screen.tap("onboarding_gps_skip");
        screen.waitFor(() -> screen.destination() == R.id.homeFragment, 10000);
        assertEquals(R.id.homeFragment, screen.destination());

        Screen second = Screen.launch();
        second.waitFor(() -> second.destination() == R.id.homeFragment, 10000);
        assertEquals(R.id.homeFragment, second.destination());
        assertFalse(second.shows("Discover"));
    }
}
