package com.evvovel.appandroid;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.evvovel.auth.kb.UserSingleton;

import java.io.BufferedReader;

import stubserver.StubServer;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The README's start command: the device's screen. Launches WelcomeActivity as the launcher does,
 * shows the screen (texts printed, PNG written to target/screens) and follows commands from
 * standard input, one a line: tap X | type X TEXT | scroll [X] | back | wait [ms] | show |
 * grant | location LAT LNG | link URL | notification URL|BOOKING_TOKEN | server stop|start | restart [clean] | quit.
 * X is a text, a hint or a view id name. -Dlink=URL or -Dnotification=URL|BOOKING_TOKEN: the app
 * starts from that link or notification tap. The booking server's replacement runs beside it on this machine
 * (-Dfirebase=off: without answering Firebase's hosts).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Screen.NearestAreaGeocoder.class)
public class AppDriver {
    private int shots;

    @Test
    public void run() throws Exception {
        StubServer server = "off".equals(System.getProperty("server")) ? null : serve();
        Intent first = System.getProperty("link") != null ? Screen.link(System.getProperty("link"))
                : System.getProperty("notification") != null ? Screen.notification(System.getProperty("notification")) : null;
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class, first).setup();
        WelcomeActivity activity = controller.get();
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
                case "type": { // X is the longest run of leading words that names a field
                    String[] a = arg.split("\\s+");
                    int k = a.length - 1;
                    while (k > 1 && !(screen.find(String.join(" ", Arrays.copyOf(a, k))) instanceof EditText)) k--;
                    ok = screen.type(String.join(" ", Arrays.copyOf(a, Math.max(k, 1))), String.join(" ", Arrays.copyOfRange(a, Math.max(k, 1), a.length))); break;
                }
                case "scroll": ok = screen.scroll(arg); break;
                case "back": activity.getOnBackPressedDispatcher().onBackPressed(); screen.settle(300); break;
                case "wait": screen.settle(arg == null ? 2000 : Long.parseLong(arg)); break;
                case "show": show(screen); break;
                case "grant": screen.grantLocation(); break;
                case "location": {
                    String[] a = arg.split("\\s+");
                    screen.location(Double.parseDouble(a[0]), Double.parseDouble(a[1]));
                    break;
                }
                case "link": screen.deliver(Screen.link(arg)); break;
                case "notification": screen.deliver(Screen.notification(arg)); break;
                case "restart": { // the app closed and started again; "clean": as after a new install
                    controller.pause().stop().destroy();
                    if ("clean".equals(arg)) {
                        File prefs = new File(activity.getApplicationInfo().dataDir, "shared_prefs");
                        for (String f : prefs.list() == null ? new String[0] : prefs.list())
                            activity.deleteSharedPreferences(f.replace(".xml", ""));
                    }
                    // a new process reads the login back from its preferences and knows no favourites yet
                    for (Field instance : new Field[]{UserSingleton.class.getDeclaredField("ourInstance"),
                            com.evvovel.auth.net.APIClientManager.class.getDeclaredField("sInstance")}) {
                        instance.setAccessible(true);
                        instance.set(null, null);
                    }
                    controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
                    activity = controller.get();
                    screen = new Screen(activity);
                    screen.settle(3000);
                    break;
                }
                case "server":
                    if (server != null) server.stop();
                    server = "start".equals(arg) ? serve() : null;
                    break;
                case "quit": return;
                case "": break;
                default: ok = false;
            }
            if (!ok) System.out.println("! could not: " + line.trim());
            for (Intent i : screen.startedIntents()) System.out.println("intent: " + i + " " + i.getExtras());
        }
    }

    /** The booking server's replacement, answering Firebase's hosts too unless -Dfirebase=off. */
    private static StubServer serve() throws Exception {
        StubServer server = StubServer.start(8089);
        return "off".equals(System.getProperty("firebase")) ? server : server.firebase();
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
