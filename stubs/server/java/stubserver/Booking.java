// Stand-in for the app's booking server, booking part: availability, promotion codes, bookings
// (preview and real, prices and promotions computed, stored per account), appointments and points
// of an account, the ratings of its past appointments and the reviews of its past bookings,
// marketing promotions, and the online checkout with PayTPV and Braintree charges,
// which answer as a provider that took no payment.
package stubserver;

import static stubserver.StubServer.a;
import static stubserver.StubServer.b;
import static stubserver.StubServer.blank;
import static stubserver.StubServer.created;
import static stubserver.StubServer.d;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.has;
import static stubserver.StubServer.i;
import static stubserver.StubServer.iso;
import static stubserver.StubServer.noContent;
import static stubserver.StubServer.o;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.round2;
import static stubserver.StubServer.s;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Booking {
    private static final DateTimeFormatter HHMM = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter NO_TZ = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter ICS = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss");
    private static final int POINTS_FOR_PRIZE = 100;
    private static final int POINTS_PER_APPOINTMENT = 10;

    private Booking() {
    }

    /** One treatment of a booking: who, when, and its prices. */
    private static final class Line {
        JsonObject vt;
        JsonObject staff;
        LocalDateTime start;
        int minutes;
        boolean cherryPicked;
        double price;
        JsonObject venuePromotion;
        double venueDiscount;
        double codeDiscount;

        LocalDateTime end() {
            return start.plusMinutes(minutes);
        }
    }

    static void register(StubServer s) {
        s.on("POST", "/api/v3/venues/([^/]+)/availability_requests\\.json", r -> availability(s, r));
        s.on("POST", "/api/v3/venues/([^/]+)/promotion_usabilities\\.json", r -> promotionUsabilities(s, r));
        s.on("GET", "/api/v3/venues/([^/]+)/marketing_promotions\\.json", r -> marketingPromotions(s, r));
        s.on("POST", "/api/v3/super_bookings\\.json", r -> superBookings(s, r));
        s.on("DELETE", "/api/v3/bookings/([^/]+)\\.json", r -> deleteBooking(s, r));
        s.on("POST", "/api/v3/appointment_ratings\\.json", r -> rate(s, r, null));
        s.on("PUT", "/api/v3/appointment_ratings/(\\d+)\\.json", r -> rate(s, r, Integer.valueOf(r.p(1))));
        s.on("POST", "/api/v3/reviews\\.json", r -> review(s, r, null));
        s.on("PUT", "/api/v3/reviews/(\\d+)\\.json", r -> review(s, r, Integer.valueOf(r.p(1))));
        s.on("POST", "/api/v3/account/online_checkouts\\.json", r -> newCheckout(s, r));
        s.on("GET", "/api/v3/account/online_checkouts/([^/]+)\\.json", r -> ok(checkoutJson(s, checkoutOf(s, s.user(r), r.p(1)))));
        s.on("POST", "/api/v3/account/paytpv_charges\\.json", r -> charge(s, r, "paytpv"));
        s.on("POST", "/api/v3/account/braintree_charges\\.json", r -> charge(s, r, "braintree"));
    }

    // region planning and prices
    private static boolean staffFree(StubServer s, int staffId, LocalDateTime start, int minutes, List<Line> planned) {
        LocalDateTime end = start.plusMinutes(minutes);
        for (JsonObject booking : s.bookings) {
            if ("canceled".equals(s(booking, "state"))) {
                continue;
            }
            for (JsonElement e : a(booking, "appointments")) {
                JsonObject ap = e.getAsJsonObject();
                LocalDateTime apStart = LocalDateTime.of(LocalDate.parse(s(booking, "date")), LocalTime.parse(s(ap, "start")));
                if (i(ap, "staff_member_id") == staffId && apStart.isBefore(end) && apStart.plusMinutes(i(ap, "duration")).isAfter(start)) {
                    return false;
                }
            }
        }
        for (Line line : planned) {
            if (i(line.staff, "id") == staffId && line.start.isBefore(end) && line.end().isAfter(start)) {
                return false;
            }
        }
        return true;
    }

    /** The treatment at that time with the given staff member, or with the first free one; null if none can. */
    private static Line plan(StubServer s, JsonObject venue, JsonObject vt, Integer staffId, LocalDateTime start, List<Line> planned) {
        for (JsonElement e : a(vt, "staff")) {
            JsonObject entry = e.getAsJsonObject();
            int minutes = has(entry, "custom_duration") ? i(entry, "custom_duration") : i(vt, "duration");
            if ((staffId == null || staffId.equals(i(entry, "id")))
                    && Catalog.openFor(Catalog.dayOf(venue, start.toLocalDate()), start.toLocalTime(), minutes)
                    && staffFree(s, i(entry, "id"), start, minutes, planned)) {
                return line(vt, entry, start, minutes, staffId != null);
            }
        }
        return null;
    }

    private static Line line(JsonObject vt, JsonObject entry, LocalDateTime start, int minutes, boolean cherryPicked) {
        Line line = new Line();
        line.vt = vt;
        line.staff = entry;
        line.start = start;
        line.minutes = minutes;
        line.cherryPicked = cherryPicked;
        line.price = has(entry, "custom_price") ? d(entry, "custom_price") : d(vt, "price");
        line.venuePromotion = Catalog.bestPromotion(vt, line.price, start.toLocalDate());
        line.venueDiscount = line.venuePromotion == null ? 0 : round2(line.price - Catalog.discounted(line.price, line.venuePromotion));
        return line;
    }

    /** Applies a code's promotion after the venue's: a percentage of each line, or an amount spread over the lines. */
    private static void applyCode(List<Line> lines, JsonObject promotion) {
        double left = "percent".equals(s(promotion, "discount_type")) ? 0 : i(promotion, "discount_absolute_amount_cents") / 100.0;
        for (Line line : lines) {
            double due = line.price - line.venueDiscount;
            if ("percent".equals(s(promotion, "discount_type"))) {
                line.codeDiscount = round2(due * d(promotion, "discount_percent_amount"));
            } else {
                line.codeDiscount = round2(Math.min(left, due));
                left -= line.codeDiscount;
            }
        }
    }

    static LocalDateTime slotTime(JsonObject slot) {
        if (has(slot, "time")) {
            try {
                return OffsetDateTime.parse(s(slot, "time")).atZoneSameInstant(StubServer.ZONE).toLocalDateTime();
            } catch (DateTimeParseException e) {
                return LocalDateTime.parse(s(slot, "time").substring(0, 19));
            }
        }
        if (has(slot, "time_no_tz")) {
            return LocalDateTime.parse(s(slot, "time_no_tz").substring(0, 19));
        }
        throw fail(422, "Orario mancante");
    }

    /** The code with that promotion id or text, if it can be used at that venue on those days. */
    private static JsonObject usableCode(StubServer s, String text, Integer promotionId, JsonObject venue, List<LocalDate> days) {
        for (JsonElement e : s.data.getAsJsonArray("promotion_codes")) {
            JsonObject code = e.getAsJsonObject();
            JsonObject promotion = code.getAsJsonObject("promotion");
            if (text != null ? !text.trim().equalsIgnoreCase(s(code, "code")) : !i(promotion, "id").equals(promotionId)) {
                continue;
            }
            LocalDate today = StubServer.now().toLocalDate();
            if (today.isBefore(LocalDate.parse(s(code, "valid_from"))) || today.isAfter(LocalDate.parse(s(code, "valid_to")))) {
                throw fail(422, "Il codice è scaduto");
            }
            if (has(code, "venue_ids") && !StubServer.ints(a(code, "venue_ids")).contains(i(venue, "id"))) {
                throw fail(422, "Il codice non vale per questo salone");
            }
            for (LocalDate day : days) {
                if (!StubServer.ints(a(promotion, "days")).contains(day.getDayOfWeek().getValue() % 7)) {
                    throw fail(422, "Il codice non vale nel giorno scelto");
                }
            }
            return code;
        }
        throw fail(404, "Codice non valido");
    }
    // endregion

    /** Guessed path (no client in the tree declares it): free start times for the treatments of that day. */
    private static Reply availability(StubServer s, Req r) {
        JsonObject venue = Catalog.venueOf(s, r.p(1));
        if (blank(s(r.body, "date"))) {
            throw fail(422, "Scegli un giorno");
        }
        LocalDate date = LocalDate.parse(s(r.body, "date").substring(0, 10));
        LocalTime from = Catalog.time(s(r.body, "from_time"));
        LocalTime to = Catalog.time(s(r.body, "to_time"));
        JsonArray wanted = a(r.body, "treatments");
        JsonObject day = Catalog.dayOf(venue, date);
        JsonArray out = new JsonArray();
        LocalTime open = Catalog.time(s(day, "start_time"));
        LocalTime close = Catalog.time(s(day, "end_time"));
        if (open == null || wanted.size() == 0) {
            return ok(out);
        }
        LocalDateTime earliest = StubServer.now().plusMinutes(30);
        for (LocalTime t = from != null && from.isAfter(open) ? from : open; t.isBefore(close) && (to == null || !t.isAfter(to));
             t = t.plusMinutes(15).isAfter(t) ? t.plusMinutes(15) : close) {
            LocalDateTime start = LocalDateTime.of(date, t);
            if (start.isBefore(earliest)) {
                continue;
            }
            List<Line> lines = new ArrayList<>();
            LocalDateTime next = start;
            for (JsonElement e : wanted) {
                JsonObject item = e.getAsJsonObject();
                JsonObject vt = s.venueTreatments.get(i(item, "venue_treatment_id"));
                if (vt == null || s.venueOfTreatment.get(i(vt, "id")) != venue) {
                    throw fail(422, "Trattamento non disponibile in questo salone");
                }
                Line line = plan(s, venue, vt, blank(s(item, "staff_member_id")) ? null : i(item, "staff_member_id"), next, lines);
                if (line == null) {
                    break;
                }
                lines.add(line);
                next = line.end();
            }
            if (lines.size() < wanted.size()) {
                continue;
            }
            JsonArray slots = new JsonArray();
            for (Line line : lines) {
                slots.add(obj("time", iso(line.start), "time_no_tz", line.start.format(NO_TZ), "venue_treatment_id", i(line.vt, "id"),
                        "staff_member_id", i(line.staff, "id"), "duration", line.minutes, "cherry_picked_staff_member", line.cherryPicked));
            }
            out.add(obj("start_time", iso(start), "start_time_no_tz", start.format(NO_TZ), "end_time", iso(next),
                    "end_time_no_tz", next.format(NO_TZ), "slots", slots));
        }
        return ok(out);
    }

    private static Reply promotionUsabilities(StubServer s, Req r) {
        JsonObject venue = Catalog.venueOf(s, r.p(1));
        if (blank(s(r.body, "code"))) {
            throw fail(422, "Inserisci un codice");
        }
        List<LocalDate> days = new ArrayList<>();
        for (JsonElement e : a(r.body, "appointments")) {
            JsonObject slot = e.getAsJsonObject();
            if (s.venueOfTreatment.get(i(slot, "venue_treatment_id")) != venue) {
                throw fail(422, "Trattamento non disponibile in questo salone");
            }
            days.add(slotTime(slot).toLocalDate());
        }
        JsonObject code = usableCode(s, s(r.body, "code"), null, venue, days);
        return ok(obj("valid", true, "code", s(code, "code"), "promotion", Catalog.promotionJson(code.getAsJsonObject("promotion"))));
    }

    private static Reply marketingPromotions(StubServer s, Req r) {
        JsonObject venue = Catalog.venueOf(s, r.p(1));
        JsonArray out = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("marketing_promotions")) {
            if (i(e.getAsJsonObject(), "venue_id").equals(i(venue, "id"))) {
                out.add(e);
            }
        }
        return ok(out);
    }

    /** Preview (nothing stored) or a real booking of the slots, with the prices worked out. */
    private static Reply superBookings(StubServer s, Req r) {
        JsonObject user = s.user(r);
        JsonArray slots = a(r.body, "appointments");
        if (slots.size() == 0) {
            throw fail(422, "Scegli almeno un trattamento");
        }
        JsonObject venue = null;
        List<Line> lines = new ArrayList<>();
        for (JsonElement e : slots) {
            JsonObject slot = e.getAsJsonObject();
            JsonObject vt = s.venueTreatments.get(i(slot, "venue_treatment_id"));
            if (vt == null || (venue != null && s.venueOfTreatment.get(i(vt, "id")) != venue)) {
                throw fail(422, "Trattamento non valido");
            }
            venue = s.venueOfTreatment.get(i(vt, "id"));
            LocalDateTime start = slotTime(slot);
            if (start.isBefore(StubServer.now())) {
                throw fail(422, "L'orario scelto è già passato");
            }
            Line line = plan(s, venue, vt, i(slot, "staff_member_id"), start, lines);
            if (line == null) {
                throw fail(422, "L'orario scelto non è più disponibile");
            }
            line.cherryPicked = has(slot, "cherry_picked_staff_member") ? b(slot, "cherry_picked_staff_member") : line.cherryPicked;
            lines.add(line);
        }
        List<LocalDate> days = new ArrayList<>();
        for (Line line : lines) {
            days.add(line.start.toLocalDate());
        }
        JsonObject code = has(r.body, "promotion_id") ? usableCode(s, null, i(r.body, "promotion_id"), venue, days) : null;
        if (code != null) {
            applyCode(lines, code.getAsJsonObject("promotion"));
        }
        if (!blank(s(r.body, "customer_promotion_id"))) {
            throw fail(422, "Promozione del cliente non trovata");
        }
        boolean payOnline = b(r.body, "pay_online");
        if (payOnline && !has(venue, "online_payment_method")) {
            throw fail(422, "Il salone non accetta pagamenti online");
        }
        if (b(r.body, "preview")) {
            return ok(result(s, venue, lines, code, null, null));
        }
        lines.sort(Comparator.comparing(line -> line.start));
        JsonObject booking = record(s, i(user, "id"), venue, lines, "b" + StubServer.randomHex(8), StubServer.randomHex(12),
                "booked", payOnline, code);
        s.bookings.add(booking);
        return created(result(s, venue, lines, code, s(booking, "booking_token"), s(booking, "confirmation_token")));
    }

    private static JsonObject result(StubServer s, JsonObject venue, List<Line> lines, JsonObject code, String bookingToken, String confirmation) {
        JsonArray appointments = new JsonArray();
        double total = 0;
        double venueDiscounts = 0;
        double codeDiscounts = 0;
        LocalDateTime first = lines.get(0).start;
        LocalDateTime last = lines.get(0).end();
        for (Line line : lines) {
            JsonObject person = s.staff.get(i(line.staff, "id"));
            double billable = round2(line.price - line.venueDiscount);
            JsonObject promotion = code != null ? code.getAsJsonObject("promotion") : line.venuePromotion;
            appointments.add(obj("treatment", obj("id", i(line.vt, "id"), "name", s(s.treatments.get(i(line.vt, "treatment_id")), "name"),
                    "staff_member", s(person, "first_name") + " " + s(person, "last_name"), "cherry_picked_staff_member", line.cherryPicked,
                    "price", line.price, "discounted_price", round2(billable - line.codeDiscount), "billable_price", billable,
                    "not_billable_price", line.codeDiscount, "total_duration", line.minutes),
                    "customer_promotion", null, "promotion", promotion == null ? null : Catalog.promotionJson(promotion),
                    "notes", null, "booking_token", bookingToken));
            total += line.price;
            venueDiscounts += line.venueDiscount;
            codeDiscounts += line.codeDiscount;
            first = line.start.isBefore(first) ? line.start : first;
            last = line.end().isAfter(last) ? line.end() : last;
        }
        String ics = "BEGIN:VCALENDAR\nVERSION:2.0\nBEGIN:VEVENT\nDTSTART;TZID=Europe/Rome:" + first.format(ICS)
                + "\nDTEND;TZID=Europe/Rome:" + last.format(ICS) + "\nSUMMARY:" + s(venue, "name")
                + "\nLOCATION:" + s(venue, "address") + ", " + s(venue, "town") + "\nEND:VEVENT\nEND:VCALENDAR";
        return obj("confirmation_token", confirmation,
                "venue", obj("id", i(venue, "id"), "name", s(venue, "name"), "formatted_address", s(venue, "address") + ", " + s(venue, "town"),
                        "latitude", d(venue, "latitude"), "longitude", d(venue, "longitude"), "phone", s(venue, "phone"),
                        "listing_image_url", s.img(a(venue, "images").get(0).getAsString()), "currency_iso_code", "EUR"),
                "appointments", appointments, "total_price", round2(total),
                "total_discounted_price", round2(total - venueDiscounts - codeDiscounts),
                "total_billable_discounted_amount", round2(venueDiscounts), "total_not_billable_discounted_amount", round2(codeDiscounts),
                "online_discount_amount", 0.0, "wallet_total_amount", 0.0, "using_wallet_amount", 0.0,
                "total_duration", (int) java.time.Duration.between(first, last).toMinutes(),
                "formatted_date", first.format(DateTimeFormatter.ofPattern("EEEE d MMMM yyyy", StubServer.IT)),
                "formatted_start_time", first.format(HHMM), "formatted_end_time", last.format(HHMM),
                "options", obj("online_checkout", has(venue, "online_payment_method"), "pay_at_venue", true),
                "start_time", iso(first), "end_time", iso(last), "booking_calendar_data", ics);
    }

    private static JsonObject record(StubServer s, int userId, JsonObject venue, List<Line> lines, String bookingToken,
                                     String confirmation, String state, boolean payOnline, JsonObject code) {
        JsonArray appointments = new JsonArray();
        for (Line line : lines) {
            appointments.add(obj("id", s.nextId(), "venue_treatment_id", i(line.vt, "id"), "staff_member_id", i(line.staff, "id"),
                    "start", line.start.format(HHMM), "duration", line.minutes, "price", line.price,
                    "discounted_price", round2(line.price - line.venueDiscount - line.codeDiscount),
                    "venue_discount", line.venueDiscount, "code_discount", line.codeDiscount, "rating", null));
        }
        return obj("user_id", userId, "venue_id", i(venue, "id"), "booking_token", bookingToken, "confirmation_token", confirmation,
                "date", lines.get(0).start.toLocalDate().toString(), "state", state, "pay_online", payOnline,
                "promotion_code", code == null ? null : s(code, "code"), "created_at", iso(StubServer.now()), "appointments", appointments,
                "review", null);
    }

    /** A booking of data.json: its day is day_offset days from today, moved on (or back, if past) to an opening day. */
    static JsonObject seed(StubServer s, JsonObject seed) {
        JsonObject venue = s.venues.get(i(seed, "venue_id"));
        int offset = i(seed, "day_offset");
        LocalDate date = StubServer.now().toLocalDate().plusDays(offset);
        for (int k = 0; k < 7 && !Catalog.openDuring(Catalog.dayOf(venue, date), null, null); k++) {
            date = date.plusDays(offset < 0 ? -1 : 1);
        }
        List<Line> lines = new ArrayList<>();
        for (JsonElement e : a(seed, "appointments")) {
            JsonObject ap = e.getAsJsonObject();
            JsonObject vt = s.venueTreatments.get(i(ap, "venue_treatment_id"));
            for (JsonElement m : a(vt, "staff")) {
                if (i(m.getAsJsonObject(), "id").equals(i(ap, "staff_member_id"))) {
                    JsonObject entry = m.getAsJsonObject();
                    lines.add(line(vt, entry, LocalDateTime.of(date, LocalTime.parse(s(ap, "time"))),
                            has(entry, "custom_duration") ? i(entry, "custom_duration") : i(vt, "duration"), true));
                }
            }
        }
        JsonObject booking = record(s, i(seed, "user_id"), venue, lines, s(seed, "booking_token"), s(seed, "confirmation_token"),
                s(seed, "state"), false, null);
        for (int k = 0; k < lines.size(); k++) {
            JsonObject stored = booking.getAsJsonArray("appointments").get(k).getAsJsonObject();
            JsonObject given = a(seed, "appointments").get(k).getAsJsonObject();
            stored.add("id", given.get("id"));
            stored.add("rating", given.get("rating"));
        }
        if (has(seed, "review")) {
            booking.add("review", obj("id", s.nextId(), "body", s(seed, "review")));
        }
        return booking;
    }

    static LocalDateTime startOf(JsonObject booking, JsonObject ap) {
        return LocalDateTime.of(LocalDate.parse(s(booking, "date")), LocalTime.parse(s(ap, "start")));
    }

    /** booked and confirmed appointments that have ended count as completed. */
    static String state(JsonObject booking, JsonObject ap) {
        String state = s(booking, "state");
        boolean ended = startOf(booking, ap).plusMinutes(i(ap, "duration")).isBefore(StubServer.now());
        return ended && ("booked".equals(state) || "confirmed".equals(state)) ? "completed" : state;
    }

    private static List<JsonObject> bookingsOf(StubServer s, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject booking : s.bookings) {
            if (i(booking, "user_id").equals(i(user, "id"))) {
                list.add(booking);
            }
        }
        list.sort(Comparator.comparing((JsonObject booking) -> s(booking, "date")).reversed());
        return list;
    }

    /** GET account/appointments.json: the account's bookings, newest day first. */
    static JsonArray appointments(StubServer s, JsonObject user) {
        JsonArray out = new JsonArray();
        LocalDate today = StubServer.now().toLocalDate();
        for (JsonObject booking : bookingsOf(s, user)) {
            JsonObject v = s.venues.get(i(booking, "venue_id"));
            LocalDate date = LocalDate.parse(s(booking, "date"));
            String address = s(v, "address") + ", " + s(v, "town");
            JsonArray list = new JsonArray();
            for (JsonElement e : a(booking, "appointments")) {
                JsonObject ap = e.getAsJsonObject();
                JsonObject vt = s.venueTreatments.get(i(ap, "venue_treatment_id"));
                JsonObject person = s.staff.get(i(ap, "staff_member_id"));
                double price = d(ap, "price");
                double paid = d(ap, "discounted_price");
                list.add(obj("id", i(ap, "id"), "state", state(booking, ap),
                        "data", obj("treatment_id", i(vt, "treatment_id"), "venue_treatment_id", i(vt, "id"),
                                "staff_member", obj("id", i(person, "id"), "first_name", s(person, "first_name"), "last_name", s(person, "last_name")),
                                "staff_member_treatment", obj("name", s(s.treatments.get(i(vt, "treatment_id")), "name"), "price", price),
                                "custom_price", paid == price ? null : paid),
                        "venue", obj("name", s(v, "name"), "formatted_address", address, "latitude", d(v, "latitude"),
                                "longitude", d(v, "longitude"), "phone", s(v, "phone"), "book_by_phone", b(v, "book_by_phone"),
                                "currency_iso_code", "EUR"),
                        "rating", i(ap, "rating"), "time_datepart", date.toString(), "formatted_start_time", s(ap, "start"),
                        "formatted_end_time", startOf(booking, ap).plusMinutes(i(ap, "duration")).format(HHMM)));
            }
            out.add(obj("venue_id", i(v, "id"), "venue", obj("id", i(v, "id"), "name", s(v, "name"), "formatted_address", address,
                    "latitude", d(v, "latitude"), "longitude", d(v, "longitude"),
                    "listing_image_url", s.img(a(v, "images").get(0).getAsString()),
                    "average_rating", Catalog.averageRating(s, v), "reviews_count", Catalog.reviewsOf(s, i(v, "id")).size()),
                    "date", date.toString(), "time", date.isBefore(today) ? "past" : date.isEqual(today) ? "today" : "future",
                    "booking_token", s(booking, "booking_token"), "confirmation_token", s(booking, "confirmation_token"),
                    "appointments", list, "review", booking.get("review")));
        }
        return out;
    }

    /** Points: POINTS_PER_APPOINTMENT per appointment, confirmed once it is completed. Field name of the list guessed. */
    static JsonObject points(StubServer s, JsonObject user) {
        JsonArray items = new JsonArray();
        int confirmed = 0;
        int all = 0;
        for (JsonObject booking : bookingsOf(s, user)) {
            for (JsonElement e : a(booking, "appointments")) {
                String state = state(booking, e.getAsJsonObject());
                if ("canceled".equals(state) || "missed".equals(state)) {
                    continue;
                }
                boolean done = "completed".equals(state);
                all += POINTS_PER_APPOINTMENT;
                confirmed += done ? POINTS_PER_APPOINTMENT : 0;
                JsonObject v = s.venues.get(i(booking, "venue_id"));
                items.add(obj("user_id", i(user, "id"), "recharge", true, "description", "Prenotazione da " + s(v, "name"),
                        "points", POINTS_PER_APPOINTMENT, "booking_token", s(booking, "booking_token"), "created_at", s(booking, "created_at"),
                        "state", done ? "confirmed" : "pending", "venue_name", s(v, "name"),
                        "points_transaction_date", s(booking, "date"), "booking_date", s(booking, "date")));
            }
        }
        return obj("confirmed_points", confirmed, "points_for_prize", POINTS_FOR_PRIZE,
                "points_to_prize", Math.max(0, POINTS_FOR_PRIZE - all), "points_to_prize_confirmed", Math.max(0, POINTS_FOR_PRIZE - confirmed),
                "points_transactions", items);
    }

    private static Reply deleteBooking(StubServer s, Req r) {
        JsonObject user = s.user(r);
        for (JsonObject booking : bookingsOf(s, user)) {
            if (r.p(1).equals(s(booking, "booking_token"))) {
                JsonObject first = a(booking, "appointments").get(0).getAsJsonObject();
                if (startOf(booking, first).isBefore(StubServer.now()) || "canceled".equals(s(booking, "state"))) {
                    throw fail(422, "La prenotazione non si può più annullare");
                }
                booking.addProperty("state", "canceled");
                return noContent();
            }
        }
        throw fail(404, "Prenotazione non trovata");
    }

    /**
     * POST {appointment_rating: {appointment_id, rating}} rates a completed appointment of the
     * account once; PUT appointment_ratings/{id} {rating} changes it (the id is the appointment's).
     */
    private static Reply rate(StubServer s, Req r, Integer id) {
        JsonObject user = s.user(r);
        JsonObject body = id == null ? o(r.body, "appointment_rating") : r.body;
        Integer appointmentId = id != null ? id : body == null ? null : i(body, "appointment_id");
        Integer rating = body == null ? null : i(body, "rating");
        for (JsonObject booking : bookingsOf(s, user)) {
            for (JsonElement e : a(booking, "appointments")) {
                JsonObject ap = e.getAsJsonObject();
                if (!i(ap, "id").equals(appointmentId)) {
                    continue;
                }
                if (!"completed".equals(state(booking, ap))) {
                    throw fail(422, "Si può valutare solo un appuntamento concluso");
                }
                if (rating == null || rating < 1 || rating > 5) {
                    throw fail(422, "Il voto va da 1 a 5");
                }
                if (id == null && has(ap, "rating")) {
                    throw fail(422, "Appuntamento già valutato");
                }
                if (id != null && !has(ap, "rating")) {
                    throw fail(404, "Valutazione non trovata");
                }
                ap.addProperty("rating", rating);
                JsonObject out = obj("id", appointmentId, "appointment_id", appointmentId, "rating", rating);
                return id == null ? created(out) : ok(out);
            }
        }
        throw fail(404, "Appuntamento non trovato");
    }

    /**
     * POST {review: {booking_token, body}} reviews a booking of the account with a completed
     * appointment, once; PUT reviews/{id} {body} changes the text.
     */
    private static Reply review(StubServer s, Req r, Integer id) {
        JsonObject user = s.user(r);
        JsonObject body = id == null ? o(r.body, "review") : r.body;
        String text = body == null ? null : s(body, "body");
        for (JsonObject booking : bookingsOf(s, user)) {
            JsonObject review = o(booking, "review");
            boolean match = id == null ? body != null && s(booking, "booking_token").equals(s(body, "booking_token"))
                    : review != null && i(review, "id").equals(id);
            if (!match) {
                continue;
            }
            if (blank(text)) {
                throw fail(422, "La recensione è vuota");
            }
            if (id == null) {
                boolean completed = false;
                for (JsonElement e : a(booking, "appointments")) {
                    completed = completed || "completed".equals(state(booking, e.getAsJsonObject()));
                }
                if (!completed) {
                    throw fail(422, "Si può recensire solo una prenotazione conclusa");
                }
                if (review != null) {
                    throw fail(422, "Prenotazione già recensita");
                }
                review = obj("id", s.nextId());
                booking.add("review", review);
            }
            review.addProperty("body", text.trim());
            return id == null ? created(review) : ok(review);
        }
        throw fail(404, id == null ? "Prenotazione non trovata" : "Recensione non trovata");
    }

    private static JsonObject bookingByConfirmation(StubServer s, JsonObject user, String confirmation) {
        for (JsonObject booking : bookingsOf(s, user)) {
            if (confirmation != null && confirmation.equals(s(booking, "confirmation_token"))) {
                return booking;
            }
        }
        throw fail(404, "Prenotazione non trovata");
    }

    private static Reply newCheckout(StubServer s, Req r) {
        JsonObject user = s.user(r);
        JsonObject booking = bookingByConfirmation(s, user, s(r.body, "confirmation_token"));
        String provider = s(s.venues.get(i(booking, "venue_id")), "online_payment_method");
        if (provider == null) {
            throw fail(422, "Il salone non accetta pagamenti online");
        }
        String now = iso(StubServer.now());
        JsonObject checkout = obj("id", s.nextId(), "user_id", i(user, "id"), "booking_token", s(booking, "booking_token"),
                "confirmation_token", s(booking, "confirmation_token"), "provider", provider, "state", "pending",
                "created_at", now, "updated_at", now, "failed_at", null);
        s.checkouts.add(checkout);
        return created(obj("checkout_id", String.valueOf(i(checkout, "id"))));
    }

    private static JsonObject checkoutOf(StubServer s, JsonObject user, String id) {
        for (JsonObject checkout : s.checkouts) {
            if (String.valueOf(i(checkout, "id")).equals(id) && i(checkout, "user_id").equals(i(user, "id"))) {
                return checkout;
            }
        }
        throw fail(404, "Pagamento non trovato");
    }

    private static JsonObject checkoutJson(StubServer s, JsonObject checkout) {
        JsonObject booking = null;
        for (JsonObject b : s.bookings) {
            booking = s(checkout, "booking_token").equals(s(b, "booking_token")) ? b : booking;
        }
        if (booking == null) {
            throw fail(404, "Prenotazione non trovata");
        }
        JsonArray data = new JsonArray();
        double total = 0;
        double venueDiscounts = 0;
        double codeDiscounts = 0;
        for (JsonElement e : a(booking, "appointments")) {
            JsonObject ap = e.getAsJsonObject();
            data.add(obj("venue_treatment_id", i(ap, "venue_treatment_id"), "staff_member_id", i(ap, "staff_member_id"),
                    "time", iso(startOf(booking, ap)), "duration", i(ap, "duration"), "price", d(ap, "price"),
                    "discounted_price", d(ap, "discounted_price")));
            total += d(ap, "price");
            venueDiscounts += d(ap, "venue_discount");
            codeDiscounts += d(ap, "code_discount");
        }
        return obj("id", i(checkout, "id"), "user_id", i(checkout, "user_id"), "customer_id", null, "venue_id", i(booking, "venue_id"),
                "appointments_data", data, "created_at", s(checkout, "created_at"), "updated_at", s(checkout, "updated_at"),
                "using_wallet_amount", 0.0, "total_price", round2(total), "total_paid_amount", 0.0,
                "total_billable_discounted_amount", round2(venueDiscounts), "total_not_billable_discounted_amount", round2(codeDiscounts),
                "total_discounted_price", round2(total - venueDiscounts - codeDiscounts), "state", s(checkout, "state"),
                "payment_transaction", null, "locked_at", null, "canceled_at", null, "failed_at", s(checkout, "failed_at"),
                "client_token", "braintree".equals(s(checkout, "provider")) ? "client-token-" + i(checkout, "id") : null,
                "available_credit_cards", new JsonArray());
    }

    /** A charge through a provider that takes no money: the request is checked, the checkout ends not paid. */
    private static Reply charge(StubServer s, Req r, String provider) {
        JsonObject user = s.user(r);
        JsonObject checkout = checkoutOf(s, user, s(r.body, "checkout_id"));
        if (!s(checkout, "confirmation_token").equals(s(r.body, "confirmation_token")) || !provider.equals(s(checkout, "provider"))) {
            throw fail(422, "Pagamento non valido per questa prenotazione");
        }
        if ("paytpv".equals(provider)) {
            if (has(r.body, "credit_card_id")) {
                throw fail(422, "Carta non trovata");
            }
            String number = String.valueOf(s(r.body, "new_card_number")).replaceAll("[\\s-]", "");
            if (!number.matches("\\d{13,19}") || !String.valueOf(s(r.body, "new_card_expiry_date")).matches("\\d{2}/?\\d{2,4}")
                    || !String.valueOf(s(r.body, "new_card_cvv")).matches("\\d{3,4}")) {
                throw fail(422, "Dati della carta non validi");
            }
        } else if (blank(s(r.body, "payment_method_nonce"))) {
            throw fail(422, "Metodo di pagamento mancante");
        }
        String now = iso(StubServer.now());
        checkout.addProperty("state", "not_paid");
        checkout.addProperty("updated_at", now);
        checkout.addProperty("failed_at", now);
        return ok(obj("state", "not_paid"));
    }
}
