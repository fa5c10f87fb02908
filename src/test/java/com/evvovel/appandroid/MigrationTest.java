/*
 * Checks the migration notice on Home, which follows Remote Config values that the server, started
 * with firebase(), also answers. homeFetched waits up to 20 s for a successful fetch before
 * anything is asserted, so tests see fetched values rather than defaults. The tests run under the
 * default, es and it qualifiers to cover three cases: a dismissable sheet followed by a banner
 * link, a sheet with no close that ignores back, and a language where the notice is off.
 */
package com.evvovel.appandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

/** The migration notice on Home (banner and sheet), as Remote Config's fetch from the server replacement's data says, by language. */
@RunWith(RobolectricTestRunner.class)
public class MigrationTest {
    /**
     * Compared verbatim with a whole text view.
     */
    static final String SHEET = "From 30/06/2030 your account moves to a new service.";
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(8089).firebase();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Home once Remote Config's fetch went through. */
    static Screen homeFetched() {
        Screen screen = Screen.launchHome();
        screen.waitFor(() -> FirebaseRemoteConfig.getInstance().getInfo().getLastFetchStatus() == FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS, 20000);
        screen.settle(500);
        assertEquals(FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS, FirebaseRemoteConfig.getInstance().getInfo().getLastFetchStatus());
        return screen;
    }

    @Test
    public void theSheetShowsWithItsDateAndClosesThenTheBannerOpensItsLink() {
        Screen screen = homeFetched();
        assertTrue(screen.showsSoon(SHEET));
        assertTrue(screen.tap("close_button"));
        assertFalse(screen.shows(SHEET));
        assertTrue(screen.showsSoon("Your account moves on 30/06/2030. Tap to find out more."));
        // Drains intents started earlier, so the next call returns only what the banner tap
        // starts.
        screen.startedIntents();
        screen.tap("Your account moves on 30/06/2030. Tap to find out more.");
        List<Intent> opened = screen.startedIntents();
        assertEquals(1, opened.size());
        assertEquals(Intent.ACTION_VIEW, opened.get(0).getAction());
        assertTrue(opened.get(0).getDataString().startsWith("https://"));
    }

    @Test
    @Config(qualifiers = "es")
    public void aSheetNotDismissableHasNoCloseAndStaysOnBack() {
        Screen screen = homeFetched();
        assertTrue(screen.showsSoon(SHEET));
        assertNull(screen.find("close_button"));
        // Back goes to the dialog itself; the settle gives it time to close if it were going to.
        ShadowDialog.getLatestDialog().onBackPressed();
        screen.settle(300);
        assertTrue(screen.shows(SHEET));
    }

    @Test
    @Config(qualifiers = "it")
    public void noticeDisabledForTheLanguageShowsNeither() {
        Screen screen = homeFetched();
        // The fetched tw_migration value names this language, so the empty screen comes from the
        // config, not from a failed fetch.
        assertTrue(FirebaseRemoteConfig.getInstance().getString("tw_migration").contains("\"it\""));
        // No text on screen may contain the notice's day.
        for (String text : screen.texts())
            assertFalse(text, text.contains("30/06/2030"));
    }
}
