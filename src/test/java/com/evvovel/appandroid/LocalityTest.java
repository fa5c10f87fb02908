/*
 * Checks that a near-you search labels itself with the locality of the device's fix.
 * NearestAreaGeocoder stands in for Geocoder, so a position resolves to the name of the nearest
 * area in the stub server's data. Location is granted and a fix set before the second Near you tap
 * starts the search.
 */
package com.evvovel.appandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The locality of the device's position labels a search near the user. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Screen.NearestAreaGeocoder.class)
public class LocalityTest {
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
    public void aNearMeSearchShowsTheLocalityOfTheFix() {
        Screen screen = SearchTest.openWizard();
        screen.tap("Next");
        screen.tap("Next");
        screen.tap("Near you");
        screen.grantLocation();
        // The nearest area in the stub data to this fix is the one named Torino.
        screen.location(45.06, 7.69);
        screen.tap("Near you");
        screen.waitFor(() -> screen.destination() == R.id.listingFragment, 10000);
        assertEquals(R.id.listingFragment, screen.destination());
        assertTrue(screen.showsSoon("Torino", "Any date • Torino"));
    }
}
