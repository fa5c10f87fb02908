// Stand-in for the app's booking server, Firebase part: the two Firebase services the app's SDK
// calls, reached as on a device through their host names (mapped to this machine) over TLS:
// installations (an id and an auth token for this installation) and Remote Config's fetch, which
// answers the "remote_config" entries of the data (an object value is sent as its JSON text).
package stubserver;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.randomHex;
import static stubserver.StubServer.s;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class Firebase {
    private static final String EXPIRES_IN = "604800s";

    private Firebase() {
    }

    static void register(StubServer s) {
        s.on("POST", "/v1/projects/([^/]+)/installations", r -> installation(r));
        s.on("POST", "/v1/projects/([^/]+)/installations/([^/]+)/authTokens:generate",
                r -> ok(obj("token", randomHex(16), "expiresIn", EXPIRES_IN)));
        s.on("POST", "/v1/projects/([^/]+)/namespaces/([^/]+):fetch", r -> fetch(s));
    }

    /** A new installation keeps the id the SDK made for itself. */
    private static Reply installation(Req r) {
        String fid = s(r.body, "fid");
        return ok(obj("name", "projects/" + r.p(1) + "/installations/" + fid, "fid", fid,
                "refreshToken", randomHex(16), "authToken", obj("token", randomHex(16), "expiresIn", EXPIRES_IN)));
    }

    private static Reply fetch(StubServer s) {
        JsonObject entries = new JsonObject();
        for (Map.Entry<String, JsonElement> e : s.data.getAsJsonObject("remote_config").entrySet()) {
            entries.addProperty(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        return ok(obj("entries", entries, "state", "UPDATE"));
    }
}
