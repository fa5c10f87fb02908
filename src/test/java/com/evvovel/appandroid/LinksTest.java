/*
 * Each test starts the app from a link, or delivers an intent to a running app, and waits through
 * opened for the expected destination. It then checks the navigation argument, the drawn texts,
 * the searches the StubServer recorded, or the ACTION_VIEW intents the app started. Before each
 * test the first-launch flag is set, and after each one the login is cleared. The server is shared
 * by the class, except that the Firebase test replaces it with a fresh one for the tests that
 * follow.
 */
package com.evvovel.appandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.navigation.Navigation;

import com.evvovel.appandroid.deeplink.LaunchUrlUtils;
import com.evvovel.appandroid.fragment.glue.BookingTreatmentData;
import com.evvovel.appandroid.fragment.glue.Glue;
import com.evvovel.appandroid.kb.SysKb;
import com.evvovel.auth.UALAAuth;
import com.evvovel.auth.fragment.support.pager.AccountPagerValueEnum;
import com.evvovel.auth.kb.UserSingleton;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Links into the app (app links, the web site's links, gift cards), a notification's tap, the push registration. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {
    /**
     * Replaced during aLinkOrANotificationTapFromTheAccountTabOpensItsPage, so later tests see a
     * new instance.
     */
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(8089);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void notTheFirstLaunch() {
        // Without this a launch would be a first start, which HomeTest shows goes to onboarding
        // instead of the linked screen.
        SysKb.setFirstLaunch(RuntimeEnvironment.getApplication());
    }

    @After
    public void logOut() {
        // Several tests log in, and linksLoggedOutOpenSignInAndResumeAfterTheLogin needs a
        // logged-out start.
        UserSingleton.getInstance(RuntimeEnvironment.getApplication()).setLastLogin(null);
    }

    /** The app started from the link, once it reached the destination (10 s at most). */
    static Screen opened(String url, int destination) {
        Screen screen = Screen.launch(Screen.link(url));
        screen.waitFor(() -> screen.destination() == destination, 10000);
        // The URL is the message, so a failure names the link.
        assertEquals(url, destination, screen.destination());
        return screen;
    }

    static Object goTo(Screen screen) {
        // Reads ARG_GO_TO from the arguments of the current back-stack entry; it names the account
        // page to show and is null when the link gives none.
        return Navigation.findNavController(screen.activity, R.id.my_nav_host_fragment).getCurrentBackStackEntry()
                .getArguments().getSerializable("ARG_GO_TO");
    }

    /** The web page the app opened since the last look. */
    static String page(Screen screen) {
        List<String> pages = new ArrayList<>();
        // Keeps only ACTION_VIEW intents, and exactly one must have been started; tests call
        // startedIntents beforehand to drop older ones.
        for (Intent i : screen.startedIntents())
            if (Intent.ACTION_VIEW.equals(i.getAction())) pages.add(i.getDataString());
        assertEquals(1, pages.size());
        return pages.get(0);
    }

    @Test
    public void everyAppLinkOpensItsScreen() throws Exception {
        Screen.login("test@example.com", "password1");
        opened("app://app.example/favorites", R.id.favoriteFragment);
        assertNull(goTo(opened("app://app.example/profile", R.id.appAccountFragment)));
        // The utm query parameters must not stop the path's venue id from opening the venue page.
        Screen venue = opened("app://app.example/venue/3/?utm_source=mail&utm_campaign=spring&utm_medium=email", R.id.bookingVenuePageFragment);
        assertTrue(venue.showsSoon("Oasi Zen Spa"));
        // The first search recorded after this index is the listing's, and it must carry the id
        // from the link's path.
        int before = server.searches.size();
        Screen listing = opened("app://app.example/listing/12", R.id.listingFragment);
        assertEquals("[12]", server.searches.get(before).get("treatments_ids").toString());
        assertTrue(listing.showsSoon("Manicure"));

        String[] pages = {"account", "reservation", "coupons", "wallet", "history"};
        // Parallel to pages: path segment i must select values[i].
        AccountPagerValueEnum[] values = {AccountPagerValueEnum.profile, AccountPagerValueEnum.reservations,
                AccountPagerValueEnum.coupon, AccountPagerValueEnum.wallet, AccountPagerValueEnum.history};
        for (int i = 0; i < pages.length; i++) {
            Screen account = opened("app://app.example/profile/" + pages[i], R.id.appAccountFragment);
            assertEquals(values[i], goTo(account));
            // the bookings have a page of their own; the others open the account page
            assertTrue(pages[i], account.showsSoon(values[i] == AccountPagerValueEnum.reservations ? "Upcoming" : "test@example.com"));
        }
    }

    @Test
    public void theLastAppointmentLinksRebookOrRateTheLatestPastBooking() throws Exception {
        Screen.login("test@example.com", "password1");
        // Rebook must open the venue page with the venue and treatment of the latest past booking
        // already chosen, checked through Glue's booking data.
        Screen rebook = opened("app://app.example/appointment/last/rebook", R.id.bookingVenuePageFragment);
        assertTrue(rebook.showsSoon("Barberia dei Navigli", "Taglio uomo 30 min"));
        BookingTreatmentData chosen = Glue.getInstance().getBookingTreatmentData(rebook.activity);
        assertEquals(Integer.valueOf(2), chosen.getVenueId());
        assertEquals(1, chosen.getTreatmentList().size());
        assertEquals(Integer.valueOf(4), chosen.getTreatmentList().get(0).getTreatmentId());

        Screen rate = opened("app://app.example/appointment/last/rate", R.id.appAccountFragment);
        // The stars and the venue name show the rating form, and the missing "Upcoming" proves it
        // is not the bookings page.
        rate.waitFor(() -> rate.find("review_star_1") != null, 10000);
        assertNotNull(rate.find("review_star_1"));
        assertTrue(rate.shows("Barberia dei Navigli"));
        assertFalse(rate.shows("Upcoming"));
    }

    @Test
    public void aLinkOrANotificationTapFromTheAccountTabOpensItsPage() throws Exception {
        // Firebase answers: Home, back under the account tab, fetches Remote Config, and the link pops it
        server.firebase();
        try {
            Screen.login("test@example.com", "password1");
            Screen screen = Screen.launchHome();
            // The same round runs first for a link and then for a notification.
            for (Intent intent : new Intent[]{Screen.link("app://app.example/favorites"), Screen.notification("app://app.example/favorites")}) {
                // Each round returns to the same state, with the account tab showing, before the
                // intent arrives.
                screen.tap("toolbar_1");
                screen.waitFor(() -> screen.find("close_button") != null, 20000);
                screen.tap("close_button");
                screen.tap("toolbar_4");
                // Fetch time before delivery; the wait then requires a newer Remote Config fetch.
                long fetched = FirebaseRemoteConfig.getInstance().getInfo().getFetchTimeMillis();
                screen.deliver(intent);
                screen.waitFor(() -> FirebaseRemoteConfig.getInstance().getInfo().getFetchTimeMillis() > fetched, 20000);
                screen.settle(500);
                assertTrue(FirebaseRemoteConfig.getInstance().getInfo().getFetchTimeMillis() > fetched);
                assertEquals(R.id.favoriteFragment, screen.destination());
                assertTrue(screen.showsSoon("Your favourites"));
            }
        } finally {
            // the class's other tests: Firebase unanswered
            server.stop();
            // Restarted without server.firebase(), for the class's other tests.
            server = StubServer.start(8089);
        }
    }

    @Test
    public void giftCardLinksOpenTheWebPagesOfHomesTilesAtOnceWhileHomeShows() throws Exception {
        Screen.login("test@example.com", "password1");
        Screen screen = Screen.launchHome();
        // Scrolls at most ten times until the redeem tile shows.
        for (int i = 0; i < 10 && !screen.shows("Redeem a gift card"); i++)
            screen.scroll(null);
        // Read and discarded, so page sees only the intents started by the taps below.
        screen.startedIntents();
        screen.tap("Give a gift card");
        String buy = page(screen);
        screen.tap("Redeem a gift card");
        String activate = page(screen);
        // The two tiles must open different pages, so the link checks below can tell them apart.
        assertFalse(buy.equals(activate));

        // Each link must open the same page as its tile while Home stays the destination.
        screen.deliver(Screen.link("app://app.example/gift/buy"));
        assertEquals(buy, page(screen));
        screen.deliver(Screen.link("app://app.example/gift/activate"));
        assertEquals(activate, page(screen));
        assertEquals(R.id.homeFragment, screen.destination());
    }

    @Test
    public void linksLoggedOutOpenSignInAndResumeAfterTheLogin() {
        // Logged out, the link opens the sign-in; after the login it goes on to the account's
        // wallet page.
        Screen screen = opened("app://app.example/profile/wallet", R.id.loginSignupFragment);
        logIn(screen);
        screen.waitFor(() -> screen.destination() == R.id.appAccountFragment, 10000);
        assertEquals(R.id.appAccountFragment, screen.destination());
        assertEquals(AccountPagerValueEnum.wallet, goTo(screen));
        assertTrue(screen.showsSoon("test@example.com"));

        // Logs out mid-test to start the second case logged out.
        logOut();
        Screen gift = opened("app://app.example/gift/buy", R.id.loginSignupFragment);
        gift.startedIntents();
        logIn(gift);
        gift.waitFor(() -> gift.destination() == R.id.homeFragment, 10000);
        gift.settle(500);
        // Once the login is done, the gift link opens an https web page.
        assertTrue(page(gift).startsWith("https://"));
    }

    /**
     * Fills the two-step sign-in with the seeded account, waiting up to 5 s for the password step.
     */
    private static void logIn(Screen screen) {
        screen.tap("row_login_signup_email_container");
        screen.type("name@example.com", "test@example.com");
        screen.tap("Continue");
        screen.waitFor(() -> screen.shows("Welcome back"), 5000);
        screen.type("password", "password1");
        screen.tap("Continue");
        screen.settle(500);
    }

    @Test
    public void webLinksOpenAVenueByItsSlugAndAListingByTypologyAreaZoneAndTreatmentLabel() {
        Screen venue = opened("https://www.evvovel.example/venue/oasi-zen-spa", R.id.bookingVenuePageFragment);
        assertTrue(venue.showsSoon("Oasi Zen Spa"));

        int before = server.searches.size();
        // The path gives typology, area, zone and treatment label; the label resolves to the same
        // id as listing/12 above.
        Screen listing = opened("https://www.evvovel.example/listing/nails/milano/isola/manicure", R.id.listingFragment);
        // The last search, which is the one this link caused.
        JsonObject search = server.searches.get(server.searches.size() - 1);
        assertEquals("[12]", search.get("treatments_ids").toString());
        assertEquals("Milano", search.get("area").getAsString());
        assertEquals("Isola", search.get("zone").getAsString());
        assertTrue(listing.showsSoon("Nail Lab Isola", "Manicure"));

        // a label the first of the treatment files lacks is found in a later one
        opened("https://www.evvovel.example/listing/nails/torino/crocetta/semipermanente-mani", R.id.listingFragment);
        assertEquals("[14]", server.searches.get(server.searches.size() - 1).get("treatments_ids").toString());

        // no treatment: the typology filters
        opened("https://www.evvovel.example/listing/barber/roma", R.id.listingFragment);
        search = server.searches.get(server.searches.size() - 1);
        assertNull(search.get("treatments_ids"));
        assertEquals("barber", search.get("typology").getAsString());
        assertNull(search.get("zone"));
        // before is only used here, to prove searches were recorded during the test.
        assertTrue(server.searches.size() > before);
    }

    @Test
    public void aNotificationTapOpensItsBookingInTheAccountTabOrItsLink() throws Exception {
        Screen.login("test@example.com", "password1");
        Screen screen = Screen.launchHome();
        boolean[] opened = {false};
        // Records what notificationOpened emits; it must be true after the tap.
        LaunchUrlUtils.notificationOpened.subscribe(value -> opened[0] = value);
        screen.deliver(Screen.notification("seed-next-1"));
        screen.waitFor(() -> screen.destination() == R.id.appAccountFragment, 5000);
        assertEquals(R.id.appAccountFragment, screen.destination());
        // the account tab shows that booking (Oasi Zen Spa's) and uses the token up
        assertTrue(screen.showsSoon("Oasi Zen Spa"));
        // The booking token from the notification is cleared once the account tab has used it.
        assertNull(UALAAuth.bookingTokenPush);
        assertTrue(opened[0]);

        // a notification's link while another screen shows: back on Home, which opens it
        screen.deliver(Screen.notification("app://app.example/favorites"));
        screen.waitFor(() -> screen.destination() == R.id.favoriteFragment, 5000);
        assertEquals(R.id.favoriteFragment, screen.destination());
    }

    @Test
    public void thePushPlayerIdIsRegisteredForTheLoggedInAccount() throws Exception {
        Screen.login("test@example.com", "password1");
        // Registered only by the launch: absent before launchHome, present after.
        assertFalse(server.pushPlayers("test@example.com").contains(SysKb.onesignal_player_id));
        Screen.launchHome();
        // The launch must have set the player id.
        assertFalse(SysKb.onesignal_player_id.isEmpty());
        assertTrue(server.pushPlayers("test@example.com").contains(SysKb.onesignal_player_id));
    }
}
