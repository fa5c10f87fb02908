// Stand-in for the unserved library Places SDK: asks the local server for predictions.
//
// Endpoint (served on the loopback by the project's server replacement):
//   GET http://127.0.0.1:8089/places/autocomplete?query=<text>[&countries=IT,ES,...]
//       [&origin=<lat>,<lng>][&sessiontoken=<token>]
// Reply 200, application/json:
//   {"predictions": [{"place_id": "...", "primary_text": "Milano", "secondary_text": "MI, Italia",
//                     "types": ["locality", "political"]}, ...]}
// Types are place type names in lower case; names without a Place.Type constant are left out.
// A failed call or a non-200 reply fails the task with an ApiException (NETWORK_ERROR).
package com.google.android.libraries.places.api.net;

import android.text.TextUtils;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class PlacesClient {
    private static final String AUTOCOMPLETE_URL = "http://127.0.0.1:8089/places/autocomplete";

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        TaskCompletionSource<FindAutocompletePredictionsResponse> source = new TaskCompletionSource<>();
        // Each call starts its own daemon thread for the blocking request, whereas the Places SDK
        // sends the request to Google's Places service; the task is completed from that thread,
        // either with the parsed list or with the failure.
        Thread thread = new Thread(() -> {
            try {
                source.setResult(new FindAutocompletePredictionsResponse(fetch(request)));
            } catch (Exception e) {
                source.setException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, e.toString())));
            }
        });
        thread.setDaemon(true);
        thread.start();
        return source.getTask();
    }

    private static List<AutocompletePrediction> fetch(FindAutocompletePredictionsRequest request) throws Exception {
        StringBuilder url = new StringBuilder(AUTOCOMPLETE_URL).append("?query=").append(URLEncoder.encode(request.query, "UTF-8"));
        if (request.countries.length > 0) {
            url.append("&countries=").append(TextUtils.join(",", request.countries));
        }
        if (request.origin != null) {
            url.append("&origin=").append(request.origin.latitude).append(',').append(request.origin.longitude);
        }
        if (request.sessionToken != null) {
            url.append("&sessiontoken=").append(request.sessionToken);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        StringBuilder body = new StringBuilder();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    body.append(line);
                }
            }
        } finally {
            connection.disconnect();
        }
        JSONArray items = new JSONObject(body.toString()).getJSONArray("predictions");
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            List<Place.Type> types = new ArrayList<>();
            JSONArray names = item.optJSONArray("types");
            for (int j = 0; names != null && j < names.length(); j++) {
                for (Place.Type type : Place.Type.values()) {
                    if (type.name().equalsIgnoreCase(names.getString(j))) {
                        types.add(type);
                    }
                }
            }
            predictions.add(new AutocompletePrediction(item.getString("place_id"), item.getString("primary_text"),
                    item.optString("secondary_text", ""), types));
        }
        return predictions;
    }
}
