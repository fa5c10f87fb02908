/*
 * Robolectric tests that drive Home's search wizard (treatment, then date or time range, then
 * place) and the home-section sheet up to the listing, then check the venue search the listing
 * sent to a StubServer on port 8089. The server is started once for the class and stopped after
 * it, and each test first clears GpsKb.lastLocation. Because server.searches keeps growing across
 * tests, each test records its size just before the tap that opens the listing. listed and paged
 * then look only at searches sent after that point, and take the last one carrying "page".
 */
package com.evvovel.appandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.NumberPicker;

import com.evvovel.common.kb.GpsKb;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The search wizard (what, when, where) from Home's search header to the listing, and the home-section sheet. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Shared by every test in the class; its searches list is never cleared, which is why tests
     * count from a recorded size.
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
    public void noFix() {
        // The location is static, so one set by an earlier test would otherwise stay in place for
        // the next.
        GpsKb.lastLocation = null;
    }

    /** Waits for the listing the search opens and returns the venue search (a paged one) it sent. */
    static JsonObject listed(Screen screen, int before) {
        // Both must hold, being on the listing and having a paged search after before; the 500 ms
        // settle lets the listing finish before its search is read again.
        screen.waitFor(() -> screen.destination() == R.id.listingFragment && paged(before) != null, 10000);
        screen.settle(500);
        assertEquals(R.id.listingFragment, screen.destination());
        return paged(before);
    }

    /** The last of the listing's venue searches (the paged ones) since the first before, or null. */
    static JsonObject paged(int before) {
        // subList and the stream work on this copy, so searches the server records meanwhile
        // cannot change the view being filtered.
        List<JsonObject> all = new ArrayList<>(server.searches);
        // For example, with before = 3 and six searches recorded, only entries 3 to 5 are looked
        // at; of those with "page", reduce keeps the last, and if there are none the result is
        // null.
        return all.subList(before, all.size()).stream().filter(s -> s.has("page")).reduce((a, b) -> b).orElse(null);
    }

    /**
     * The wizard counts as open once its first step shows the SUGGESTIONS heading.
     */
    static Screen openWizard() {
        Screen screen = Screen.launchHome();
        screen.tap("row_search_prompt");
        screen.showsSoon("SUGGESTIONS");
        return screen;
    }

    @Test
    public void searchFromHomeGoesThroughWhatWhenWhereToTheListing() {
        Screen screen = openWizard();
        screen.type("edit", "ma");
        screen.settle(800);
        // After 800 ms, a two-letter query still shows no TREATMENTS section, while the
        // four-letter query below does.
        assertFalse(screen.shows("TREATMENTS"));
        screen.type("edit", "mani");
        screen.showsSoon("Mani di Fata");
        assertTrue(screen.showsSoon("TREATMENTS", "Semipermanente mani", "VENUES"));
        screen.tap("Manicure");
        assertTrue(screen.showsSoon("YOUR TREATMENTS", "Manicure"));
        screen.tap("Next");
        assertTrue(screen.showsSoon("Tomorrow"));
        screen.tap("Next");
        screen.type("edit", "navi");
        screen.showsSoon("Navigli\nMilano, MI, Italia");
        int before = server.searches.size();
        screen.tap("Navigli");
        JsonObject search = listed(screen, before);
        // treatments_ids is a JSON array, so its string form is "[12]".
        assertEquals("[12]", search.get("treatments_ids").toString());
        assertEquals(45.452, search.get("latitude").getAsDouble(), 1e-6);
        assertTrue(screen.showsSoon("Salone Aurora", "Manicure"));
    }

    @Test
    public void homeSectionSheetOpensTheListingOfTheSectionsTreatments() {
        Screen screen = Screen.launchHome();
        screen.showsSoon("Capelli");
        screen.tap("Capelli");
        assertTrue(screen.showsSoon("CAPELLI", "Roma"));
        int before = server.searches.size();
        screen.tap("Roma");
        JsonObject search = listed(screen, before);
        assertEquals("[1,2,3]", search.get("treatments_ids").toString());
        assertEquals("Roma", search.get("area").getAsString());
        assertTrue(screen.showsSoon("Taglio donna, Piega, Colore"));
    }

    @Test
    public void wizardKeepsItsStateBetweenSteps() {
        Screen screen = openWizard();
        screen.type("edit", "tag");
        screen.showsSoon("Taglio uomo");
        screen.tap("Taglio uomo");
        screen.tap("Next");
        screen.tap("Tomorrow");
        screen.tap("Next");
        // Two back presses go from the place step back through the date step to the treatment
        // step, which must still list the chosen treatment.
        screen.activity.onBackPressed();
        screen.settle(300);
        screen.activity.onBackPressed();
        screen.settle(300);
        assertTrue(screen.showsSoon("YOUR TREATMENTS", "Taglio uomo"));
        screen.tap("Next");
        screen.tap("Next");
        screen.showsSoon("Torino");
        int before = server.searches.size();
        screen.tap("Torino");
        JsonObject search = listed(screen, before);
        assertEquals("[4]", search.get("treatments_ids").toString());
        // open_on_date is tomorrow's ISO date, for example 2 more than today's day number becomes
        // the next day's yyyy-mm-dd.
        assertEquals(LocalDate.now().plusDays(1).toString(), search.get("open_on_date").getAsString());
    }

    @Test
    public void wholeDayTimeRangeMeansNoTimeFilter() {
        Screen screen = openWizard();
        // Leaves the treatment step with no treatment chosen.
        screen.tap("Next");
        screen.tap("Choose a time range");
        screen.tap("Next");
        screen.showsSoon("Milano");
        int before = server.searches.size();
        screen.tap("Milano");
        JsonObject search = listed(screen, before);
        // A time range left at its whole-day default sends neither time field.
        assertNull(search.get("open_from_time"));
        assertNull(search.get("open_to_time"));

        // a narrower range is a filter
        ListingTest.tapHeader(screen, "Any date");
        screen.tap("Choose a time range");
        NumberPicker start = (NumberPicker) screen.find("startPicker");
        // NumberPicker.setValue does not call the change listener, so the test calls it itself
        // through the shadow, passing 7 as the old value and 9 as the new one.
        start.setValue(9);
        shadowOf(start).getOnValueChangeListener().onValueChange(start, 7, 9);
        assertTrue(screen.showsSoon("09:00 - 23:00"));
        before = server.searches.size();
        screen.tap("Search");
        search = listed(screen, before);
        assertEquals("09:00", search.get("open_from_time").getAsString());
        assertEquals("23:00", search.get("open_to_time").getAsString());
    }
}
