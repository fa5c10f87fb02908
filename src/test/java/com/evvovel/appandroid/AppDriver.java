package com.evvovel.appandroid;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.BufferedReader;

import stubserver.StubServer;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
 * The README's start command: the device's screen. Launches WelcomeActivity as the launcher does,
 * shows the screen (texts printed, PNG written to target/screens) and follows commands from
 * standard input, one a line: tap X | type X TEXT | scroll [X] | back | wait [ms] | show |
 * grant | location LAT LNG | server stop|start | quit. X is a text, a hint or a view id name.
 * The booking server's replacement runs beside it on this machine.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppDriver {
    private int shots;
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void run() throws Exception {
        StubServer server = "off".equals(System.getProperty("server")) ? null : StubServer.start(8089);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Screen screen = new Screen(activity);
        screen.settle(3000);
        show(screen);
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(FileDescriptor.in)));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 2);
            String arg = w.length > 1 ? w[1] : null;
            System.out.println("> " + line.trim());
            boolean ok = true;
            switch (w[0]) {
                case "tap": ok = screen.tap(arg); break;
                case "type": {
                    String[] a = arg.split("\\s+", 2);
                    ok = screen.type(a[0], a.length > 1 ? a[1] : ""); break;
                }
                case "scroll": ok = screen.scroll(arg); break;
                case "back": activity.getOnBackPressedDispatcher().onBackPressed(); screen.settle(300); break;
                case "wait": screen.settle(arg == null ? 2000 : Long.parseLong(arg)); break;
                case "show": show(screen); break;
                case "grant": {
                    shadowOf(activity.getApplication()).grantPermissions(
                            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                    // The permission dialog the app opened (if any) is answered "allow".
                    ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
                    if (asked != null && asked != answered) {
                        answered = asked;
                        int[] results = new int[asked.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
                        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
                    }
                    break;
                }
                case "location": {
                    String[] a = arg.split("\\s+");
                    Location l = new Location(LocationManager.GPS_PROVIDER);
                    l.setLatitude(Double.parseDouble(a[0]));
                    l.setLongitude(Double.parseDouble(a[1]));
                    l.setTime(System.currentTimeMillis());
                    shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
                    break;
                }
                case "server":
                    if (server != null) server.stop();
                    server = "start".equals(arg) ? StubServer.start(8089) : null;
                    break;
                case "quit": return;
                case "": break;
                default: ok = false;
            }
            if (!ok) System.out.println("! could not: " + line.trim());
            for (Intent i : screen.startedIntents()) System.out.println("intent: " + i + " " + i.getExtras());
        }
    }

    private void show(Screen screen) throws Exception {
        screen.settle(500);
        System.out.println("--- screen " + (++shots));
        for (String t : screen.texts()) System.out.println("  " + t);
        File dir = new File("target/screens");
        dir.mkdirs();
        String path = new File(dir, "screen-" + shots + ".png").getPath();
        screen.png(path);
        System.out.println("--- " + path);
    }
}
