/*
 * Runs the booking flow of one venue through the app's screens under Robolectric, against a
 * StubServer on port 8089 that the direct HTTP checks here also call. The helpers chain:
 * toFreeTimes opens Salone Aurora, picks a treatment and walks the calendar to a day with a free
 * slot, and toSummary logs in and taps that slot to reach the summary. next and firstFreeTime read
 * values out of the drawn texts. The tests then cover promo codes, the login gate and payment
 * choices, and compare the server's appointment count before and after: one more after a confirmed
 * booking, none after only reaching the summary.
 */
package com.evvovel.appandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.fragment.glue.Glue;
import com.evvovel.auth.kb.UserSingleton;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.Set;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    /**
     * Shared by every test of the class: started once before the first test and stopped after the
     * last.
     */
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The port must match the host and port in appointments and in the checkout URL below, or
        // those requests cannot connect.
        server = StubServer.start(8089);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Logs the seeded account in; its token. */
    static String login() throws Exception {
        Screen.login("test@example.com", "password1");
        // The token is read back from UserSingleton after Screen.login, and appointments sends it
        // unchanged as the Authorization header.
        return UserSingleton.getInstance(RuntimeEnvironment.getApplication()).getAuthToken();
    }

    /**
     * Counts the account's appointments by fetching the list straight from the server, outside the
     * app, so a booking can be checked by comparing counts.
     */
    static int appointments(String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/api/v3/account/appointments.json").openConnection();
        c.setRequestProperty("Authorization", token);
        // HttpURLConnection.getInputStream throws on an error status, so a refused token fails the
        // test with an IOException instead of giving a count; getAsJsonArray throws if the body is
        // not an array.
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonArray().size();
    }

    /** The text drawn after the last one equal to label. */
    static String next(Screen screen, String label) {
        List<String> texts = screen.texts();
        // For texts ["Summary", "Total", "€ 30"] and label "Total", lastIndexOf gives 1, so the
        // result is "€ 30". If label is absent, lastIndexOf gives -1 and this returns the first
        // text instead of failing. If label is the last text, get throws
        // IndexOutOfBoundsException.
        return texts.get(texts.lastIndexOf(label) + 1);
    }

    static String firstFreeTime(Screen screen) {
        // The pattern matches a slot label such as "10:00 - 10:45". The result is null when no
        // slot is drawn, which both calendar loops use as their condition to go on.
        return screen.texts().stream().filter(t -> t.matches("\\d\\d:\\d\\d - \\d\\d:\\d\\d")).findFirst().orElse(null);
    }

    /** The venue's booking screen, its treatments chosen, on the first coming day with free times. */
    static Screen toFreeTimes() {
        Screen screen = VenueTest.openVenue("Milano", "Salone Aurora");
        VenueTest.scrollTo(screen, "SERVICES");
        screen.tap("Taglio donna 45 min");
        return toFreeTimes(screen);
    }

    /**
     * Precondition: the screen is already on the booking fragment with its treatments chosen.
     */
    static Screen toFreeTimes(Screen screen) {
        assertEquals(R.id.bookingFragment, screen.destination());
        screen.tap("Continue");
        // Tries at most the next four days. For k = 1 it taps tomorrow's day-of-month number,
        // settles for a second and checks again, stopping at the first day that shows a slot. If
        // none of the four does, the screen comes back without a slot and firstFreeTime later
        // returns null.
        for (int k = 1; k <= 4 && firstFreeTime(screen) == null; k++) {
            screen.tap(String.valueOf(LocalDate.now().plusDays(k).getDayOfMonth()));
            screen.settle(1000);
        }
        return screen;
    }

    static Screen toSummary() throws Exception {
        return toSummary(toFreeTimes());
    }

    /**
     * The login has to come before the slot tap: logged out, that tap opens the sign-in instead of
     * the summary, as bookingIsRefusedWithoutALoginAndGoesOnAfterIt checks.
     */
    static Screen toSummary(Screen screen) throws Exception {
        login();
        screen.tap(firstFreeTime(screen));
        screen.settle(1000);
        assertTrue(screen.shows("Summary"));
        return screen;
    }

    @Test
    public void bookingWithDetailsPromoCodeAndCash() throws Exception {
        Screen screen = VenueTest.openVenue("Milano", "Salone Aurora");
        VenueTest.scrollTo(screen, "SERVICES");
        screen.tap("Taglio donna 45 min");
        View row = screen.find("Manicure 30 min");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.row_booking_treatment_top_bottom_more_info).performClick();
        screen.settle(300);
        assertTrue(screen.shows("Manicure"));
        screen.tap("fragment_more_info_add_container");
        screen.settle(1000);
        screen.tap("Continue");
        for (int k = 1; k <= 4 && firstFreeTime(screen) == null; k++) {
            screen.tap(String.valueOf(LocalDate.now().plusDays(k).getDayOfMonth()));
            screen.settle(1000);
        }
        String token = login();
        // Counted after the login but before the slot tap, so only this booking can change the
        // number.
        int booked = appointments(token);
        screen.tap(firstFreeTime(screen));
        screen.settle(1000);
        // scrollTo returns the texts seen on the way down; both treatments must appear in the
        // recap.
        Set<String> texts = VenueTest.scrollTo(screen, "Promo code");
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("Taglio donna with ")));
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("Manicure with ")));
        screen.tap("Promo code");
        screen.type("row_booking_recap_promo_code_text", "benvenuto10");
        screen.tap("Apply");
        screen.settle(1000);
        VenueTest.scrollTo(screen, "Total");
        // Read after the promo code is applied, so the equality on the confirmation proves the
        // discounted total is kept.
        String total = next(screen, "Total");
        assertTrue(next(screen, "Promo code").startsWith("- €"));
        screen.tap("Book");
        screen.tap("Cash at the venue");
        screen.tap("Continue");
        screen.settle(1000);
        assertTrue(screen.shows("Booking confirmed"));
        VenueTest.scrollTo(screen, "Total");
        assertEquals(total, next(screen, "Total"));
        assertEquals(booked + 1, appointments(token));
    }

    @Test
    public void promoCodesThatDoNotApplyShowTheWrongCodeState() throws Exception {
        Screen screen = toSummary();
        VenueTest.scrollTo(screen, "Promo code");
        screen.tap("Promo code");
        // Each of the three codes must be refused. The assertFalse after typing also proves that
        // typing a new code clears the previous code's error.
        for (String code : new String[]{"SCADUTO", "SPA5", "NONESISTE"}) {
            screen.type("row_booking_recap_promo_code_text", code);
            assertFalse(screen.shows("Invalid code"));
            screen.tap("Apply");
            screen.settle(1000);
            // The code is the assertion message, so a failure names the code that was accepted.
            assertTrue(code, screen.shows("Invalid code"));
        }
    }

    @Test
    public void bookingIsRefusedWithoutALoginAndGoesOnAfterIt() throws Exception {
        Screen screen = toFreeTimes();
        screen.tap(firstFreeTime(screen));
        screen.settle(1000);
        assertFalse(screen.shows("Summary"));
        // refused: the sign-in opens over the booking
        assertEquals(R.id.loginSignupFragment, screen.destination());
        String token = login();
        // Counted after the login; the final equality proves that returning to the summary books
        // nothing by itself.
        int booked = appointments(token);
        ((WelcomeActivity) screen.activity).goBackToBookingPage();
        screen.settle(1000);
        assertTrue(screen.shows("Summary"));
        assertEquals(booked, appointments(token));
    }

    @Test
    public void anUnpaidCardChargeDoesNotShowTheBookingPaid() throws Exception {
        Screen screen = toSummary();
        screen.tap("Book");
        screen.tap("Pay now by card");
        screen.tap("Continue");
        screen.settle(1000);
        screen.type("row_text_edit_editable", "4111111111111111");
        screen.type("row_text_edit_credit_card_expire_cvv_expire_text", "12/30");
        screen.type("row_text_edit_credit_card_expire_cvv_cvv_text", "123");
        screen.tap("Pay");
        screen.settle(1000);
        assertTrue(screen.shows("Booking confirmed"));
        VenueTest.scrollTo(screen, "The payment was not made: you will pay at the venue");
        assertTrue(screen.shows("Total"));
        // Besides the pay-at-venue note, the paid-price row must be absent: find gives null for
        // it.
        assertNull(screen.find("row_booking_recap_price_paid"));
    }

    @Test
    public void onlinePaymentThroughTheOtherProvidersFormIsChargedAndShownUnpaid() throws Exception {
        Screen screen = VenueTest.openVenue("Terme del Colle");
        VenueTest.scrollTo(screen, "SERVICES");
        screen.tap("Massaggio rilassante 50 min");
        screen.tap("Massaggio rilassante 50 min");
        // The returned screen is the same object as screen, so the result is not needed.
        toSummary(toFreeTimes(screen));
        screen.tap("Book");
        screen.tap("Card or PayPal");
        screen.tap("Continue");
        screen.settle(1000);
        screen.type("bt_card_form_card_number", "4111111111111111");
        screen.type("MM/YY", "12/30");
        screen.type("CVV", "123");
        screen.tap("Pay by card");
        screen.settle(1000);
        assertTrue(screen.shows("Booking confirmed"));
        assertFalse(screen.shows("Connection problem. Please try again."));
        VenueTest.scrollTo(screen, "The payment was not made: you will pay at the venue");
        assertNull(screen.find("row_booking_recap_price_paid"));
        // The second value that Glue keeps for the last online checkout forms the checkout's URL
        // path on the server.
        String checkout = Glue.getInstance().getLastOnlineCheckoutsGetResultAndCheckoutIdPaytpv().getV2();
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/api/v3/account/online_checkouts/" + checkout + ".json").openConnection();
        c.setRequestProperty("Authorization", login());
        // The server's own record must say not_paid, matching the unpaid state the app shows.
        assertEquals("not_paid", JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject().get("state").getAsString());
    }
}
