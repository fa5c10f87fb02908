// Stand-in for the app's booking server, catalogue part: areas and zones, treatments, the venues
// search, venue detail and treatments, home sections, top venues, reviews, domain data, and the
// Places autocomplete and geocode stand-ins.
package stubserver;

import static stubserver.StubServer.a;
import static stubserver.StubServer.b;
import static stubserver.StubServer.blank;
import static stubserver.StubServer.d;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.has;
import static stubserver.StubServer.i;
import static stubserver.StubServer.ints;
import static stubserver.StubServer.json;
import static stubserver.StubServer.km;
import static stubserver.StubServer.norm;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalog {
    static final String[] DAYS = {"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};

    private Catalog() {
    }

    static void register(StubServer s) {
        s.on("GET", "/api/v3/treatments\\.json", r -> treatments(s, r));
        s.on("GET", "/api/v3/treatments/([^/]+?)(?:\\.json)?", r -> ok(treatment(s, treatmentOf(s, r.p(1)), false)));
        s.on("GET", "/api/v3/available_areas\\.json", r -> availableAreas(s, r));
        s.on("GET", "/api/v2/new_available_zones\\.json", r -> newAvailableZones(s));
        s.on("GET", "/api/v3/home_sections\\.json", r -> homeSections(s));
        s.on("POST", "/api/v3/venues\\.json", r -> {
            s.searches.add(r.body);
            return venuesSearch(s, r.body);
        });
        s.on("GET", "/api/v3/top_venues\\.json", r -> topVenues(s, r));
        s.on("GET", "/api/v3/venues/([^/]+?)(?:\\.json)?", r -> ok(venueDetail(s, venueOf(s, r.p(1)),
                r.qb("with_images"), r.qb("with_review_rating_counts"))));
        s.on("GET", "/api/v3/venues/([^/]+)/venue_treatments(?:/|\\.json)?", r -> venueTreatments(s, r));
        s.on("GET", "/api/v2/venues/([^/]+)/new_reviews\\.json", r -> reviews(s, r));
        s.on("GET", "/api/v3/domain_data\\.json", r -> domainData(s));
        s.on("GET", "/places/autocomplete", r -> places(s, r));
        s.on("GET", "/maps/api/geocode/json", r -> geocode(s, r));
    }

    // region lookups
    static JsonObject venueOf(StubServer s, String idOrSlug) {
        JsonObject venue = idOrSlug.matches("\\d+") ? s.venues.get(Integer.valueOf(idOrSlug)) : null;
        for (JsonObject v : s.venues.values()) {
            if (venue == null && idOrSlug.equalsIgnoreCase(s(v, "slug"))) {
                venue = v;
            }
        }
        if (venue == null) {
            throw fail(404, "Salone non trovato");
        }
        return venue;
    }

    static JsonObject treatmentOf(StubServer s, String idOrSlug) {
        JsonObject treatment = idOrSlug.matches("\\d+") ? s.treatments.get(Integer.valueOf(idOrSlug)) : null;
        for (JsonObject t : s.treatments.values()) {
            if (treatment == null && idOrSlug.equalsIgnoreCase(s(t, "slug"))) {
                treatment = t;
            }
        }
        if (treatment == null) {
            throw fail(404, "Trattamento non trovato");
        }
        return treatment;
    }

    /** An area by name, slug or display name. */
    static JsonObject areaNamed(StubServer s, String name) {
        for (JsonObject area : s.areas.values()) {
            if (norm(name).equals(norm(s(area, "name"))) || norm(name).equals(norm(s(area, "slug")))
                    || norm(name).equals(norm(s(area, "formatted_name")))) {
                return area;
            }
        }
        return null;
    }

    static JsonObject typology(StubServer s, String id) {
        JsonObject t = s.typologies.get(id);
        return obj("id", id, "name", t == null ? id : s(t, "name"));
    }

    static List<JsonObject> reviewsOf(StubServer s, int venueId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("reviews")) {
            if (i(e.getAsJsonObject(), "venue_id") == venueId) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparing((JsonObject r) -> OffsetDateTime.parse(s(r, "created_at"))).reversed());
        return list;
    }

    static Double averageRating(StubServer s, JsonObject venue) {
        List<JsonObject> reviews = reviewsOf(s, i(venue, "id"));
        if (reviews.isEmpty()) {
            return null;
        }
        double sum = 0;
        for (JsonObject r : reviews) {
            sum += i(r, "rating");
        }
        return Math.round(sum / reviews.size() * 10.0) / 10.0;
    }

    /** Lower bound of the Wilson interval of the share of 4 and 5 star reviews. */
    static double wilson(StubServer s, JsonObject venue) {
        List<JsonObject> reviews = reviewsOf(s, i(venue, "id"));
        double n = reviews.size();
        if (n == 0) {
            return 0;
        }
        double positive = 0;
        for (JsonObject r : reviews) {
            positive += i(r, "rating") >= 4 ? 1 : 0;
        }
        double p = positive / n;
        double z = 1.96;
        return (p + z * z / (2 * n) - z * Math.sqrt((p * (1 - p) + z * z / (4 * n)) / n)) / (1 + z * z / n);
    }

    static List<JsonObject> venueTreatmentsOf(JsonObject venue) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : venue.getAsJsonArray("treatments")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonObject venueTreatmentFor(JsonObject venue, int treatmentId) {
        for (JsonObject vt : venueTreatmentsOf(venue)) {
            if (i(vt, "treatment_id") == treatmentId) {
                return vt;
            }
        }
        return null;
    }
    // endregion

    // region opening hours and prices
    static JsonObject dayOf(JsonObject venue, LocalDate date) {
        int day = date.getDayOfWeek().getValue() % 7;
        for (JsonElement e : venue.getAsJsonArray("time_table")) {
            if (i(e.getAsJsonObject(), "day") == day) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    static LocalTime time(String hhmm) {
        return blank(hhmm) ? null : LocalTime.parse(hhmm.length() > 5 ? hhmm.substring(0, 5) : hhmm);
    }

    /** Open at some moment in [from, to) of that day; a null bound is the day's opening or closing. */
    static boolean openDuring(JsonObject day, LocalTime from, LocalTime to) {
        LocalTime start = time(s(day, "start_time"));
        LocalTime end = time(s(day, "end_time"));
        if (start == null || end == null) {
            return false;
        }
        LocalTime f = from == null ? start : from;
        LocalTime t = to == null ? end : to;
        LocalTime breakStart = time(s(day, "start_break"));
        LocalTime breakEnd = time(s(day, "end_break"));
        if (breakStart == null || breakEnd == null) {
            return f.isBefore(end) && t.isAfter(start);
        }
        return (f.isBefore(breakStart) && t.isAfter(start)) || (f.isBefore(end) && t.isAfter(breakEnd));
    }

    /** True when [start, start + minutes) lies inside the opening hours of that day, outside the break. */
    static boolean openFor(JsonObject day, LocalTime start, int minutes) {
        LocalTime open = time(s(day, "start_time"));
        LocalTime close = time(s(day, "end_time"));
        if (open == null || close == null || start.isBefore(open) || start.plusMinutes(minutes).isAfter(close)
                || start.plusMinutes(minutes).isBefore(start)) {
            return false;
        }
        LocalTime breakStart = time(s(day, "start_break"));
        LocalTime breakEnd = time(s(day, "end_break"));
        return breakStart == null || breakEnd == null || !start.isBefore(breakEnd) || !start.plusMinutes(minutes).isAfter(breakStart);
    }

    static boolean openNow(JsonObject venue) {
        LocalDateTime now = StubServer.now();
        return openFor(dayOf(venue, now.toLocalDate()), now.toLocalTime(), 0);
    }

    /** The venue treatment's promotions valid on that date's weekday (all of them for a null date). */
    static List<JsonObject> promotionsOn(JsonObject vt, LocalDate date) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a(vt, "promotions")) {
            if (date == null || ints(a(e.getAsJsonObject(), "days")).contains(date.getDayOfWeek().getValue() % 7)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    static double discounted(double price, JsonObject promotion) {
        if ("percent".equals(s(promotion, "discount_type"))) {
            return round2(price * (1 - d(promotion, "discount_percent_amount")));
        }
        return round2(Math.max(0, price - i(promotion, "discount_absolute_amount_cents") / 100.0));
    }

    /** The best promotion of the venue treatment on that date for that price, or null. */
    static JsonObject bestPromotion(JsonObject vt, double price, LocalDate date) {
        JsonObject best = null;
        for (JsonObject p : promotionsOn(vt, date)) {
            if (best == null || discounted(price, p) < discounted(price, best)) {
                best = p;
            }
        }
        return best;
    }

    static double bestPrice(JsonObject vt, LocalDate date) {
        JsonObject promotion = bestPromotion(vt, d(vt, "price"), date);
        return promotion == null ? d(vt, "price") : discounted(d(vt, "price"), promotion);
    }

    static JsonObject promotionJson(JsonObject p) {
        JsonObject o = obj("id", i(p, "id"), "description", s(p, "description"), "discount_type", s(p, "discount_type"),
                "discount_percent_amount", d(p, "discount_percent_amount"),
                "discount_absolute_amount_cents", i(p, "discount_absolute_amount_cents"));
        List<Integer> days = ints(a(p, "days"));
        for (int day = 0; day < 7; day++) {
            o.addProperty(DAYS[day], days.contains(day));
        }
        return o;
    }
    // endregion

    // region JSON shapes
    static JsonObject zoneJson(StubServer s, JsonObject zone) {
        JsonObject area = s.areas.get(i(zone, "area_id"));
        return obj("id", i(zone, "id"), "name", s(zone, "name"), "slug", s(zone, "slug"),
                "formatted_name", s(zone, "formatted_name"), "area", s(area, "name"),
                "area_formatted_name", s(area, "formatted_name"));
    }

    static JsonObject treatment(StubServer s, JsonObject t, boolean light) {
        JsonObject o = obj("id", i(t, "id"), "name", s(t, "name"), "slug", s(t, "slug"));
        if (!light) {
            o.add("typology", typology(s, s(t, "typology")));
            o.addProperty("description", s(t, "description"));
            o.addProperty("duration", i(t, "duration"));
            o.addProperty("price", d(t, "price"));
        }
        return o;
    }

    /** A venue as the venues search lists it (a venue with no reviews yet rates 0). */
    static JsonObject card(StubServer s, JsonObject v, List<Integer> treatmentIds, LocalDate date, boolean withImages, int bestPrices) {
        JsonObject zone = s.zones.get(i(v, "zone_id"));
        JsonObject area = s.areas.get(i(v, "area_id"));
        JsonArray images = new JsonArray();
        for (JsonElement name : a(v, "images")) {
            if (withImages) {
                images.add(obj("original", s.img(name.getAsString())));
            }
        }
        String cover = s.img(a(v, "images").get(0).getAsString());
        return obj("id", i(v, "id"), "slug", s(v, "slug"), "name", s(v, "name"), "address", s(v, "address"),
                "area", s(area, "name"), "zone_id", i(v, "zone_id"), "formatted_zone", s(zone, "formatted_name"),
                "latitude", d(v, "latitude"), "longitude", d(v, "longitude"),
                "average_rating", averageRating(s, v) == null ? 0.0 : averageRating(s, v), "reviews_count", reviewsOf(s, i(v, "id")).size(),
                "listing_image_url", cover, "thumb_image_url", cover, "images", images,
                "featured", i(v, "featured_level") > 0, "featured_level", i(v, "featured_level"),
                "featured_level_area", i(v, "featured_level_area"), "featured_level_zone", i(v, "featured_level_zone"),
                "open_now", openNow(v), "from_price", fromPrice(v, treatmentIds, date), "currency_iso_code", "EUR",
                "treatments_combos_best_prices", bestPrices(s, v, treatmentIds, date, bestPrices));
    }

    /** The price of the searched treatments together, or of the cheapest treatment, with promotions. */
    static Double fromPrice(JsonObject v, List<Integer> treatmentIds, LocalDate date) {
        double total = 0;
        if (treatmentIds.isEmpty()) {
            Double min = null;
            for (JsonObject vt : venueTreatmentsOf(v)) {
                min = min == null ? bestPrice(vt, date) : Math.min(min, bestPrice(vt, date));
            }
            return min;
        }
        for (int id : treatmentIds) {
            JsonObject vt = venueTreatmentFor(v, id);
            if (vt == null) {
                return null;
            }
            total += bestPrice(vt, date);
        }
        return round2(total);
    }

    /** Up to max offers: the searched treatments together, each of them, else the biggest discounts. */
    static JsonArray bestPrices(StubServer s, JsonObject v, List<Integer> treatmentIds, LocalDate date, int max) {
        List<List<JsonObject>> combos = new ArrayList<>();
        if (!treatmentIds.isEmpty()) {
            List<JsonObject> all = new ArrayList<>();
            for (int id : treatmentIds) {
                JsonObject vt = venueTreatmentFor(v, id);
                if (vt != null) {
                    all.add(vt);
                    combos.add(Arrays.asList(vt));
                }
            }
            if (all.size() > 1) {
                combos.add(0, all);
            }
        } else {
            List<JsonObject> list = venueTreatmentsOf(v);
            list.sort(Comparator.comparingDouble((JsonObject vt) -> bestPrice(vt, date) / d(vt, "price"))
                    .thenComparingDouble(vt -> d(vt, "price")));
            for (JsonObject vt : list) {
                combos.add(Arrays.asList(vt));
            }
        }
        JsonArray out = new JsonArray();
        for (List<JsonObject> combo : combos.subList(0, Math.min(max, combos.size()))) {
            double original = 0;
            double best = 0;
            List<String> names = new ArrayList<>();
            List<Integer> ids = new ArrayList<>();
            int customers = 1;
            for (JsonObject vt : combo) {
                original += d(vt, "price");
                best += bestPrice(vt, date);
                names.add(s(s.treatments.get(i(vt, "treatment_id")), "name"));
                ids.add(i(vt, "treatment_id"));
                customers = Math.max(customers, i(vt, "min_customers_count"));
            }
            out.add(obj("name", String.join(" + ", names), "treatments_ids", ids, "original_price", round2(original),
                    "best_price", round2(best), "discount_percent_amount", round2(1 - best / original),
                    "min_customers_count", customers));
        }
        return out;
    }

    /** A venue as its page shows it. */
    static JsonObject venueDetail(StubServer s, JsonObject v, boolean withImages, boolean withCounts) {
        JsonObject zone = s.zones.get(i(v, "zone_id"));
        JsonArray images = new JsonArray();
        for (JsonElement name : a(v, "images")) {
            if (withImages) {
                images.add(obj("thumb", s.img(name.getAsString()), "medium", s.img(name.getAsString())));
            }
        }
        JsonObject counts = null;
        if (withCounts) {
            int[] n = new int[6];
            for (JsonObject r : reviewsOf(s, i(v, "id"))) {
                n[i(r, "rating")]++;
            }
            counts = obj("1", n[1], "2", n[2], "3", n[3], "4", n[4], "5", n[5]);
        }
        String online = s(v, "online_payment_method");
        return obj("id", i(v, "id"), "slug", s(v, "slug"), "name", s(v, "name"), "url", s.host + "/venues/" + s(v, "slug"),
                "meta_description", s(v, "description"), "description", s(v, "description"),
                "typology", typology(s, s(v, "typology")), "address", s(v, "address"), "town", s(v, "town"),
                "formatted_address", s(v, "address") + ", " + s(v, "town"), "phone", s(v, "phone"),
                "area_id", i(v, "area_id"), "zone_id", i(v, "zone_id"), "formatted_zone", s(zone, "formatted_name"),
                "latitude", d(v, "latitude"), "longitude", d(v, "longitude"),
                "average_rating", averageRating(s, v), "reviews_count", reviewsOf(s, i(v, "id")).size(),
                "review_rating_counts", counts, "listing_image_url", s.img(a(v, "images").get(0).getAsString()),
                "images", images, "time_table", v.get("time_table"), "open_now", openNow(v),
                "accepted_languages", a(v, "accepted_languages"), "accepted_payment_methods", a(v, "accepted_payment_methods"),
                "available_online_payment_method", online == null ? null : obj("name", online),
                "book_by_phone", b(v, "book_by_phone"), "currency_iso_code", "EUR",
                "featured_products", s(v, "featured_products"), "featured", i(v, "featured_level") > 0,
                "featured_level", i(v, "featured_level"), "featured_level_area", i(v, "featured_level_area"),
                "featured_level_zone", i(v, "featured_level_zone"));
    }

    static JsonObject staffJson(StubServer s, JsonObject entry) {
        JsonObject person = s.staff.get(i(entry, "id"));
        return obj("id", i(entry, "id"), "first_name", s(person, "first_name"), "last_name", s(person, "last_name"),
                "custom_price", d(entry, "custom_price"), "custom_duration", i(entry, "custom_duration"));
    }
    // endregion

    private static Reply treatments(StubServer s, Req r) {
        String query = norm(r.q("search"));
        int limit = r.qi("limit") == null ? 30 : r.qi("limit");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : s.treatments.values()) {
            String haystack = norm(s(t, "name") + " " + s(t, "slug") + " " + s(s.typologies.get(s(t, "typology")), "name"));
            boolean match = true;
            for (String word : query.split("\\s+")) {
                match &= haystack.contains(word);
            }
            if (match) {
                list.add(t);
            }
        }
        Map<Integer, Integer> offered = new LinkedHashMap<>();
        for (JsonObject vt : s.venueTreatments.values()) {
            offered.merge(i(vt, "treatment_id"), 1, Integer::sum);
        }
        if (query.isEmpty()) {
            list.sort(Comparator.comparing((JsonObject t) -> -offered.getOrDefault(i(t, "id"), 0)).thenComparing(t -> i(t, "id")));
        } else {
            list.sort(Comparator.comparing((JsonObject t) -> !norm(s(t, "name")).startsWith(query)).thenComparing(t -> s(t, "name")));
        }
        JsonArray out = new JsonArray();
        for (JsonObject t : list.subList(0, limit > 0 ? Math.min(limit, list.size()) : list.size())) {
            out.add(treatment(s, t, r.qb("light")));
        }
        return ok(out);
    }

    private static Reply availableAreas(StubServer s, Req r) {
        String query = norm(r.q("search"));
        Double lat = r.qd("latitude");
        Double lng = r.qd("longitude");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject area : s.areas.values()) {
            if ((r.qb("listable") && !b(area, "listable")) || (r.qb("geolocalizable") && !b(area, "geolocalizable"))) {
                continue;
            }
            if (query.isEmpty() || norm(s(area, "name")).contains(query) || norm(s(area, "slug")).contains(query)
                    || norm(s(area, "formatted_name")).contains(query)) {
                list.add(area);
            }
        }
        if (lat != null && lng != null) {
            list.sort(Comparator.comparingDouble(area -> km(lat, lng, d(area, "latitude"), d(area, "longitude"))));
        }
        JsonArray out = new JsonArray();
        for (JsonObject area : list) {
            out.add(obj("id", i(area, "id"), "name", s(area, "name"), "slug", s(area, "slug"),
                    "formatted_name", s(area, "formatted_name"),
                    "coords", obj("latitude", d(area, "latitude"), "longitude", d(area, "longitude"),
                            "geo_location_radius", d(area, "geo_location_radius"))));
        }
        return ok(out);
    }

    private static Reply newAvailableZones(StubServer s) {
        JsonArray out = new JsonArray();
        for (JsonObject area : s.areas.values()) {
            JsonArray list = new JsonArray();
            for (JsonElement zone : a(area, "zones")) {
                list.add(zoneJson(s, zone.getAsJsonObject()));
            }
            out.add(obj("area", s(area, "name"), "area_formatted_name", s(area, "formatted_name"),
                    "slug", s(area, "slug"), "zones", list));
        }
        return ok(out);
    }

    /** Each section with its treatments and the listable areas where a venue offers one of them. */
    private static Reply homeSections(StubServer s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("home_sections")) {
            JsonObject section = e.getAsJsonObject();
            List<Integer> ids = ints(a(section, "treatments"));
            JsonArray treatments = new JsonArray();
            for (int id : ids) {
                treatments.add(obj("id", id, "name", s(s.treatments.get(id), "name")));
            }
            JsonArray areas = new JsonArray();
            for (JsonObject area : s.areas.values()) {
                boolean offered = false;
                for (JsonObject v : s.venues.values()) {
                    for (int id : ids) {
                        offered |= i(v, "area_id").equals(i(area, "id")) && venueTreatmentFor(v, id) != null;
                    }
                }
                if (offered && b(area, "listable")) {
                    areas.add(obj("name", s(area, "name"), "slug", s(area, "slug"), "formatted_name", s(area, "formatted_name"),
                            "latitude", d(area, "latitude"), "longitude", d(area, "longitude"),
                            "geo_location_radius", d(area, "geo_location_radius")));
                }
            }
            out.add(obj("title", s(section, "title"), "image", s.img(s(section, "image")), "areas", areas, "treatments", treatments));
        }
        return ok(out);
    }

    /** POST venues.json: every filter of the body, then order_by, page and per_page. */
    static Reply venuesSearch(StubServer s, JsonObject p) {
        String search = norm(s(p, "search"));
        Double lat = d(p, "latitude");
        Double lng = d(p, "longitude");
        List<Integer> treatmentIds = ints(a(p, "treatments_ids"));
        LocalDate date = blank(s(p, "open_on_date")) ? null : LocalDate.parse(s(p, "open_on_date").substring(0, 10));
        LocalTime from = time(s(p, "open_from_time"));
        LocalTime to = time(s(p, "open_to_time"));
        JsonObject area = blank(s(p, "area")) ? null : areaNamed(s, s(p, "area"));
        boolean unknownArea = !blank(s(p, "area")) && area == null;
        boolean around = area == null && lat != null && lng != null;
        double radius = has(p, "geo_location_radius") ? d(p, "geo_location_radius") : 30.0;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : s.venues.values()) {
            if (unknownArea || (b(p, "bookable") && b(v, "book_by_phone"))) {
                continue;
            }
            boolean keep = true;
            if (!search.isEmpty()) {
                String haystack = norm(s(v, "name") + " " + s(v, "address") + " " + s(v, "town") + " "
                        + s(s.zones.get(i(v, "zone_id")), "name") + " " + s(v, "brand"));
                for (String word : search.split("\\s+")) {
                    keep &= haystack.contains(word);
                }
            }
            keep &= area == null || i(v, "area_id").equals(i(area, "id"));
            keep &= !around || km(lat, lng, d(v, "latitude"), d(v, "longitude")) <= radius;
            if (!blank(s(p, "zone"))) {
                JsonObject zone = s.zones.get(i(v, "zone_id"));
                keep &= norm(s(p, "zone")).equals(norm(s(zone, "name"))) || norm(s(p, "zone")).equals(s(zone, "slug"));
            }
            for (int id : treatmentIds) {
                keep &= venueTreatmentFor(v, id) != null;
            }
            if (!blank(s(p, "typology"))) {
                boolean typed = s(p, "typology").equals(s(v, "typology"));
                for (JsonObject vt : venueTreatmentsOf(v)) {
                    typed |= s(p, "typology").equals(s(s.treatments.get(i(vt, "treatment_id")), "typology"));
                }
                keep &= typed;
            }
            keep &= !has(p, "franchise_id") || i(p, "franchise_id").equals(i(v, "franchise_id"));
            keep &= blank(s(p, "brand_name")) || norm(s(p, "brand_name")).equals(norm(s(v, "brand")));
            keep &= !b(p, "accepts_online_payments") || has(v, "online_payment_method");
            if (b(p, "with_promotions")) {
                boolean promoted = false;
                for (JsonObject vt : venueTreatmentsOf(v)) {
                    promoted |= !promotionsOn(vt, date).isEmpty();
                }
                keep &= promoted;
            }
            if (date != null) {
                keep &= from == null && to == null ? openDuring(dayOf(v, date), null, null) : openDuring(dayOf(v, date), from, to);
            } else if (from != null || to != null) {
                boolean someDay = false;
                for (JsonElement day : v.getAsJsonArray("time_table")) {
                    someDay |= openDuring(day.getAsJsonObject(), from, to);
                }
                keep &= someDay;
            }
            if (keep) {
                found.add(v);
            }
        }
        Double refLat = lat != null && lng != null ? lat : area == null ? null : d(area, "latitude");
        Double refLng = lat != null && lng != null ? lng : area == null ? null : d(area, "longitude");
        String order = s(p, "order_by") != null ? s(p, "order_by") : around ? "distance_asc" : "relevance_desc";
        Comparator<JsonObject> relevance = Comparator.comparing((JsonObject v) -> -i(v, "featured_level"))
                .thenComparing(v -> -wilson(s, v)).thenComparing(v -> i(v, "id"));
        Comparator<JsonObject> comparator = relevance;
        Comparator<JsonObject> price = Comparator.comparingDouble(v -> {
            Double from2 = fromPrice(v, treatmentIds, date);
            return from2 == null ? Double.MAX_VALUE : from2;
        });
        Comparator<JsonObject> distance = Comparator.comparingDouble(v -> refLat == null ? 0
                : km(refLat, refLng, d(v, "latitude"), d(v, "longitude")));
        switch (order) {
            case "price_asc": comparator = price.thenComparing(relevance); break;
            case "price_desc": comparator = price.reversed().thenComparing(relevance); break;
            case "distance_asc": comparator = distance.thenComparing(relevance); break;
            case "distance_desc": comparator = distance.reversed().thenComparing(relevance); break;
            case "wilson_score_desc": comparator = Comparator.comparing((JsonObject v) -> -wilson(s, v)).thenComparing(relevance); break;
            default: break;
        }
        found.sort(comparator);
        int perPage = has(p, "per_page") && i(p, "per_page") > 0 ? Math.min(i(p, "per_page"), 100) : 30;
        int page = has(p, "page") ? Math.max(1, i(p, "page")) : 1;
        boolean withImages = "true".equals(s(p, "with_images")) || "1".equals(s(p, "with_images"));
        int best = has(p, "with_best_prices") ? i(p, "with_best_prices") : 0;
        JsonArray venues = new JsonArray();
        for (int k = (page - 1) * perPage; k < Math.min(found.size(), page * perPage); k++) {
            venues.add(card(s, found.get(k), treatmentIds, date, withImages, best));
        }
        JsonArray zones = new JsonArray();
        JsonArray franchises = new JsonArray();
        JsonArray brands = new JsonArray();
        for (JsonObject v : found) {
            JsonObject zone = zoneJson(s, s.zones.get(i(v, "zone_id")));
            if (!zones.contains(zone)) {
                zones.add(zone);
            }
            for (JsonElement f : s.data.getAsJsonArray("franchises")) {
                if (i(f.getAsJsonObject(), "id").equals(i(v, "franchise_id")) && !franchises.contains(f)) {
                    franchises.add(f);
                }
            }
            JsonObject brand = obj("name", s(v, "brand"));
            if (has(v, "brand") && !brands.contains(brand)) {
                brands.add(brand);
            }
        }
        return ok(obj("venues", venues, "zones", zones, "franchises", franchises, "brands", brands))
                .header("X-Total", found.size()).header("X-Per-Page", perPage).header("X-Page", page);
    }

    /** The best venues of a typology, nearest first when a position is given. */
    private static Reply topVenues(StubServer s, Req r) {
        JsonObject p = obj("typology", r.q("typology"), "per_page", 10, "with_images", "true", "with_best_prices", 3);
        if (r.qd("latitude") != null && r.qd("longitude") != null) {
            p.addProperty("order_by", "distance_asc");
            p.add("geo_location_radius", json(20000.0));
            p.addProperty("latitude", r.qd("latitude"));
            p.addProperty("longitude", r.qd("longitude"));
        }
        return venuesSearch(s, p);
    }

    private static Reply venueTreatments(StubServer s, Req r) {
        JsonObject v = venueOf(s, r.p(1));
        boolean withStaff = r.qb("with_staff_members");
        boolean withPromotions = r.qb("with_best_promotions");
        List<JsonObject> list = venueTreatmentsOf(v);
        list.sort(Comparator.comparing((JsonObject vt) -> !b(vt, "favorite")));
        JsonArray out = new JsonArray();
        for (JsonObject vt : list) {
            JsonObject t = s.treatments.get(i(vt, "treatment_id"));
            JsonArray promotions = new JsonArray();
            for (JsonObject p : withPromotions ? promotionsOn(vt, null) : new ArrayList<JsonObject>()) {
                promotions.add(promotionJson(p));
            }
            JsonArray staff = new JsonArray();
            for (JsonElement m : withStaff ? a(vt, "staff") : new JsonArray()) {
                staff.add(staffJson(s, m.getAsJsonObject()));
            }
            JsonObject o = obj("id", i(vt, "id"), "treatment_id", i(vt, "treatment_id"), "name", s(t, "name"),
                    "description", s(t, "description"), "treatment_typology", typology(s, s(t, "typology")),
                    "price", d(vt, "price"), "custom_price", null, "duration", i(vt, "duration"),
                    "min_customers_count", i(vt, "min_customers_count"), "favorite", b(vt, "favorite"),
                    "promotions", promotions, "staff_members", staff);
            if (r.qb("include_multi_booking_enabled")) {
                o.addProperty("multi_booking_enabled", b(vt, "multi_booking_enabled"));
            }
            out.add(o);
        }
        return ok(out);
    }

    private static Reply reviews(StubServer s, Req r) {
        JsonObject v = venueOf(s, r.p(1));
        int page = r.qi("page") == null ? 1 : Math.max(1, r.qi("page"));
        int perPage = r.qi("per_page") == null || r.qi("per_page") <= 0 ? 30 : r.qi("per_page");
        Integer rating = r.qi("by_rating");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject review : reviewsOf(s, i(v, "id"))) {
            if (rating == null || rating == 0 || rating.equals(i(review, "rating"))) {
                list.add(review);
            }
        }
        JsonArray out = new JsonArray();
        DateTimeFormatter formatted = DateTimeFormatter.ofPattern("d MMMM yyyy", StubServer.IT);
        for (int k = (page - 1) * perPage; k < Math.min(list.size(), page * perPage); k++) {
            JsonObject review = list.get(k);
            out.add(obj("id", i(review, "id"), "rating", i(review, "rating"), "body", s(review, "body"),
                    "treatments", review.get("treatments"), "user_truncated_name", s(review, "user_truncated_name"),
                    "user_profile_picture_url", s.img("avatar-" + norm(s(review, "user_truncated_name")).replaceAll("[^a-z]", "")),
                    "created_at", s(review, "created_at"),
                    "formatted_created_at", OffsetDateTime.parse(s(review, "created_at")).format(formatted)));
        }
        return ok(out).header("X-Total", list.size()).header("X-Per-Page", perPage).header("X-Page", page);
    }

    /** Shape guessed (the app reads no member): the lists that the catalogue is built from. */
    private static Reply domainData(StubServer s) {
        JsonArray typologies = new JsonArray();
        for (String id : s.typologies.keySet()) {
            typologies.add(typology(s, id));
        }
        JsonArray areas = new JsonArray();
        for (JsonObject area : s.areas.values()) {
            areas.add(obj("id", i(area, "id"), "name", s(area, "name"), "slug", s(area, "slug")));
        }
        return ok(obj("typologies", typologies, "areas", areas, "payment_methods", json(Arrays.asList("cash", "credit_card")),
                "online_payment_methods", json(Arrays.asList("paytpv", "braintree")), "currency_iso_code", "EUR",
                "min_password_length", Accounts.MIN_PASSWORD_LENGTH));
    }

    /** Places stand-in: the made-up places whose name starts with (or contains) the query. */
    private static Reply places(StubServer s, Req r) {
        String query = norm(r.q("query"));
        List<String> countries = r.q("countries") == null ? new ArrayList<>() : Arrays.asList(r.q("countries").toUpperCase().split(","));
        String[] origin = r.q("origin") == null ? null : r.q("origin").split(",");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("places")) {
            JsonObject place = e.getAsJsonObject();
            if (!query.isEmpty() && norm(s(place, "primary_text") + " " + s(place, "secondary_text")).contains(query)
                    && (countries.isEmpty() || countries.contains(s(place, "country")))) {
                list.add(place);
            }
        }
        Comparator<JsonObject> order = Comparator.comparing(place -> !norm(s(place, "primary_text")).startsWith(query));
        if (origin != null) {
            double lat = Double.parseDouble(origin[0]);
            double lng = Double.parseDouble(origin[1]);
            order = order.thenComparingDouble(place -> km(lat, lng, d(place, "latitude"), d(place, "longitude")));
        }
        list.sort(order);
        JsonArray out = new JsonArray();
        for (JsonObject place : list.subList(0, Math.min(5, list.size()))) {
            out.add(obj("place_id", s(place, "place_id"), "primary_text", s(place, "primary_text"),
                    "secondary_text", s(place, "secondary_text"), "types", place.get("types")));
        }
        return ok(obj("predictions", out));
    }

    /** Geocode stand-in: a place id of the Places stand-in to its position. */
    private static Reply geocode(StubServer s, Req r) {
        if (r.q("place_id") == null) {
            return ok(obj("results", new JsonArray(), "status", "INVALID_REQUEST"));
        }
        JsonArray results = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("places")) {
            JsonObject place = e.getAsJsonObject();
            if (r.q("place_id").equals(s(place, "place_id"))) {
                // Each result carries only place_id, types, formatted_address and a geometry
                // holding just location, built from the seeded places list; the Google Geocoding
                // API's results also include address_components and a geometry with location_type
                // and viewport.
                results.add(obj("place_id", s(place, "place_id"), "types", place.get("types"),
                        "formatted_address", s(place, "primary_text") + ", " + s(place, "secondary_text"),
                        "geometry", obj("location", obj("lat", d(place, "latitude"), "lng", d(place, "longitude")))));
            }
        }
        return ok(obj("results", results, "status", results.size() == 0 ? "ZERO_RESULTS" : "OK"));
    }
}
