/*
 * Drives the venue listing under Robolectric against a stub server started once for the class,
 * checking both what the screen shows and the search requests the server recorded. Each test
 * reaches the listing through the Home wizard with listingIn. Before each test, the GPS fix and
 * the cached filters are cleared. searchAfter and paged take a count of recorded searches before
 * an action, so they inspect only requests made after it. Of those, only requests with a page
 * field count as listing searches.
 */
package com.evvovel.appandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evvovel.appandroid.data.DataCache;
import com.evvovel.common.kb.GpsKb;
import com.google.gson.JsonObject;

import org.apache.commons.lang3.time.DateUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import stubserver.StubServer;

/** The venue listing: its header, paging, filter and sort, and the map. */
@RunWith(RobolectricTestRunner.class)
public class ListingTest {
    /**
     * The tests never clear the server's searches list, so helpers slice it from a count taken
     * before an action instead.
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
    public void noFixNoFilter() {
        // GpsKb.lastLocation and the DataCache filters are static state that outlive a test;
        // clearing both makes each listing start with no position and no filter.
        GpsKb.lastLocation = null;
        DataCache.getInstance().resetAllFilteredData();
    }

    /** The listing's venue searches (the paged ones) the server got since the first before. */
    static List<JsonObject> paged(int before) {
        // Works on a copy of the server's list, then keeps only what came after index before and
        // carries a page field.
        List<JsonObject> all = new ArrayList<>(server.searches);
        return all.subList(before, all.size()).stream().filter(s -> s.has("page")).collect(Collectors.toList());
    }

    /** Runs the action and returns the last listing search it makes the screen send. */
    static JsonObject searchAfter(Screen screen, Runnable action) {
        int before = server.searches.size();
        action.run();
        // Waits up to 10 s for at least one paged search, then settles 500 ms so later searches
        // from the same action are also recorded before the last is picked.
        screen.waitFor(() -> !paged(before).isEmpty(), 10000);
        screen.settle(500);
        List<JsonObject> sent = paged(before);
        // The last request reflects the final state the action leaves; if none arrived in time,
        // sent is empty and get(-1) throws, failing the test.
        return sent.get(sent.size() - 1);
    }

    /** From Home: any treatment, any day, in the area whose row reads place. */
    static Screen listingIn(String place) {
        Screen screen = Screen.launchHome();
        // Next is tapped twice to leave the treatment and the date steps as any.
        screen.tap("row_search_prompt");
        screen.tap("Next");
        screen.tap("Next");
        // typing before the areas have come would cancel their request (the calls share one slot)
        screen.showsSoon("MOST SEARCHED PLACES");
        // Only the first four characters are typed, for example "Mila" for "Milano city", which is
        // enough to list the row that is then tapped by its full text.
        screen.type("edit", place.substring(0, 4));
        screen.showsSoon(place);
        screen.tap(place);
        // Up to 10 s for navigation to reach the listing, then 500 ms for its first load.
        screen.waitFor(() -> screen.destination() == R.id.listingFragment, 10000);
        screen.settle(500);
        return screen;
    }

    /** A part of the listing's header: on a collapsed header the first tap only expands it. */
    static void tapHeader(Screen screen, String part) {
        screen.tap(part);
        // If the first tap only expanded the header, the destination is still the listing, so the
        // same part is tapped again to reach the wizard.
        if (screen.destination() == R.id.listingFragment)
            screen.tap(part);
    }

    @Test
    public void listingHasNoTopBar() {
        Screen screen = listingIn("Milano city");
        assertTrue(screen.showsSoon("Search"));
        assertFalse(screen.shows("listing"));
        int[] at = new int[2];
        // A top at y = 0 in the window means no bar sits above the listing's content.
        screen.activity.findViewById(R.id.my_nav_host_fragment).getLocationInWindow(at);
        assertEquals(0, at[1]);
    }

    @Test
    public void headerReopensTheWizardAtItsStepAndHomesHistoryRerunsTheSearch() {
        // ISO yyyy-MM-dd, the form the request's open_on_date is compared with.
        String tomorrow = LocalDate.now().plusDays(1).toString();
        Screen screen = listingIn("Milano city");
        tapHeader(screen, "Any date");
        assertTrue(screen.showsSoon("Tomorrow"));
        screen.tap("Tomorrow");
        JsonObject search = searchAfter(screen, () -> screen.tap("Search"));
        assertEquals(R.id.listingFragment, screen.destination());
        assertEquals("Milano", search.get("area").getAsString());
        assertEquals(tomorrow, search.get("open_on_date").getAsString());
        // Once a day is chosen, the header no longer reads Any date.
        assertFalse(screen.shows("Any date"));

        // each search is kept in the history, and Home's history strip runs one again
        screen.tap("Search");
        // dd MMMM gives the day number and full month name in the default locale, the form in
        // which the history strip labels an entry.
        String day = FastDateFormat.getInstance("dd MMMM").format(DateUtils.addDays(new Date(), 1));
        assertTrue(screen.showsSoon("Pick up where you left off", day));
        search = searchAfter(screen, () -> screen.tap(day));
        assertEquals(R.id.listingFragment, screen.destination());
        assertEquals("Milano", search.get("area").getAsString());
        assertEquals(tomorrow, search.get("open_on_date").getAsString());

        // Near you needs permission and a fix: the first tap asks, grantLocation answers, location
        // sets the fix, and the second tap runs the search.
        tapHeader(screen, "Milano");
        screen.tap("Near you");
        screen.grantLocation();
        screen.location(45.4642, 9.19);
        search = searchAfter(screen, () -> screen.tap("Near you"));
        // A near-you search sends coordinates and no area, yet keeps the chosen day.
        assertNull(search.get("area"));
        assertEquals(45.4642, search.get("latitude").getAsDouble(), 1e-6);
        assertEquals(tomorrow, search.get("open_on_date").getAsString());
    }

    @Test
    public void pagingStopsAtXTotal() {
        // Counted before launching, so only this listing's pages are sliced out.
        int before = server.searches.size();
        Screen screen = listingIn("Bologna city");
        // At most 60 scrolls to bring the last venue into view; one further scroll afterwards must
        // not ask for another page.
        for (int i = 0; i < 60 && !screen.shows("Salone Dagnini"); i++) {
            screen.scroll("list");
        }
        assertTrue(screen.showsSoon("Salone Dagnini"));
        screen.scroll("list");
        // Exactly pages 1 and 2, in order: the extra scroll at the end requested nothing more.
        assertEquals("[1, 2]", paged(before).stream().map(s -> s.get("page").getAsInt()).collect(Collectors.toList()).toString());
    }

    @Test
    public void filterShowsTheLiveCountAndAppliesOnlyWhenAsked() {
        Screen screen = listingIn("Milano city");
        screen.tap("Filters");
        // The button counts the venues that match the filters chosen so far: 5 with none.
        assertTrue(screen.showsSoon("See 5 venues"));
        // Toggling a filter sends a search at once, awaited here, and the button's count drops to
        // 3.
        searchAfter(screen, () -> screen.tap("Payable online"));
        assertTrue(screen.showsSoon("See 3 venues"));
        // Closing without tapping the button discards the change, so reopening shows 5 again.
        screen.tap("fragment_filter_close");
        screen.tap("Filters");
        assertTrue(screen.showsSoon("See 5 venues"));
        searchAfter(screen, () -> screen.tap("Payable online"));
        // Reset also sends a search and brings the count back to 5.
        searchAfter(screen, () -> screen.tap("Reset"));
        assertTrue(screen.showsSoon("See 5 venues"));
        searchAfter(screen, () -> screen.tap("Payable online"));
        screen.tap("See 3 venues");
        assertEquals(R.id.listingFragment, screen.destination());
        Set<String> seen = new HashSet<>();
        // Six scrolls gather texts from the whole list, since only part of it is drawn at a time;
        // the set must hold the three matching venues and neither excluded one.
        for (int i = 0; i < 6; i++) {
            seen.addAll(screen.texts());
            screen.scroll("list");
        }
        assertTrue(seen.contains("Salone Aurora") && seen.contains("Oasi Zen Spa") && seen.contains("Nail Lab Isola"));
        assertFalse(seen.contains("Barberia dei Navigli") || seen.contains("Bella Pelle Estetica"));
    }

    @Test
    public void filterChangesReachTheRequest() {
        Screen screen = listingIn("Milano city");
        screen.tap("Filters");
        assertTrue(searchAfter(screen, () -> screen.tap("Promotions")).get("with_promotions").getAsBoolean());
        screen.tap("Highest rating");
        // The sort travels as order_by price_asc, in the same request that still carries the
        // promotions filter set earlier.
        JsonObject search = searchAfter(screen, () -> screen.tap("Lowest price"));
        assertEquals("price_asc", search.get("order_by").getAsString());
        assertTrue(search.get("with_promotions").getAsBoolean());
        screen.tap("fragment_filter_detail_close");
        screen.tap("All areas");
        // Choosing a zone keeps the earlier sort, so changes accumulate, and the count then reads
        // 1 with the singular "venue".
        search = searchAfter(screen, () -> screen.tap("Navigli"));
        assertEquals("Navigli", search.get("zone").getAsString());
        assertEquals("price_asc", search.get("order_by").getAsString());
        assertTrue(screen.showsSoon("See 1 venue"));
    }

    @Test
    public void mapSearchesTheAreaTheUserMovedTo() {
        Screen screen = listingIn("Milano city");
        screen.tap("Map");
        screen.showsSoon("Salone Aurora");
        assertEquals(R.id.listingMapFragment, screen.destination());
        // The button stays hidden until the user moves the map.
        assertFalse(screen.shows("Search this area"));
        // Each scroll on the map is an upward swipe of 30% of its height, so three of them move
        // the centre south of the starting area.
        for (int i = 0; i < 3; i++) {
            screen.scroll("fragment_listing_map_map");
        }
        assertTrue(screen.showsSoon("Search this area"));
        JsonObject search = searchAfter(screen, () -> screen.tap("Search this area"));
        assertTrue(search.get("latitude").getAsDouble() < 45.45);
        assertTrue(search.get("geo_location_radius").getAsDouble() < 5);
        // After the new search, the first venue is gone from the map and the button hides again.
        assertFalse(screen.shows("Salone Aurora") || screen.shows("Search this area"));
    }
}
