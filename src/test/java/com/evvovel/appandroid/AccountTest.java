package com.evvovel.appandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.evvovel.auth.UALAAuth;
import com.evvovel.auth.kb.UserSingleton;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String API = "http://127.0.0.1:8089/api/v3/";
    private StubServer server;

    /** Each test: the seeded data afresh, and the app as a new process finds it. */
    @Before
    public void start() throws Exception {
        server = StubServer.start(8089);
        newProcess();
    }

    @After
    public void stop() {
        server.stop();
        UALAAuth.bookingTokenPush = null;
    }

    private static void newProcess() throws Exception {
        for (Field instance : new Field[]{UserSingleton.class.getDeclaredField("ourInstance"),
                com.evvovel.auth.net.APIClientManager.class.getDeclaredField("sInstance")}) {
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    private static String token() {
        return UserSingleton.getInstance(RuntimeEnvironment.getApplication()).getAuthToken();
    }

    /** The server's answer: its status, then its body. */
    private static Object[] call(String method, String path, String token, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(API + path)
                .method(method, json == null ? null : RequestBody.create(MediaType.get("application/json"), json));
        if (token != null) request.header("Authorization", token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            String body = response.body().string();
            return new Object[]{response.code(), body.isEmpty() ? null : JsonParser.parseString(body)};
        }
    }

    private static int logIn(String password) throws Exception {
        return (int) call("POST", "sessions.json", null, "{\"user\":{\"email\":\"test@example.com\",\"password\":\"" + password + "\"}}")[0];
    }

    private static JsonObject booking(String token, String bookingToken) throws Exception {
        for (JsonElement booking : (JsonArray) call("GET", "account/appointments.json?with_reviews=1", token, null)[1])
            if (booking.getAsJsonObject().get("booking_token").getAsString().equals(bookingToken)) return booking.getAsJsonObject();
        return null;
    }

    /** The seeded account logged in, on its bookings page. */
    private static Screen bookings() throws Exception {
        Screen.login("test@example.com", "password1");
        Screen screen = Screen.launchHome();
        screen.tap("toolbar_4");
        assertTrue(screen.showsSoon("Upcoming", "Terme del Colle"));
        return screen;
    }

    private static Screen accountPage() throws Exception {
        Screen screen = bookings();
        screen.tap("toolbar_2_button");
        assertTrue(screen.showsSoon("Anna Rossi", "test@example.com", "+393331234567"));
        return screen;
    }

    /** Taps the view with that id in the booking card that shows text. */
    private static void tapInCard(Screen screen, String text, int id) {
        View card = screen.find(text);
        while (card.getId() != R.id.row_account_appointment_shadow_container_recyclerview) card = (View) card.getParent();
        card.findViewById(id).performClick();
        screen.settle(300);
    }

    /** The password field's line: red when it shows an error. */
    private static boolean red(Screen screen, String field) {
        View row = (View) screen.find(field).getParent().getParent();
        int color = ((ColorDrawable) row.findViewById(R.id.row_text_edit_separator).getBackground()).getColor();
        return color == ContextCompat.getColor(screen.activity, R.color.uala_red);
    }

    @Test
    public void theAccountTabOffersTheLoginThenShowsTheAccount() {
        Screen screen = Screen.launchHome();
        screen.tap("toolbar_4");
        assertTrue(screen.shows("Log in to see your bookings and your account"));
        screen.tap("Log in");
        screen.tap("row_login_signup_email_container");
        screen.type("name@example.com", "test@example.com");
        screen.tap("Continue");
        screen.waitFor(() -> screen.shows("Welcome back"), 5000);
        screen.type("password", "password1");
        screen.tap("Continue");
        assertTrue(screen.showsSoon("Upcoming", "Terme del Colle"));
        assertEquals(R.id.appAccountFragment, screen.destination());
        assertFalse(screen.shows("Log in to see your bookings and your account"));
    }

    @Test
    public void aServiceMessageSwitchTurnedOffIsSavedAndShowsOffAfterARestart() throws Exception {
        Screen screen = accountPage();
        screen.tap("Settings");
        screen.tap("SMS");
        screen.waitFor(() -> {
            try {
                return !((JsonObject) call("GET", "account/profile.json", token(), null)[1]).get("should_receive_sms_notifications").getAsBoolean();
            } catch (Exception e) {
                return false;
            }
        }, 5000);
        JsonObject profile = (JsonObject) call("GET", "account/profile.json", token(), null)[1];
        assertFalse(profile.get("should_receive_sms_notifications").getAsBoolean());
        assertTrue(profile.get("should_receive_email_notifications").getAsBoolean());
        assertEquals("Anna", profile.get("first_name").getAsString());

        newProcess();
        Screen again = Screen.launchHome();
        again.tap("toolbar_4");
        again.tap("toolbar_2_button");
        again.waitFor(() -> again.shows("Anna Rossi"), 5000);
        again.tap("Settings");
        ImageView sms = (ImageView) again.find("row_account_service_communications_sms_check");
        assertEquals(R.drawable.check_empty, shadowOf(sms.getDrawable()).getCreatedFromResId());
        ImageView email = (ImageView) again.find("row_account_service_communications_email_check");
        assertEquals(R.drawable.check, shadowOf(email.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aPasswordChangeIsRefusedOnAnEmptyFieldOrAWrongCurrentPasswordAndThenDone() throws Exception {
        Screen screen = accountPage();
        screen.tap("Settings");
        VenueTest.scrollTo(screen, "Change password");
        screen.tap("Change password");
        VenueTest.scrollTo(screen, "Save the new password");
        screen.tap("Save the new password");
        assertTrue(red(screen, "Current password"));

        screen.type("Current password", "wrongpass");
        screen.type("New password", "newpassword9");
        VenueTest.scrollTo(screen, "Save the new password");
        screen.type("Repeat the new password", "newpassword9");
        screen.tap("Save the new password");
        assertTrue(screen.showsSoon("non è corretta"));
        assertTrue(red(screen, "Current password"));
        assertEquals(201, logIn("password1"));
        assertEquals(401, logIn("newpassword9"));

        screen.type("Current password", "password1");
        VenueTest.scrollTo(screen, "Save the new password");
        screen.tap("Save the new password");
        assertTrue(screen.showsSoon("Your password has been changed"));
        assertEquals(401, logIn("password1"));
        assertEquals(201, logIn("newpassword9"));
    }

    @Test
    public void logOutForgetsTheLoginAndHomeNoLongerGreetsTheUser() throws Exception {
        Screen screen = accountPage();
        screen.tap("Log out");
        screen.waitFor(() -> screen.destination() == R.id.homeFragment, 5000);
        assertEquals(R.id.homeFragment, screen.destination());
        assertNull(token());
        screen.settle(1000);
        assertFalse(screen.shows("Hi Anna!"));
    }

    @Test
    public void aDeletedAccountIsLoggedOutAndCanNoLongerLogIn() throws Exception {
        Screen screen = accountPage();
        screen.tap("Settings");
        VenueTest.scrollTo(screen, "Delete account");
        screen.tap("Delete account");
        assertTrue(screen.shows("Delete your account? Your bookings and favourites will be lost."));
        screen.tap("Delete account");
        screen.waitFor(() -> screen.destination() == R.id.homeFragment, 5000);
        assertNull(token());
        assertEquals(401, logIn("password1"));
    }

    @Test
    public void bookingsShowTheAppointmentsAndACancelledOneLeavesTheUpcomingList() throws Exception {
        Screen screen = bookings();
        assertTrue(screen.showsSoon("IN 2 days", "3 reviews", "Massaggio rilassante with Simone Ferrari", "€75.00", "Via Nazionale 180, Roma"));
        screen.tap("row_account_appointment_map_button");
        Intent directions = screen.startedIntents().get(0);
        assertTrue(directions.getDataString().startsWith("https://www.google.com/maps/dir/?api=1&destination="));

        tapInCard(screen, "Terme del Colle", R.id.row_account_appointment_footer_cancel);
        screen.waitFor(() -> !screen.shows("Terme del Colle"), 5000);
        assertFalse(screen.shows("Terme del Colle"));
        assertTrue(screen.shows("Oasi Zen Spa"));
        assertEquals("canceled", booking(token(), "seed-soon-1").getAsJsonArray("appointments").get(0).getAsJsonObject().get("state").getAsString());
        VenueTest.scrollTo(screen, "Past");
        assertTrue(screen.shows("Barberia dei Navigli"));
    }

    @Test
    public void aPastBookingIsRatedAndReviewedAndAReviewIsChanged() throws Exception {
        Screen screen = bookings();
        VenueTest.scrollTo(screen, "review_body");
        screen.tap("review_star_4");
        screen.settle(500);
        screen.type("review_body", "Ottimo taglio, gentilissimi");
        screen.tap("Confirm");
        assertTrue(screen.showsSoon("Ottimo taglio, gentilissimi"));
        JsonObject reviewed = booking(token(), "seed-past-2");
        assertEquals(4, reviewed.getAsJsonArray("appointments").get(0).getAsJsonObject().get("rating").getAsInt());
        assertEquals("Ottimo taglio, gentilissimi", reviewed.getAsJsonObject("review").get("body").getAsString());

        VenueTest.scrollTo(screen, "Taglio perfetto, Anna ci torna!");
        tapInCard(screen, "Taglio perfetto, Anna ci torna!", R.id.row_account_appointment_review_title_modify_button);
        assertTrue(screen.showsSoon("Confirm"));
        screen.tap("review_star_3");
        screen.settle(500);
        screen.type("review_body", "Buono, ma c'era attesa");
        screen.tap("Confirm");
        assertTrue(screen.showsSoon("Buono, ma c'era attesa"));
        JsonObject changed = booking(token(), "seed-past-1");
        assertEquals(3, changed.getAsJsonArray("appointments").get(0).getAsJsonObject().get("rating").getAsInt());
        assertEquals("Buono, ma c'era attesa", changed.getAsJsonObject("review").get("body").getAsString());
    }

    @Test
    public void rebookOpensTheBookingOfThePastVenue() throws Exception {
        Screen screen = bookings();
        VenueTest.scrollTo(screen, "Barberia dei Navigli");
        tapInCard(screen, "Barberia dei Navigli", R.id.row_account_appointment_footer_rebook);
        screen.waitFor(() -> screen.destination() == R.id.bookingVenuePageFragment, 10000);
        assertTrue(screen.showsSoon("Barberia dei Navigli", "Taglio uomo 30 min"));
    }

    @Test
    public void aBookingMadeInTheAppIsAmongTheUpcomingAppointments() throws Exception {
        Screen booking = BookingTest.toSummary();
        booking.tap("Book");
        booking.tap("Cash at the venue");
        booking.tap("Continue");
        assertTrue(booking.showsSoon("Booking confirmed"));

        Screen screen = Screen.launchHome();
        screen.tap("toolbar_4");
        screen.waitFor(() -> screen.shows("Upcoming"), 5000);
        List<String> upcoming = new ArrayList<>();
        for (int k = 0; k < 8 && !screen.shows("Past"); k++) {
            upcoming.addAll(screen.texts());
            screen.scroll(null);
        }
        upcoming.addAll(screen.texts().subList(0, screen.texts().indexOf("Past")));
        assertTrue(upcoming.contains("Salone Aurora"));
    }

    @Test
    public void homeCardOpensDirectionsOrTheBookingInTheAccountTabOnce() throws Exception {
        Screen.login("test@example.com", "password1");
        Screen screen = Screen.launchHome();
        assertTrue(screen.showsSoon("from Terme del Colle"));
        screen.tap("row_home_appointment_card_map_button");
        assertTrue(screen.startedIntents().get(0).getDataString().startsWith("https://www.google.com/maps/dir/"));

        call("DELETE", "bookings/seed-soon-1.json", token(), null);
        Screen later = Screen.launchHome();
        assertTrue(later.showsSoon("from Oasi Zen Spa"));
        later.tap("from Oasi Zen Spa");
        later.waitFor(() -> later.destination() == R.id.appAccountFragment, 5000);
        assertTrue(later.showsSoon("Oasi Zen Spa"));
        assertFalse(later.shows("Terme del Colle"));
        assertTrue(UALAAuth.bookingTokenPush == null || UALAAuth.bookingTokenPush.isEmpty());
        later.tap("toolbar_1");
        later.settle(1000);
        assertEquals(R.id.homeFragment, later.destination());
    }
}
