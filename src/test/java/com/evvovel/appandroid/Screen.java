package com.evvovel.appandroid;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.evvovel.appandroid.kb.SysKb;
import com.evvovel.appandroid.service.FetchAddressIntentService;
import com.evvovel.auth.kb.UserSingleton;
import com.evvovel.auth.net.model.SessionsResult;
import com.evvovel.common.net.NetKb;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** Reads and works the screen of a running activity, as a finger and an eye would. */
public class Screen {
    final Activity activity;

    public Screen(Activity activity) {
        this.activity = activity;
    }

    /** Starts the app as the launcher does and lets it load. */
    public static Screen launch() {
        return launch(null);
    }

    /** Starts the app as the system does for an intent (a link, a notification's tap) and lets it load. */
    public static Screen launch(Intent intent) {
        Screen screen = new Screen(Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get());
        screen.settle(500);
        return screen;
    }

    /** The intent a link opens (app://app.example/... or a web link). */
    public static Intent link(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /** The intent a tapped push notification opens: it carries a link (a URL) or else a booking token. */
    public static Intent notification(String linkOrBookingToken) {
        return new Intent().putExtra(linkOrBookingToken.contains("://") ? WelcomeActivity.EXTRA_LAUNCH_URL
                : WelcomeActivity.EXTRA_BOOKING_TOKEN, linkOrBookingToken);
    }

    /** The system hands an intent to the running app (its activity is single in its task). */
    public void deliver(Intent intent) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, intent);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        settle(300);
    }

    /** Starts the app as on any start after the first one (onboarding already seen), on Home. */
    public static Screen launchHome() {
        SysKb.setFirstLaunch(RuntimeEnvironment.getApplication());
        Screen screen = launch();
        screen.waitFor(() -> screen.destination() == R.id.homeFragment, 10000);
        return screen;
    }

    /**
     * Logs in as the login screen does: the server's sessions.json answer (token and user) is kept
     * by UserSingleton. The app must have started once (NetKb is set up by the Application).
     */
    public static void login(String email, String password) throws IOException {
        String body = "{\"user\":{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}}";
        Request request = new Request.Builder().url(NetKb.CONFIG.HOST() + "/api/v3/sessions.json")
                .post(RequestBody.create(MediaType.get("application/json"), body)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            SessionsResult login = new Gson().fromJson(response.body().charStream(), SessionsResult.class);
            UserSingleton.getInstance(RuntimeEnvironment.getApplication()).setLastLogin(login);
        }
    }

    public int destination() {
        return Navigation.findNavController(activity, R.id.my_nav_host_fragment).getCurrentDestination().getId();
    }

    public boolean shows(String text) {
        return texts().contains(text);
    }

    /** Waits (10 s at most) until all the texts show. */
    public boolean showsSoon(String... texts) {
        waitFor(() -> Arrays.stream(texts).allMatch(this::shows), 10000);
        return Arrays.stream(texts).allMatch(this::shows);
    }

    /** Runs the main looper, letting background work (network) post back, for at most ms. */
    public void waitFor(BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try { Thread.sleep(50); } catch (InterruptedException e) { return; }
        } while (System.currentTimeMillis() < end);
    }

    public void settle(long ms) {
        waitFor(() -> false, ms);
    }

    /** The window on top: the last dialog (a bottom sheet) still showing, else the activity's. */
    View root() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int k = dialogs.size() - 1; k >= 0; k--)
            if (dialogs.get(k).isShowing()) return dialogs.get(k).getWindow().getDecorView();
        return activity.getWindow().getDecorView();
    }

    /** The texts of the visible views, in drawing order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(root(), out);
        return out;
    }

    private void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0 && v instanceof EditText && ((EditText) v).getHint() != null)
                t = "[" + ((EditText) v).getHint() + "]";
            if (t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** A visible view whose text (or its first line), hint or id name equals what (the last one drawn wins ties). */
    public View find(String what) {
        List<View> found = new ArrayList<>();
        search(root(), what, found);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    private void search(View v, String what, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 ? idName(v.getId()) : null;
        if (what.equals(id)) found.add(v);
        else if (v instanceof TextView && (what.equalsIgnoreCase(((TextView) v).getText().toString())
                || ((TextView) v).getText().toString().toLowerCase().startsWith(what.toLowerCase() + "\n")
                || (((TextView) v).getHint() != null && what.equalsIgnoreCase(((TextView) v).getHint().toString()))))
            found.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) search(((ViewGroup) v).getChildAt(i), what, found);
    }

    private String idName(int id) {
        try {
            return activity.getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return null;
        }
    }

    /** Taps the view, or the nearest clickable parent of it. */
    public boolean tap(String what) {
        View v = find(what);
        while (v != null && !v.isClickable() && v.getParent() instanceof View) v = switchOf(v.getParent()) != null ? switchOf(v.getParent()) : (View) v.getParent();
        if (v == null) return false;
        v.performClick();
        settle(300);
        return true;
    }

    /** The switch in a row: tapping the row's label means tapping it. */
    private static View switchOf(Object row) {
        if (row instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++)
                if (((ViewGroup) row).getChildAt(i) instanceof CompoundButton) return ((ViewGroup) row).getChildAt(i);
        return null;
    }

    public boolean type(String what, String text) {
        View v = find(what);
        if (!(v instanceof EditText)) return false;
        v.requestFocus();
        ((EditText) v).setText(text);
        settle(300);
        return true;
    }

    /** Scrolls a list down by a screen; a sideways list or another view (a map) is swiped by a finger. */
    public boolean scroll(String what) {
        View v = what == null ? null : find(what);
        if (v == null) v = firstList(root());
        if (v == null) return false;
        if (v instanceof RecyclerView && !v.canScrollHorizontally(1)) v.scrollBy(0, v.getHeight());
        else if (v instanceof RecyclerView) swipe(v, -v.getWidth() * 0.6f, 0);
        else swipe(v, 0, -v.getHeight() * 0.3f);
        settle(300);
        return true;
    }

    /** A finger put down in the middle of the view, moved by (dx, dy) in 100 ms and lifted. */
    private static void swipe(View v, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    private View firstList(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof RecyclerView) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = firstList(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        return null;
    }

    private ShadowActivity.PermissionsRequest answered;

    /**
     * The user allows the location in the system's dialog: the app pauses under the dialog, gets
     * the permission and the answer to its pending request (if any, once), and resumes.
     */
    public void grantLocation() {
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        shadowOf(activity.getApplication()).grantPermissions(location);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (asked != null && asked != answered) {
            answered = asked;
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        }
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        settle(300);
    }

    /** The device's position changes (a GPS fix). */
    public void location(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        settle(300);
        // the system runs the services the app starts (the fix's locality lookup)
        for (Intent i; (i = shadowOf(activity.getApplication()).getNextStartedService()) != null; )
            if (FetchAddressIntentService.class.getName().equals(i.getComponent().getClassName()))
                Robolectric.buildIntentService(FetchAddressIntentService.class, i).create().startCommand(0, 1);
        settle(300);
    }

    /**
     * The device's geocoder (@Config(shadows = Screen.NearestAreaGeocoder.class)): a location's
     * address is in the locality of the nearest area of the server replacement's data.
     */
    @Implements(Geocoder.class)
    public static class NearestAreaGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            JsonObject nearest = null;
            double best = Double.MAX_VALUE;
            for (JsonElement e : JsonParser.parseReader(new InputStreamReader(Screen.class.getResourceAsStream("/stubserver/data.json")))
                    .getAsJsonObject().getAsJsonArray("areas")) {
                JsonObject area = e.getAsJsonObject();
                double dLat = area.get("latitude").getAsDouble() - latitude, dLng = area.get("longitude").getAsDouble() - longitude;
                if (dLat * dLat + dLng * dLng < best) {
                    best = dLat * dLat + dLng * dLng;
                    nearest = area;
                }
            }
            Address address = new Address(Locale.getDefault());
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setLocality(nearest.get("name").getAsString());
            return Collections.singletonList(address);
        }
    }

    /** Intents the app started since the last call (web links, shares, directions, dials). */
    public List<Intent> startedIntents() {
        List<Intent> out = new ArrayList<>();
        ShadowApplication app = shadowOf(activity.getApplication());
        for (Intent i; (i = app.getNextStartedActivity()) != null; ) out.add(i);
        return out;
    }

    public void png(String path) throws Exception {
        View r = root();
        Bitmap b = Bitmap.createBitmap(Math.max(1, r.getWidth()), Math.max(1, r.getHeight()), Bitmap.Config.ARGB_8888);
        // Fresco starts an image's fade-in at its first drawing: draw, let the fade run, draw again.
        r.draw(new Canvas(b));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        r.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
