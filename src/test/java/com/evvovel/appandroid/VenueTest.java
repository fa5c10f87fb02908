/*
 * Robolectric tests that reach a venue page from Home, either from a top carousel or from the
 * Capelli section's listing for a city. They then check the page itself, the info and reviews
 * pages, the star filter and review paging, the gallery, and the share and directions intents,
 * against a StubServer on port 8089. scrollTo is the common helper: it scrolls until a text shows
 * and returns every text seen on the way, so checks can cover rows already scrolled past.
 */
package com.evvovel.appandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VenueTest {
    /**
     * Started once before all tests of the class and stopped after them.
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

    /** From Home: the hair section in that city, then the venue's card in the listing. */
    static Screen openVenue(String city, String venue) {
        Screen screen = Screen.launchHome();
        screen.tap("Capelli");
        screen.tap(city);
        // Waits up to 10000 ms for the listing, then settles 1000 ms so its cards are in place
        // before scrolling for the venue.
        screen.waitFor(() -> screen.destination() == R.id.listingFragment, 10000);
        screen.settle(1000);
        return open(screen, venue);
    }

    /** From Home: the venue's card in a top carousel. */
    static Screen openVenue(String venue) {
        return open(Screen.launchHome(), venue);
    }

    private static Screen open(Screen screen, String venue) {
        // The card may be below the first screen, so it is scrolled toward before the tap.
        scrollTo(screen, venue);
        screen.tap(venue);
        screen.waitFor(() -> screen.destination() == R.id.bookingVenuePageFragment, 10000);
        return screen;
    }

    /** Scrolls the first list down until what shows; the texts seen on the way. */
    static Set<String> scrollTo(Screen screen, String what) {
        // Starts with what is on screen now, so a target already visible gives just the current
        // texts.
        Set<String> seen = new HashSet<>(screen.texts());
        // Scrolls at most 8 times and stops as soon as find gives the target; if it never shows,
        // the texts are still returned and the failure comes later from the caller's tap or
        // assert.
        for (int k = 0; k < 8 && screen.find(what) == null; k++) {
            screen.scroll(null);
            seen.addAll(screen.texts());
        }
        return seen;
    }

    static boolean showsMatch(Screen screen, String regex) {
        // String.matches needs the whole text to match, so ".*\\(today\\)" accepts only texts
        // ending in "(today)".
        return screen.texts().stream().anyMatch(t -> t.matches(regex));
    }

    @Test
    public void venuePageShowsTheVenueFromACarouselAndFromTheListing() {
        Screen screen = openVenue("Salone Aurora");
        assertTrue(screen.shows("6 reviews"));
        // Checked against the texts seen while scrolling, since the row may have moved off screen
        // by the time SERVICES shows.
        assertTrue(scrollTo(screen, "SERVICES").contains("Manicure 30 min"));
        screen = openVenue("Milano", "Salone Aurora");
        assertTrue(screen.shows("Salone Aurora"));
        assertTrue(screen.shows("6 reviews"));
        assertTrue(screen.shows("1.2km"));
        scrollTo(screen, "SERVICES");
        assertTrue(screen.shows("Taglio donna 45 min"));
        assertTrue(screen.shows("from €30.00"));
        scrollTo(screen, "4.2");
        scrollTo(screen, "Opening hours");
        assertTrue(showsMatch(screen, ".*\\(today\\)"));
        assertTrue(screen.shows("Languages spoken"));
        assertTrue(scrollTo(screen, "Similar venues").contains("Via Solferino 12, Milano"));
    }

    @Test
    public void venueInfoShowsTheWeekAndTheVenue() {
        Screen screen = openVenue("Salone Aurora");
        scrollTo(screen, "Opening hours");
        screen.tap("Opening hours");
        assertEquals(R.id.venueInfoFragment, screen.destination());
        Set<String> texts = scrollTo(screen, "Description");
        // The two scrolls' texts are joined, so the checks below cover the whole page from the
        // week to the description.
        texts.addAll(scrollTo(screen, "Salone Aurora: professionisti a Milano, zona Brera. Prenota online il tuo trattamento."));
        assertTrue(texts.containsAll(Arrays.asList("Monday", "Sunday", "Davines", "Accepted payments", "EN")));
        // Exactly one weekday carries the "(today)" mark.
        assertEquals(1, texts.stream().filter(t -> t.endsWith("(today)")).count());
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("Salone Aurora: professionisti a Milano")));
    }

    @Test
    public void reviewsShowTheStarsAndFilterByStars() {
        Screen screen = openVenue("Salone Aurora");
        scrollTo(screen, "4.2");
        screen.tap("6 reviews");
        assertEquals(R.id.venueReviewsFragment, screen.destination());
        List<String> texts = screen.texts();
        // Each count follows its star label in screen order: 4 reviews of 5/5 and 1 of 4/5.
        assertEquals("4", texts.get(texts.indexOf("5/5") + 1));
        assertEquals("1", texts.get(texts.indexOf("4/5") + 1));
        scrollTo(screen, "Esperienza deludente.");
        scrollTo(screen, "All");
        screen.tap("All");
        screen.tap("5/5");
        screen.settle(1000);
        assertTrue(screen.shows("5/5"));
        assertFalse(screen.shows("Esperienza deludente."));
        scrollTo(screen, "Bravissimi, risultato perfetto.");
        assertTrue(screen.shows("Bravissimi, risultato perfetto."));
    }

    /** 35 of the venue's 38 reviews have five stars: the second page adds the last 5 (two rows each). */
    @Test
    public void loadingMoreReviewsKeepsTheStarFilter() {
        Screen screen = openVenue("Aurora Hair Prati");
        scrollTo(screen, "4.8");
        screen.tap("38 reviews");
        scrollTo(screen, "All");
        screen.tap("All");
        screen.tap("5/5");
        screen.settle(1000);
        RecyclerView list = (RecyclerView) screen.find("list");
        int firstPage = list.getAdapter().getItemCount();
        // Scrolls up to 30 times, stopping once the adapter grows past the first page.
        for (int k = 0; k < 30 && list.getAdapter().getItemCount() == firstPage; k++) {
            screen.scroll("list");
        }
        screen.settle(1000);
        // The last 5 five-star reviews take two rows each, so the count grows by 2 * 5 = 10.
        assertEquals(firstPage + 2 * 5, list.getAdapter().getItemCount());
    }

    @Test
    public void galleryOpensFromThePhotosAndCloses() {
        Screen screen = openVenue("Salone Aurora");
        scrollTo(screen, "row_venue_detail_images_2");
        screen.tap("row_venue_detail_images_2");
        assertEquals(R.id.galleryFragment, screen.destination());
        screen.tap("fragmet_gallery_close");
        assertEquals(R.id.bookingVenuePageFragment, screen.destination());
    }

    @Test
    public void shareSendsTheVenueAndTheMapGivesDirections() {
        Screen screen = openVenue("Salone Aurora");
        screen.startedIntents();
        screen.tap("fragment_venue_page_topbar_more");
        // The send intent is read from EXTRA_INTENT of the started one, where a chooser intent
        // carries it.
        Intent send = screen.startedIntents().get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).matches("Salone Aurora: .* http://127.0.0.1:8089/venues/salone-aurora"));
        scrollTo(screen, "row_venue_detail_map_button");
        screen.tap("row_venue_detail_map_button");
        Intent directions = screen.startedIntents().get(0);
        // The destination is the venue's latitude and longitude joined by a comma, encoded as %2C.
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=45.4745%2C9.1869", directions.getDataString());
    }
}
