/*
 * Tests the points page, the profilation consent steps and the marketing opt-in banner, checking
 * the screens and also the profile the stub server keeps. A fresh server starts for each test, and
 * the static UserSingleton and auth APIClientManager instances are cleared by reflection, so each
 * login meets newly seeded data as a new process would. profileRequest and profile read the
 * server's copy of the account over HTTP with the stored token. This lets tests assert what the
 * app saved, not only what it shows.
 */
package com.evvovel.appandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvovel.appandroid.data.DataCache;
import com.evvovel.auth.kb.UserSingleton;
import com.evvovel.common.kb.GpsKb;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

/** The Happy Box points, the profilation consent steps and the marketing opt-in on the listing. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyTest {
    /**
     * One instance per test, since start and stop run around each test.
     */
    private StubServer server;

    /** Each test: the seeded data afresh, and the app as a new process finds it. */
    @Before
    public void start() throws Exception {
        server = StubServer.start(8089);
        // Sets the private static ourInstance and sInstance to null, so objects held from the
        // previous test are not picked up through them.
        for (Field instance : new Field[]{UserSingleton.class.getDeclaredField("ourInstance"),
                com.evvovel.auth.net.APIClientManager.class.getDeclaredField("sInstance")}) {
            instance.setAccessible(true);
            instance.set(null, null);
        }
        GpsKb.lastLocation = null;
        DataCache.getInstance().resetAllFilteredData();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A request for the logged-in account's profile on the server replacement. */
    private static Request.Builder profileRequest() {
        // Needs a prior Screen.login: the Authorization header is the token UserSingleton stored
        // then.
        return new Request.Builder().url("http://127.0.0.1:8089/api/v3/account/profile.json")
                .header("Authorization", UserSingleton.getInstance(RuntimeEnvironment.getApplication()).getAuthToken());
    }

    /** The logged-in user's profile as the server keeps it. */
    private static JsonObject profile() throws Exception {
        // try-with-resources closes the response; a body that is not a JSON object makes
        // getAsJsonObject throw.
        try (Response response = new OkHttpClient().newCall(profileRequest().build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void theAccountPageShowsThePointsAndTheHistoryListsEachTransaction() throws Exception {
        Screen.login("test@example.com", "password1");
        Screen screen = Screen.launchHome();
        screen.tap("toolbar_4");
        screen.tap("toolbar_2_button");
        // The box shows the balance and the goal: 50 of 100 leaves 50 to go.
        assertTrue(screen.showsSoon("Happy Box", "50", "100", "Only 50 points to your gift!"));
        screen.tap("Only 50 points to your gift!");
        // The gap text opens an external link, read from the first intent started.
        assertEquals("http://localhost/happybox", screen.startedIntents().get(0).getDataString());

        screen.tap("History");
        assertTrue(screen.showsSoon("Collect 100 points and get a gift", "-20", "+30"));
        assertEquals(R.id.happyboxFragment, screen.destination());
        List<String> texts = screen.texts();
        // Each transaction is four consecutive texts: signed points, a description, the venue,
        // then a dd/MM/yyyy date, checked after -20.
        assertEquals(List.of("-20", "Sconto sulla prenotazione", "Oasi Zen Spa"), texts.subList(texts.indexOf("-20"), texts.indexOf("-20") + 3));
        assertTrue(texts.get(texts.indexOf("-20") + 3).matches("\\d\\d/\\d\\d/\\d{4}"));
        // The -20 entry is drawn above +30.
        assertTrue(texts.indexOf("-20") < texts.indexOf("+30"));
        // The +40 entry is out of view at first; VenueTest.scrollTo brings it in, and its result
        // must hold that entry's venue.
        assertTrue(VenueTest.scrollTo(screen, "+40").contains("Salone Aurora"));
    }

    @Test
    public void anUnansweredProfileIsAskedOnceOnTheAccountPageAndTheAcceptIsKept() throws Exception {
        Screen.login("marco@example.com", "password1");
        Screen screen = Screen.launchHome();
        screen.tap("toolbar_4");
        // This account has not answered profilation, so the account tab leads to step 1 of the
        // consent popup.
        screen.waitFor(() -> screen.destination() == R.id.profilationPopupStep1Fragment, 10000);
        screen.activity.onBackPressed();
        screen.settle(300);
        // Back leaves the app on step 1: the question cannot be skipped that way.
        assertEquals(R.id.profilationPopupStep1Fragment, screen.destination());

        screen.tap("Accept");
        screen.waitFor(() -> screen.destination() == R.id.appAccountFragment, 5000);
        // Accepting stores on the server both that the question was asked and that it was
        // accepted.
        assertTrue(profile().get("profilation_requested").getAsBoolean());
        assertTrue(profile().get("profilation_accepted").getAsBoolean());
        // Leaving and reopening the account tab no longer brings the popup: it is asked once, and
        // a new account shows 0 points, 100 to go.
        screen.tap("toolbar_1");
        screen.tap("toolbar_4");
        screen.tap("toolbar_2_button");
        assertTrue(screen.showsSoon("Marco Bianchi", "0", "Only 100 points to your gift!"));
        assertEquals(R.id.appAccountFragment, screen.destination());
    }

    @Test
    public void theAnswerChosenInStepThreeIsKeptAndLeadsBackToTheVenuePage() throws Exception {
        Screen.login("marco@example.com", "password1");
        // the user had turned the marketing emails off: the answer leaves them off
        RequestBody off = RequestBody.create(MediaType.parse("application/json"), "{\"should_receive_marketing_email_notifications\":false}");
        // The PUT reaches the server before the app opens; close releases the response, whose body
        // is not read.
        new OkHttpClient().newCall(profileRequest().put(off).build()).execute().close();
        Screen screen = VenueTest.openVenue("Salone Aurora");
        screen.waitFor(() -> screen.destination() == R.id.profilationPopupStep1Fragment, 10000);
        // Manage, Continue, the personalised-treatments switch and Confirm make the step-three
        // path that declines.
        screen.tap("Manage");
        screen.tap("Continue");
        screen.tap("Turn off personalised treatments");
        screen.tap("Confirm");
        screen.waitFor(() -> screen.destination() == R.id.bookingVenuePageFragment, 5000);
        assertEquals(R.id.bookingVenuePageFragment, screen.destination());
        assertTrue(profile().get("profilation_requested").getAsBoolean());
        assertFalse(profile().get("profilation_accepted").getAsBoolean());
        assertFalse(profile().get("should_receive_marketing_email_notifications").getAsBoolean());
        // A second later the app is still on the venue page, so nothing navigates away late.
        screen.settle(1000);
        assertEquals(R.id.bookingVenuePageFragment, screen.destination());
    }

    @Test
    public void theMarketingOptInAcceptedTurnsTheFlagsOnAndIsNotOfferedAgain() throws Exception {
        Screen.login("test@example.com", "password1");
        Screen screen = ListingTest.listingIn("Milano city");
        assertTrue(screen.showsSoon("Stay up to date"));
        screen.tap("Accept");
        // Polls the server profile for up to 5 s; a failed read counts as not yet, so an error
        // only delays the check.
        screen.waitFor(() -> {
            try {
                return profile().get("should_receive_marketing_email_notifications").getAsBoolean();
            } catch (Exception e) {
                return false;
            }
        }, 5000);
        JsonObject profile = profile();
        // Accepting turns on all three channels, not email alone.
        assertTrue(profile.get("should_receive_marketing_email_notifications").getAsBoolean());
        assertTrue(profile.get("should_receive_marketing_sms_notifications").getAsBoolean());
        assertTrue(profile.get("should_receive_marketing_push_notifications").getAsBoolean());
        assertFalse(screen.shows("Stay up to date"));

        // A later listing must not offer the banner again.
        Screen again = ListingTest.listingIn("Milano city");
        again.settle(1000);
        assertFalse(again.shows("Stay up to date"));
    }

    @Test
    public void theMarketingOptInClosedStaysHiddenOnTheNextListing() throws Exception {
        Screen.login("test@example.com", "password1");
        Screen screen = ListingTest.listingIn("Milano city");
        assertTrue(screen.showsSoon("Stay up to date"));
        screen.tap("Close");
        assertFalse(screen.shows("Stay up to date"));

        Screen again = ListingTest.listingIn("Milano city");
        again.settle(1000);
        assertFalse(again.shows("Stay up to date"));
        // Closing hides the banner for later listings too, but leaves the email flag off.
        assertFalse(profile().get("should_receive_marketing_email_notifications").getAsBoolean());
    }
}
