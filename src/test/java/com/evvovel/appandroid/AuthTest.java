/*
 * Sign-in and favourites tests under Robolectric. One StubServer serves the whole class, so any
 * state it keeps carries over between tests, while newProcess clears the app's singletons before
 * and after each test. emailGiven and logIn build the usual path up to and through the password
 * step. heart, toggle and favourite find a venue card's heart by climbing from the venue's name
 * and read or flip it. The SMS and recovery tests catch System.out, where the stub prints the
 * messages it would send.
 */
package com.evvovel.appandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvovel.auth.kb.UserSingleton;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/** Sign-in (log in, sign up, SMS code, recovery, Facebook) and the favourites tab. */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(8089);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Each test starts as a new process would: the login read from this test's (empty) storage,
     * no favourites known.
     */
    @Before
    @After
    public void newProcess() throws Exception {
        // The field names must match the two classes; a renamed field makes getDeclaredField throw
        // and every test fail.
        clear(UserSingleton.class, "ourInstance");
        clear(com.evvovel.auth.net.APIClientManager.class, "sInstance");
    }

    private static void clear(Class<?> type, String singleton) throws Exception {
        Field instance = type.getDeclaredField(singleton);
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static boolean loggedIn() {
        return UserSingleton.getInstance(RuntimeEnvironment.getApplication()).isLoggedIn();
    }

    /** Home, the favourites tab, its login panel, then the email given. */
    private static Screen emailGiven(String email) {
        Screen screen = Screen.launchHome();
        // toolbar_2 is the favourites tab; the assert makes sure its login panel came up.
        screen.tap("toolbar_2");
        assertTrue(screen.tap("Log in"));
        screen.tap("row_login_signup_email_container");
        // Fields are found by their hint, here the email field's.
        screen.type("name@example.com", email);
        screen.tap("Continue");
        // The settle lets the email check begin; callers still wait for the step they expect.
        screen.settle(500);
        return screen;
    }

    private static void logIn(Screen screen, String password) {
        screen.waitFor(() -> screen.shows("Welcome back"), 5000);
        screen.type("password", password);
        screen.tap("Continue");
        screen.settle(500);
    }

    @Test
    public void logInFromTheFavouritesTabKeepsTheLoginAcrossARestart() throws Exception {
        Screen screen = emailGiven("test@example.com");
        logIn(screen, "password1");
        screen.waitFor(() -> screen.shows("Salone Aurora"), 5000);
        assertEquals(R.id.favoriteFragment, screen.destination());
        // scrollTo reports whether the venue turned up within five scrolls.
        assertTrue(scrollTo(screen, "Oasi Zen Spa"));

        // Clearing the singletons mid-test stands for a restart; the relaunch must still be logged
        // in.
        newProcess();
        Screen again = Screen.launchHome();
        again.tap("toolbar_2");
        again.waitFor(() -> again.shows("Salone Aurora"), 5000);
        assertTrue(again.shows("Your favourites"));
    }

    @Test
    public void aWrongPasswordShowsTheServersAnswerAndDoesNotLogIn() {
        Screen screen = emailGiven("test@example.com");
        logIn(screen, "password2");
        screen.waitFor(() -> screen.shows("Email o password non corretti"), 5000);
        assertTrue(screen.shows("Email o password non corretti"));
        assertTrue(screen.shows("Welcome back"));
        // The error screen keeps the password step and nothing is stored as logged in.
        assertFalse(loggedIn());
    }

    @Test
    public void signUpWithAPhoneLogsInWithTheSmsCode() {
        Screen screen = emailGiven("giulia@example.com");
        screen.waitFor(() -> screen.shows("Create your account"), 5000);
        // The empty name fields are found by their hints "Anna" and "Rossi".
        screen.type("Anna", "Giulia");
        screen.type("Rossi", "Bianchi");
        scrollTo(screen, "row_phone_edit_editable");
        screen.type("row_phone_edit_editable", "3339998877");
        scrollTo(screen, "password");
        screen.type("password", "secret12");
        scrollTo(screen, "Continue");
        screen.tap("I accept the terms of service and the privacy policy");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Output goes to a buffer while the code is sent, and finally restores the console even if
        // the wait fails.
        System.setOut(new PrintStream(out, true));
        try {
            screen.tap("Continue");
            screen.waitFor(() -> screen.shows("Enter the code"), 5000);
        } finally {
            System.setOut(console);
        }
        // The typed 3339998877 shows up with the +39 prefix; the code is the last five-digit group
        // after a space on that line.
        Matcher sms = Pattern.compile("\\[SMS to \\+393339998877\\] .* (\\d{5})").matcher(out.toString());
        assertTrue(out.toString(), sms.find());
        assertTrue(screen.shows("+393339998877"));
        assertFalse(loggedIn());

        // Typing the code is enough; no button is tapped before the favourites tab opens.
        screen.type("row_sms_code_edittext", sms.group(1));
        screen.waitFor(() -> screen.shows("No favourites yet"), 5000);
        assertEquals(R.id.favoriteFragment, screen.destination());
        assertTrue(loggedIn());
    }

    @Test
    public void registrationErrorsShowUnderTheirFields() {
        Screen screen = emailGiven("nuovo@example.com");
        screen.waitFor(() -> screen.shows("Create your account"), 5000);
        screen.type("name@example.com", "test@example.com");
        scrollTo(screen, "password");
        screen.type("password", "secret12");
        scrollTo(screen, "Continue");
        screen.tap("Continue");
        screen.waitFor(() -> screen.shows("Accept the terms of service to go on"), 2000);
        // Without the terms accepted the form stops locally, before any server answer.
        assertTrue(screen.shows("Accept the terms of service to go on"));

        screen.tap("I accept the terms of service and the privacy policy");
        screen.tap("Continue");
        screen.waitFor(() -> screen.shows("è già in uso"), 5000);
        List<String> texts = screen.texts();
        // Each field's error follows the field's own text in screen order; the empty first-name
        // field appears in the texts as "[Anna]".
        assertEquals("è già in uso", texts.get(texts.indexOf("test@example.com") + 1));
        assertEquals("non può essere lasciato in bianco", texts.get(texts.indexOf("[Anna]") + 1));
        assertFalse(loggedIn());
    }

    @Test
    public void passwordRecoverySendsTheEmailAndConfirms() {
        Screen screen = emailGiven("test@example.com");
        screen.waitFor(() -> screen.shows("Welcome back"), 5000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            screen.tap("Forgot your password?");
            screen.waitFor(() -> screen.shows("Check your email to reset your password."), 5000);
        } finally {
            System.setOut(console);
        }
        assertTrue(screen.shows("Check your email to reset your password."));
        // The recovery email is proven by the stub's printed line, not by anything on screen.
        assertTrue(out.toString(), out.toString().contains("[EMAIL to test@example.com] Reimposta la password"));
    }

    @Test
    public void facebookLoginShowsItsErrorPath() {
        Screen screen = Screen.launchHome();
        screen.tap("toolbar_2");
        screen.tap("Log in");
        screen.tap("row_login_signup_facebook_container");
        screen.waitFor(() -> screen.shows("Facebook login is not available right now"), 5000);
        assertTrue(screen.shows("Facebook login is not available right now"));
        // The Facebook path ends on its error message without logging in.
        assertFalse(loggedIn());
    }

    @Test
    public void withNoFavouritesTheFavouritesTabShowsTheVenuesSeen() throws Exception {
        Screen.login("marco@example.com", "password1");
        Screen screen = VenueTest.openVenue("Salone Aurora");
        // This account gets the profiling popup first when opening a venue; Accept leads on to the
        // venue page.
        screen.waitFor(() -> screen.destination() == R.id.profilationPopupStep1Fragment, 10000);
        screen.tap("Accept");
        screen.waitFor(() -> screen.destination() == R.id.bookingVenuePageFragment, 5000);
        screen.activity.onBackPressed();
        screen.settle(500);
        screen.tap("toolbar_2");
        // With no favourites the tab falls back to the venues seen, which now include the one just
        // opened.
        assertTrue(screen.showsSoon("Venues you have seen", "Salone Aurora"));
    }

    /**
     * Logged out, the heart opens sign-in and the login comes back to the listing, whose hearts
     * then show the account's favourites; a venue toggled on a card is in the favourites tab, and
     * toggled off there it leaves it.
     */
    @Test
    public void aHeartOnAListingCardTogglesTheFavouritesList() {
        Screen screen = Screen.launchHome();
        screen.tap("Capelli");
        // The category tap opens a dialog whose views lie outside the activity's tree, so "Milano"
        // is searched in the dialog's decor view.
        View milano = textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Milano");
        while (!milano.isClickable()) milano = (View) milano.getParent();
        milano.performClick();
        screen.waitFor(() -> screen.destination() == R.id.listingFragment && screen.shows("Salone Aurora"), 10000);
        assertFalse(favourite(screen, "Salone Aurora", "row_venue_listing"));

        // Logged out, the heart leads to sign-in instead of saving a favourite.
        toggle(screen, "Salone Aurora", "row_venue_listing");
        screen.tap("row_login_signup_email_container");
        screen.type("name@example.com", "test@example.com");
        screen.tap("Continue");
        logIn(screen, "password1");
        // After the login the listing comes back with its hearts drawn from the account's
        // favourites.
        screen.waitFor(() -> favourite(screen, "Salone Aurora", "row_venue_listing"), 5000);
        assertEquals(R.id.listingFragment, screen.destination());

        toggle(screen, "Salone Aurora", "row_venue_listing");
        screen.waitFor(() -> !favourite(screen, "Salone Aurora", "row_venue_listing"), 5000);
        // Off and then on again, so the venue ends as a favourite for the tab check below.
        toggle(screen, "Salone Aurora", "row_venue_listing");
        screen.waitFor(() -> favourite(screen, "Salone Aurora", "row_venue_listing"), 5000);
        screen.tap("toolbar_2");
        screen.waitFor(() -> screen.shows("Oasi Zen Spa"), 5000);
        assertTrue(scrollTo(screen, "Salone Aurora"));

        toggle(screen, "Salone Aurora", "row_venue_favorite");
        screen.waitFor(() -> !favourite(screen, "Salone Aurora", "row_venue_favorite"), 5000);
        screen.tap("toolbar_1");
        // Leaving and reopening the tab reloads it, so the venue must be gone from the loaded
        // list.
        screen.tap("toolbar_2");
        screen.waitFor(() -> screen.shows("Oasi Zen Spa"), 5000);
        assertFalse(scrollTo(screen, "Salone Aurora"));
    }

    /** The heart on the card (row) that shows the venue's name. */
    private static View heart(Screen screen, String venue, String row) {
        // The heart's id is built from the row's name prefix, so one helper serves both listing
        // and favourites cards.
        int id = screen.activity.getResources().getIdentifier(row + "_favorite_container", "id", screen.activity.getPackageName());
        View v = screen.find(venue);
        while (v != null && v.findViewById(id) == null) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v == null ? null : v.findViewById(id);
    }

    private static void toggle(Screen screen, String venue, String row) {
        heart(screen, venue, row).performClick();
        screen.settle(300);
    }

    private static boolean favourite(Screen screen, String venue, String row) {
        int id = screen.activity.getResources().getIdentifier(row + "_favorite_fill_icon", "id", screen.activity.getPackageName());
        View heart = heart(screen, venue, row);
        // A missing card counts as not a favourite; the filled icon being visible means it is one.
        return heart != null && heart.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Scrolls the list down until what shows (a text, hint or id name). */
    private static boolean scrollTo(Screen screen, String what) {
        // At most five scrolls of the view named "list", then one last look.
        for (int i = 0; i < 5 && screen.find(what) == null; i++) screen.scroll("list");
        return screen.find(what) != null;
    }

    private static View textView(View v, String text) {
        // Depth-first in child order, matching the whole text exactly; the first match wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = textView(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
