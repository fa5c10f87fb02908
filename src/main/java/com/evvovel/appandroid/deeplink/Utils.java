/*
 * Looks up a treatment record by its label slug across three bundled JSON asset lists, tried in a
 * fixed order. Each method reads its asset whole, parses it with Gson into AppLinkTreatment
 * objects and returns the first entry whose slug matches the label, ignoring case. When nothing
 * matches, each method hands the same context and label to the next one, and the last method
 * returns null.
 */
package com.evvovel.appandroid.deeplink;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvovel.appandroid.deeplink.model.AppLinkTreatment;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;

public class Utils {

    /**
     * Starts the lookup chain. Both sides are lowercased before comparing, so a label of
     * "Manicure" matches a slug of "manicure". If reading the asset throws, json stays null and
     * the search moves straight on to the next asset.
     */
    public static AppLinkTreatment findTreatmentLabel(Context context, String label) {
        String json = null;

        try {
            InputStream is = context.getAssets().open("applink/treatment_uala.json");
            // The buffer is sized from available() and filled by a single read, then the whole
            // content is decoded as UTF-8.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        if (json != null) {
            // The anonymous TypeToken subclass keeps the generic List<AppLinkTreatment> type at
            // runtime, so Gson builds AppLinkTreatment elements rather than generic maps.
            Type listType = new TypeToken<List<AppLinkTreatment>>(){}.getType();
            List<AppLinkTreatment> list = (new Gson()).fromJson(json, listType);

            for (AppLinkTreatment appLinkTreatment : list) {

                if (appLinkTreatment.getLabelSlug().toLowerCase().equals(label.toLowerCase())) {
                    return appLinkTreatment;
                }

            }
        }

        // With no match here, the search continues in the second asset.
        return findTreatmentLabelEs(context, label);
    }

    /**
     * Second link of the chain. It repeats the same steps on its own asset, and calling it
     * directly skips the first asset.
     */
    public static AppLinkTreatment findTreatmentLabelEs(Context context, String label) {
        String json = null;

        try {
            InputStream is = context.getAssets().open("applink/treatment_bucmi.json");
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        if (json != null) {
            Type listType = new TypeToken<List<AppLinkTreatment>>(){}.getType();
            List<AppLinkTreatment> list = (new Gson()).fromJson(json, listType);

            for (AppLinkTreatment appLinkTreatment : list) {

                if (appLinkTreatment.getLabelSlug().toLowerCase().equals(label.toLowerCase())) {
                    return appLinkTreatment;
                }

            }
        }

        // With no match here, the search continues in the third asset.
        return findTreatmentLabelEl(context, label);
    }

    /**
     * Last link of the chain. It returns null when the label matches nothing, so a caller of
     * findTreatmentLabel gets null for an unknown label.
     */
    public static AppLinkTreatment findTreatmentLabelEl(Context context, String label) {
        String json = null;

        try {
            InputStream is = context.getAssets().open("applink/treatment_funk.json");
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        if (json != null) {
            Type listType = new TypeToken<List<AppLinkTreatment>>(){}.getType();
            List<AppLinkTreatment> list = (new Gson()).fromJson(json, listType);

            for (AppLinkTreatment appLinkTreatment : list) {

                if (appLinkTreatment.getLabelSlug().toLowerCase().equals(label.toLowerCase())) {
                    return appLinkTreatment;
                }

            }
        }

        return null;
    }

}
