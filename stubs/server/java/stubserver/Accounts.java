// Stand-in for the app's booking server, accounts part: account lookup, sessions, registrations,
// phone and booking confirmations (the SMS code is printed to the server's output), password
// recovery, the profile, favourite venues, appointments, points, push players and feedback.
package stubserver;

import static stubserver.StubServer.a;
import static stubserver.StubServer.b;
import static stubserver.StubServer.blank;
import static stubserver.StubServer.created;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.has;
import static stubserver.StubServer.i;
import static stubserver.StubServer.noContent;
import static stubserver.StubServer.o;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.s;

import stubserver.StubServer.HttpError;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Iterator;

final class Accounts {
    static final int MIN_PASSWORD_LENGTH = 7;
    private static final String[] FLAGS = {"should_receive_email_notifications", "should_receive_sms_notifications",
            "should_receive_push_notifications", "should_receive_marketing_email_notifications",
            "should_receive_marketing_sms_notifications", "should_receive_marketing_push_notifications",
            "profilation_accepted", "profilation_requested"};
    private static final String BLANK = "non può essere lasciato in bianco";
    private static final String TAKEN = "è già in uso";

    private Accounts() {
    }

    static void register(StubServer s) {
        s.on("POST", "/api/v3/account_lookup\\.json", r -> lookup(s, r));
        s.on("POST", "/api/v3/sessions\\.json", r -> sessions(s, r));
        s.on("POST", "/api/v3/registrations\\.json", r -> registrations(s, r));
        s.on("POST", "/api/v3/confirmation_requests\\.json", r -> confirmationRequests(s, r));
        s.on("POST", "/api/v3/confirmations\\.json", r -> confirmations(s, r));
        s.on("POST", "/api/v2/passwords\\.json", r -> passwords(s, r));
        s.on("GET", "/api/v3/account/profile\\.json", r -> ok(profile(s.user(r))));
        s.on("PUT", "/api/v3/account/profile\\.json", r -> updateProfile(s, r));
        s.on("DELETE", "/api/v3/account/profile\\.json", r -> deleteProfile(s, r));
        s.on("GET", "/api/v3/account/favorite_venues\\.json", r -> favorites(s, r));
        s.on("POST", "/api/v3/account/favorite_venues\\.json", r -> addFavorite(s, r));
        s.on("DELETE", "/api/v3/account/favorite_venues/(\\d+)\\.json", r -> deleteFavorite(s, r));
        s.on("GET", "/api/v3/account/appointments\\.json", r -> ok(Booking.appointments(s, s.user(r))));
        s.on("GET", "/api/v3/account/points_transactions\\.json", r -> ok(Booking.points(s, s.user(r))));
        s.on("POST", "/api/v3/account/one_signal_players(?:\\.json)?", r -> oneSignalPlayers(s, r));
        s.on("POST", "/api/v3/feedbacks(?:\\.json)?", r -> feedbacks(s, r));
    }

    static JsonObject profile(JsonObject u) {
        JsonObject o = obj("id", i(u, "id"), "email", s(u, "email"), "first_name", s(u, "first_name"),
                "last_name", s(u, "last_name"), "phone", s(u, "phone"), "address", s(u, "address"));
        for (String flag : FLAGS) {
            o.addProperty(flag, b(u, flag));
        }
        o.addProperty("phone_confirmed", b(u, "phone_confirmed"));
        return o;
    }

    /** A new login: the issued token (the whole Authorization value) and the user. */
    static JsonObject session(StubServer s, JsonObject u) {
        return obj("auth_token", s.issueToken(u), "user", obj("id", i(u, "id"), "email", s(u, "email"),
                "first_name", s(u, "first_name"), "last_name", s(u, "last_name"), "phone", s(u, "phone")));
    }

    static JsonObject userByEmail(StubServer s, String email) {
        for (JsonObject u : s.users) {
            if (email != null && email.trim().equalsIgnoreCase(s(u, "email"))) {
                return u;
            }
        }
        return null;
    }

    /** The last ten digits of a phone number, so "+39 333 1234567" and "3331234567" are the same. */
    static String phoneKey(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    static JsonObject userByPhone(StubServer s, String phone) {
        for (JsonObject u : s.users) {
            if (!phoneKey(phone).isEmpty() && phoneKey(phone).equals(phoneKey(s(u, "phone")))) {
                return u;
            }
        }
        return null;
    }

    private static void addError(JsonObject errors, String field, String message) {
        if (!errors.has(field)) {
            errors.add(field, new JsonArray());
        }
        errors.getAsJsonArray(field).add(message);
    }

    private static HttpError invalid(JsonObject errors) {
        return new HttpError(422, obj("errors", errors));
    }

    /** Checks the identity fields present in the body (all of them when required) against other users. */
    private static void validate(StubServer s, JsonObject body, JsonObject self, boolean required, JsonObject errors) {
        for (String field : new String[]{"email", "first_name", "last_name"}) {
            if ((required || body.has(field)) && blank(s(body, field))) {
                addError(errors, field, BLANK);
            }
        }
        String email = s(body, "email");
        if (!blank(email)) {
            JsonObject other = userByEmail(s, email);
            if (!email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                addError(errors, "email", "non è valida");
            } else if (other != null && other != self) {
                addError(errors, "email", TAKEN);
            }
        }
        String phone = s(body, "phone");
        if (!blank(phone)) {
            JsonObject other = userByPhone(s, phone);
            if (!phone.matches("[+\\d][\\d ./-]{6,18}") || phoneKey(phone).length() < 8) {
                addError(errors, "phone", "non è valido");
            } else if (other != null && other != self) {
                addError(errors, "phone", TAKEN);
            }
        }
        if (required || body.has("password")) {
            String password = s(body, "password");
            if (blank(password)) {
                addError(errors, "password", BLANK);
            } else if (password.length() < MIN_PASSWORD_LENGTH) {
                addError(errors, "password", "è troppo corta (il minimo è " + MIN_PASSWORD_LENGTH + " caratteri)");
            }
        }
    }

    private static void copyFields(JsonObject from, JsonObject to) {
        for (String field : new String[]{"email", "first_name", "last_name", "phone", "address"}) {
            if (from.has(field)) {
                to.add(field, from.get(field).isJsonNull() ? from.get(field)
                        : new JsonPrimitive(from.get(field).getAsString().trim()));
            }
        }
        for (String flag : FLAGS) {
            if (has(from, flag)) {
                to.addProperty(flag, from.get(flag).getAsBoolean());
            }
        }
    }

    /** Shape guessed (the app reads no member): whether an account has that email. */
    private static Reply lookup(StubServer s, Req r) {
        String email = s(r.body, "email");
        if (blank(email)) {
            JsonObject errors = new JsonObject();
            addError(errors, "email", BLANK);
            throw invalid(errors);
        }
        return ok(obj("email", email.trim(), "exists", userByEmail(s, email) != null));
    }

    private static Reply sessions(StubServer s, Req r) {
        JsonObject user = o(r.body, "user");
        if (user != null && !blank(s(user, "facebook_token"))) {
            throw fail(401, "L'accesso con Facebook non è disponibile");
        }
        JsonObject u = user == null ? null : userByEmail(s, s(user, "email"));
        if (u == null || !s(u, "password").equals(s(user, "password"))) {
            throw fail(401, "Email o password non corretti");
        }
        return created(session(s, u));
    }

    private static Reply registrations(StubServer s, Req r) {
        JsonObject user = o(r.body, "user") == null ? new JsonObject() : o(r.body, "user");
        if (!blank(s(user, "facebook_token"))) {
            throw fail(401, "La registrazione con Facebook non è disponibile");
        }
        JsonObject errors = new JsonObject();
        validate(s, user, null, true, errors);
        if (errors.size() > 0) {
            throw invalid(errors);
        }
        JsonObject u = obj("id", s.nextId(), "password", s(user, "password"), "phone_confirmed", false,
                "profilation_requested", has(user, "profilation_accepted"), "favorite_venue_ids", new JsonArray());
        copyFields(user, u);
        s.users.add(u);
        System.out.println("[EMAIL to " + s(u, "email") + "] Benvenuta/o " + s(u, "first_name") + ", il tuo account è pronto.");
        return created(session(s, u));
    }

    /** {phone}: makes a 5-digit code and prints it (the SMS); {email, appointments_confirmation_token}: prints the e-mail. */
    private static Reply confirmationRequests(StubServer s, Req r) {
        String phone = s(r.body, "phone");
        if (!blank(phone)) {
            JsonObject u = userByPhone(s, phone);
            if (u == null) {
                throw fail(404, "Nessun account con questo numero di telefono");
            }
            int code = StubServer.randomCode();
            u.addProperty("sms_code", String.valueOf(code));
            System.out.println("[SMS to " + phone + "] Il tuo codice di conferma è " + code);
            return created(null);
        }
        String token = s(r.body, "appointments_confirmation_token");
        String email = s(r.body, "email");
        if (blank(token) || blank(email)) {
            throw fail(422, "Indica un telefono, oppure email e prenotazione");
        }
        for (JsonObject booking : s.bookings) {
            JsonObject u = s.userById(i(booking, "user_id"));
            if (token.equals(s(booking, "confirmation_token")) && u != null && email.trim().equalsIgnoreCase(s(u, "email"))) {
                System.out.println("[EMAIL to " + s(u, "email") + "] Conferma la prenotazione: " + s.host
                        + "/bookings/" + s(booking, "booking_token"));
                return created(null);
            }
        }
        throw fail(404, "Prenotazione non trovata");
    }

    private static Reply confirmations(StubServer s, Req r) {
        String code = s(r.body, "sms_confirmation_token");
        for (JsonObject u : s.users) {
            if (!blank(code) && code.trim().equals(s(u, "sms_code"))) {
                u.remove("sms_code");
                u.addProperty("phone_confirmed", true);
                return created(session(s, u));
            }
        }
        throw fail(422, "Codice non valido");
    }

    private static Reply passwords(StubServer s, Req r) {
        JsonObject user = o(r.body, "user");
        JsonObject u = user == null ? null : userByEmail(s, s(user, "email"));
        if (u == null) {
            throw fail(404, "Nessun account con questa email");
        }
        System.out.println("[EMAIL to " + s(u, "email") + "] Reimposta la password: " + s.host + "/passwords/"
                + StubServer.randomHex(12));
        return created(null);
    }

    /** The three shapes of the app's ProfileParameter, or only the flags being changed. */
    private static Reply updateProfile(StubServer s, Req r) {
        JsonObject u = s.user(r);
        JsonObject body = r.body;
        JsonObject errors = new JsonObject();
        if (body.has("password") || body.has("current_password")) {
            if (!s(u, "password").equals(s(body, "current_password"))) {
                addError(errors, "current_password", "non è corretta");
            }
            if (has(body, "password_confirmation") && !s(body, "password_confirmation").equals(s(body, "password"))) {
                addError(errors, "password", "non coincide con la conferma");
            }
        }
        validate(s, body, u, false, errors);
        if (errors.size() > 0) {
            throw invalid(errors);
        }
        if (has(body, "password")) {
            u.addProperty("password", s(body, "password"));
        }
        if (has(body, "phone") && !s(body, "phone").equals(s(u, "phone"))) {
            u.addProperty("phone_confirmed", false);
        }
        copyFields(body, u);
        return ok(profile(u));
    }

    private static Reply deleteProfile(StubServer s, Req r) {
        JsonObject u = s.user(r);
        s.users.remove(u);
        s.tokens.values().removeIf(id -> id.equals(i(u, "id")));
        s.bookings.removeIf(booking -> i(booking, "user_id").equals(i(u, "id")));
        return noContent();
    }

    private static Reply favorites(StubServer s, Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement id : a(s.user(r), "favorite_venue_ids")) {
            JsonObject venue = s.venues.get(id.getAsInt());
            if (venue != null) {
                out.add(Catalog.venueDetail(s, venue, true, true));
            }
        }
        return ok(out);
    }

    private static Reply addFavorite(StubServer s, Req r) {
        JsonObject u = s.user(r);
        Integer id = i(r.body, "venue_id");
        if (id == null || !s.venues.containsKey(id)) {
            throw fail(404, "Salone non trovato");
        }
        JsonArray ids = a(u, "favorite_venue_ids");
        if (!ids.contains(new JsonPrimitive(id))) {
            ids.add(id);
        }
        u.add("favorite_venue_ids", ids);
        return created(null);
    }

    private static Reply deleteFavorite(StubServer s, Req r) {
        JsonObject u = s.user(r);
        int id = Integer.parseInt(r.p(1));
        for (Iterator<JsonElement> it = a(u, "favorite_venue_ids").iterator(); it.hasNext(); ) {
            if (it.next().getAsInt() == id) {
                it.remove();
                return noContent();
            }
        }
        throw fail(404, "Il salone non è tra i preferiti");
    }

    private static Reply oneSignalPlayers(StubServer s, Req r) {
        JsonObject u = s.user(r);
        JsonObject player = o(r.body, "one_signal_player");
        if (player == null) {
            throw fail(422, "one_signal_player mancante");
        }
        if (blank(s(player, "player_id"))) {
            // A device without a push id yet (the app sends ""): nothing to register.
            return noContent();
        }
        JsonArray players = a(u, "one_signal_players");
        JsonPrimitive id = new JsonPrimitive(s(player, "player_id"));
        if (!players.contains(id)) {
            players.add(id);
        }
        u.add("one_signal_players", players);
        return created(null);
    }

    private static Reply feedbacks(StubServer s, Req r) {
        JsonObject u = s.user(r);
        JsonObject feedback = o(r.body, "feedback");
        if (feedback == null || blank(s(feedback, "body"))) {
            throw fail(422, "Il messaggio è vuoto");
        }
        System.out.println("[FEEDBACK from " + s(u, "email") + ", satisfied " + s(feedback, "satisfied") + ", app "
                + s(feedback, "app_version") + "] " + s(feedback, "body"));
        return created(null);
    }
}
