// Stand-in for the app's PHP server: its tables (users, pools, bookings, coordinates, ratings, cameras) and rules, in memory.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/** All state of the server; every method is called under the store's lock and returns the reply body. */
final class Store {

    static final class User {
        String id, name = "", phone = "", email = "", cnic = "", password = "", carBrand = "", carNo = "", carColor = "", features = "", icon = "", status = "0";
    }

    static final class Pool {
        String id, driver, source, dest, price, time, created;
        int seats;
        double lat, lng, dlat, dlng;
        List<String> mids = new ArrayList<>(), midLatLngs = new ArrayList<>();
        boolean open = true;
        long seq;
    }

    static final class Booking {
        String id, passenger, driver = "", pool = "0", source = "", dest = "", male = "0", female = "0", price = "0", status;
        double plat, plng, dlat, dlng;
        boolean rejectDelivered;
        long seq;
    }

    static final class Coord {
        String id, device, pool, edt;
        double lat, lng;
        int speed;
        final Map<String, String> extra = new LinkedHashMap<>();
    }

    static final class Camera {
        String id, name, device, edt;
        double lat, lng;
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Pool> pools = new ArrayList<>();
    private final List<Booking> bookings = new ArrayList<>();
    private final List<Coord> coords = new ArrayList<>();
    private final List<Camera> cameras = new ArrayList<>();
    private final Map<String, Map<String, Float>> ratings = new LinkedHashMap<>(); // rated -> (rater -> value)
    private long seq, nextUser = 1, nextPool = 1, nextBooking = 1, nextCoord = 1, nextCamera = 1;

    Store() {
        seed("Driver One", "03001111111", "1111", "driver1@example.com", "11111-1111111-1", "Toyota", "ABC-111", "White", "AC", "Car", "0");
        seed("Passenger Two", "03002222222", "2222", "passenger2@example.com", "22222-2222222-2", "", "", "", "NON AC", "", "0");
        seed("Suspended Three", "03003333333", "3333", "user3@example.com", "33333-3333333-3", "Suzuki", "SUS-333", "Grey", "NON AC", "Bike", "1");
    }

    private void seed(String... f) {
        User u = new User();
        u.id = String.valueOf(nextUser++);
        u.name = f[0]; u.phone = f[1]; u.password = f[2]; u.email = f[3]; u.cnic = f[4];
        u.carBrand = f[5]; u.carNo = f[6]; u.carColor = f[7]; u.features = f[8]; u.icon = f[9]; u.status = f[10];
        users.put(u.id, u);
    }

    // ---- login and accounts ----

    String login(Map<String, String> q) {
        String phone = noSpaces(get(q, "phoneNo")), password = get(q, "password");
        List<Map<String, String>> rows = new ArrayList<>();
        for (User u : users.values()) {
            if (u.phone.equals(phone) && u.password.equals(password)) {
                rows.add(row("Id", u.id, "Username", u.name, "Phoneno", u.phone, "Email", u.email, "CNIC", u.cnic,
                        "Carbrand", u.carBrand, "Carno", u.carNo, "Color", u.carColor, "Password", u.password,
                        "Passwordc", u.password, "adView", "0", "version", "0", "status", u.status, "icons", u.icon,
                        "features", u.features));
                break;
            }
        }
        return Json.data(rows);
    }

    String addUser(Map<String, String> b) {
        String phone = noSpaces(get(b, "phoneNo"));
        if (get(b, "userName").isEmpty() || phone.isEmpty()) {
            return Json.fail("userName and phoneNo required");
        }
        User u = userByPhone(phone);
        if (u == null) {
            u = new User();
            u.id = String.valueOf(nextUser++);
            users.put(u.id, u);
        }
        applyUser(u, b);
        return Json.ok(u.id);
    }

    String updateUser(Map<String, String> b) {
        User u = users.get(get(b, "userId"));
        if (u == null) {
            u = userByPhone(noSpaces(get(b, "phoneNo")));
        }
        if (u == null) {
            return Json.fail("no such user");
        }
        applyUser(u, b);
        return Json.ok(u.id);
    }

    private User userByPhone(String phone) {
        for (User u : users.values()) {
            if (!phone.isEmpty() && u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private static void applyUser(User u, Map<String, String> b) {
        u.name = b.getOrDefault("userName", u.name);
        u.phone = b.containsKey("phoneNo") ? noSpaces(b.get("phoneNo")) : u.phone;
        u.email = b.getOrDefault("email", u.email);
        u.cnic = b.getOrDefault("cnic", u.cnic);
        u.password = b.getOrDefault("password", u.password);
        u.carBrand = b.getOrDefault("carBrand", u.carBrand);
        u.carNo = b.getOrDefault("carNo", u.carNo);
        u.carColor = b.getOrDefault("carColor", u.carColor);
        u.features = b.getOrDefault("features", u.features);
        u.icon = b.getOrDefault("icon", u.icon);
    }

    // ---- pools ----

    String addInPool(Map<String, String> b) {
        String driver = get(b, "userId");
        if (!users.containsKey(driver)) {
            return Json.fail("unknown user");
        }
        Pool p = openPool(driver);
        if (p == null) {
            p = new Pool();
            p.id = String.valueOf(nextPool++);
            p.driver = driver;
            pools.add(p);
        }
        p.source = get(b, "source");
        p.dest = get(b, "distination");
        p.seats = (int) num(get(b, "seats"));
        p.price = get(b, "price");
        p.time = get(b, "time");
        p.lat = num(get(b, "latitude"));
        p.lng = num(get(b, "longitude"));
        p.dlat = num(get(b, "dlatitude"));
        p.dlng = num(get(b, "dlongitude"));
        p.mids.clear();
        p.midLatLngs.clear();
        for (String m : (b.containsKey("Midpoints") ? get(b, "Midpoints") : get(b, "midpoints")).split("#")) {
            if (!m.trim().isEmpty()) {
                p.mids.add(m.trim());
            }
        }
        for (String m : get(b, "Midlatlngs").split("#")) {
            String[] ll = m.replaceAll("\\s", "").split(",", -1);
            if (ll.length == 2 && isNum(ll[0]) && isNum(ll[1])) {
                p.midLatLngs.add(ll[0] + "," + ll[1]);
            }
        }
        p.created = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        p.seq = ++seq;
        return Json.ok(p.id);
    }

    String getPool(Map<String, String> q) {
        List<Pool> found = new ArrayList<>();
        if (q.containsKey("lat") || q.containsKey("type")) {
            double lat = num(get(q, "lat")), lng = num(get(q, "lng"));
            String source = get(q, "source").toLowerCase(Locale.ROOT), type = get(q, "type");
            for (Pool p : pools) {
                boolean near = lat == 0 && lng == 0 ? p.source.toLowerCase(Locale.ROOT).contains(source)
                        : km(lat, lng, p.lat, p.lng) <= 5;
                if (p.open && near && (type.isEmpty() || users.get(p.driver).icon.equalsIgnoreCase(type)) && available(p) > 0) {
                    found.add(p);
                }
            }
            found.sort(Comparator.comparingDouble(p -> km(lat, lng, p.lat, p.lng)));
        } else {
            String source = get(q, "source").toLowerCase(Locale.ROOT), dest = get(q, "distination").toLowerCase(Locale.ROOT);
            String date = get(q, "fromDate");
            for (Pool p : pools) {
                if (p.source.toLowerCase(Locale.ROOT).contains(source) && p.dest.toLowerCase(Locale.ROOT).contains(dest)
                        && (!date.matches("\\d{4}-\\d{2}-\\d{2}") || date.equals(p.created))) {
                    found.add(p);
                }
            }
            found.sort(Comparator.comparingLong((Pool p) -> p.seq).reversed());
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Pool p : found) {
            User d = users.get(p.driver);
            rows.add(row("Source", p.source, "Distination", p.dest, "Time", p.time, "Price", p.price,
                    "Seats", String.valueOf(p.seats), "AvailableSeats", String.valueOf(available(p)), "Userid", p.driver,
                    "Latitude", str(p.lat), "Longitude", str(p.lng), "Carno", d.carNo, "Color", d.carColor,
                    "Phoneno", d.phone, "Carbrand", d.carBrand, "Username", d.name, "features", d.features, "icons", d.icon));
        }
        return Json.data(rows);
    }

    private Pool openPool(String driver) {
        for (Pool p : pools) {
            if (p.open && p.driver.equals(driver)) {
                return p;
            }
        }
        return null;
    }

    private int available(Pool p) {
        int taken = 0;
        for (Booking b : bookings) {
            if (b.pool.equals(p.id) && b.status.equals("Booked")) {
                taken += Math.max(1, Integer.parseInt(b.male) + Integer.parseInt(b.female));
            }
        }
        return Math.max(0, p.seats - taken);
    }

    // ---- bookings ----

    String bookInPool(Map<String, String> b) {
        String s = get(b, "userId"), o = get(b, "bindUserId"), st = get(b, "status");
        if (!users.containsKey(s)) {
            return Json.fail("unknown user");
        }
        String price = get(b, "price");
        if (st.equalsIgnoreCase("Inprocess") || st.equalsIgnoreCase("request")) {
            String driver = users.containsKey(o) ? o : "";
            Booking k = latest(x -> active(x) && x.passenger.equals(s) && x.driver.equals(driver));
            if (k == null) {
                k = new Booking();
                k.id = String.valueOf(nextBooking++);
                k.passenger = s;
                k.driver = driver;
                Pool p = openPool(driver);
                k.pool = p == null ? "0" : p.id;
                bookings.add(k);
            }
            k.source = get(b, "source");
            k.dest = get(b, "distination");
            k.male = String.valueOf((int) num(get(b, "male")));
            k.female = String.valueOf((int) num(get(b, "female")));
            k.plat = num(get(b, "latitude"));
            k.plng = num(get(b, "longitude"));
            k.dlat = num(get(b, "dlatitude"));
            k.dlng = num(get(b, "dlongitude"));
            k.status = driver.isEmpty() || st.equalsIgnoreCase("request") ? "request" : "Inprocess";
            k.price = isNum(price) ? price : k.price;
            k.seq = ++seq;
            return Json.ok(k.id);
        }
        Booking k = latest(x -> active(x) && (x.passenger.equals(s) && x.driver.equals(o) || x.passenger.equals(o)
                && (x.driver.equals(s) || x.driver.isEmpty() && x.status.equals("request"))));
        if (k == null) {
            return Json.fail("no matching booking");
        }
        String before = k.driver + "/" + k.status + "/" + k.price;
        if (k.passenger.equals(s)) {
            k.status = st.equalsIgnoreCase("Booked") ? "Booked" : k.status;
        } else {
            if (k.driver.isEmpty()) {
                k.driver = s;
                Pool p = openPool(s);
                k.pool = p == null ? "0" : p.id;
            }
            if (st.equalsIgnoreCase("Booked")) {
                k.status = "Booked";
            } else if ((st.equalsIgnoreCase("response") || st.isEmpty()) && !k.status.equals("Booked")) {
                k.status = "response";
            }
        }
        k.price = isNum(price) ? price : k.price;
        if (!before.equals(k.driver + "/" + k.status + "/" + k.price)) {
            k.seq = ++seq;
        }
        return Json.ok(k.id);
    }

    String updateInPool(Map<String, String> b) {
        String u = get(b, "userId"), o = get(b, "bindUserId"), flage = get(b, "flage");
        Booking k = u.isEmpty() || o.isEmpty() ? null : latest(x -> active(x)
                && (x.passenger.equals(u) && x.driver.equals(o) || x.passenger.equals(o) && x.driver.equals(u)));
        if (k == null) {
            return Json.fail("no matching booking");
        }
        if (flage.equalsIgnoreCase("accept")) {
            k.status = "Booked";
        } else if (flage.equalsIgnoreCase("reject")) {
            k.status = "reject";
            k.rejectDelivered = false;
        } else if (flage.equalsIgnoreCase("Completed")) {
            k.status = "Completed";
            for (Pool p : pools) {
                if (k.driver.equals(u) && p.id.equals(k.pool) && p.open) {
                    p.open = false;
                    p.seq = ++seq;
                }
            }
        } else {
            return Json.fail("unknown flage");
        }
        k.seq = ++seq;
        return Json.ok(k.id);
    }

    String getByPool(Map<String, String> q) {
        String uid = get(q, "userId");
        List<Booking> list = sorted(x -> x.passenger.equals(uid), false);
        list.sort(Comparator.comparingInt(x -> x.status.equals("Booked") ? 0 : x.driver.isEmpty() ? 2 : 1));
        List<Map<String, String>> rows = new ArrayList<>();
        for (Booking k : list) {
            User d = users.get(k.driver);
            rows.add(row("Source", k.source, "Distination", k.dest, "Username", d == null ? "" : d.name,
                    "Male", k.male, "Female", k.female, "average_rating", average(k.driver), "total_rides", rides(k.driver),
                    "Userid", d == null ? "" : d.id, "Status", k.status, "Phoneno", d == null ? "" : d.phone, "BindUserId", uid));
        }
        return Json.data(rows);
    }

    String getMinePool(Map<String, String> q) {
        String uid = get(q, "userId");
        List<Booking> list = sorted(x -> !uid.isEmpty() && x.driver.equals(uid)
                && List.of("request", "Inprocess", "response", "Booked").contains(x.status), false);
        list.sort(Comparator.comparingInt(x -> x.status.equals("Booked") ? 0 : 1));
        List<Map<String, String>> rows = new ArrayList<>();
        for (Booking k : list) {
            User p = users.get(k.passenger);
            rows.add(row("Source", k.source, "Distination", k.dest, "Username", p.name, "Male", k.male, "Female", k.female,
                    "average_rating", average(p.id), "total_rides", rides(p.id), "Userid", p.id, "Phoneno", p.phone));
        }
        return Json.data(rows);
    }

    String checkStatus(Map<String, String> q) {
        String uid = get(q, "UserId");
        double lat = num(get(q, "lat")), lng = num(get(q, "lng"));
        boolean driver = get(q, "DriverMode").equalsIgnoreCase("yes");
        List<Booking> list = new ArrayList<>();
        if (!uid.isEmpty() && driver) {
            list.addAll(sorted(x -> x.driver.equals(uid) && x.status.equals("Booked"), true));
            list.addAll(sorted(x -> x.driver.equals(uid) && (x.status.equals("Inprocess") || x.status.equals("request"))
                    || x.driver.isEmpty() && x.status.equals("request") && !x.passenger.equals(uid)
                    && (lat == 0 && lng == 0 || km(lat, lng, x.plat, x.plng) <= 5), true));
        } else if (!uid.isEmpty()) {
            list.addAll(sorted(x -> x.passenger.equals(uid) && x.status.equals("Booked"), true));
            list.addAll(sorted(x -> x.passenger.equals(uid) && (x.status.equals("response")
                    || x.status.equals("reject") && !x.rejectDelivered), true));
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Booking k : list) {
            k.rejectDelivered |= k.status.equals("reject");
            User other = users.get(driver ? k.passenger : k.driver);
            rows.add(row("Source", k.source, "Distination", k.dest, "Status", k.status,
                    "Phoneno", other == null ? "" : other.phone, "Username", other == null ? "" : other.name,
                    "bindUserId", other == null ? "" : other.id, "Price", k.price, "latitude", str(k.plat),
                    "longitude", str(k.plng), "dlatitude", str(k.dlat), "dlongitude", str(k.dlng)));
        }
        return Json.data(rows);
    }

    String getPoints(Map<String, String> q) {
        String uid = get(q, "userId");
        Booking k = latest(x -> x.passenger.equals(uid) && x.status.equals("Booked"));
        Pool p = k == null ? openPool(uid) : null;
        if (k == null && p == null) {
            k = latest(x -> x.passenger.equals(uid) && !x.driver.isEmpty() && !x.status.equals("reject"));
        }
        List<Map<String, String>> rows = new ArrayList<>();
        if (k != null) {
            rows.add(row("Id", k.pool, "Source", k.source, "Distination", k.dest, "Latitude", str(k.plat),
                    "Longitude", str(k.plng), "DLatitude", str(k.dlat), "DLongitude", str(k.dlng),
                    "Midpoints", "", "Midlatlngs", "", "BindUserId", k.driver));
        } else if (p != null) {
            rows.add(row("Id", p.id, "Source", p.source, "Distination", p.dest, "Latitude", str(p.lat),
                    "Longitude", str(p.lng), "DLatitude", str(p.dlat), "DLongitude", str(p.dlng),
                    "Midpoints", String.join(" # ", p.mids), "Midlatlngs", String.join("#", p.midLatLngs), "BindUserId", p.driver));
        }
        return Json.data(rows);
    }

    private static boolean active(Booking b) {
        return !b.status.equals("Completed") && !b.status.equals("reject");
    }

    private Booking latest(Predicate<Booking> test) {
        List<Booking> list = sorted(test, false);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Bookings passing the test, by seq ascending or (most recent first) descending. */
    private List<Booking> sorted(Predicate<Booking> test, boolean ascending) {
        List<Booking> list = new ArrayList<>();
        for (Booking b : bookings) {
            if (test.test(b)) {
                list.add(b);
            }
        }
        list.sort(ascending ? Comparator.comparingLong((Booking b) -> b.seq) : Comparator.comparingLong((Booking b) -> b.seq).reversed());
        return list;
    }

    // ---- track points, ratings, cameras ----

    String addCoordinates(Map<String, String> b) {
        if (!isNum(get(b, "Latitude")) || !isNum(get(b, "Longitude"))) {
            return Json.fail("Latitude and Longitude required");
        }
        Coord c = new Coord();
        c.id = String.valueOf(nextCoord++);
        c.lat = num(get(b, "Latitude"));
        c.lng = num(get(b, "Longitude"));
        c.device = get(b, "DeviceId");
        c.pool = get(b, "poolId").isEmpty() ? "0" : get(b, "poolId");
        c.speed = (int) Math.max(0, Math.round(num(get(b, "Speed")) * 3.6));
        long time = (long) num(get(b, "dTime"));
        c.edt = stamp(time > 0 ? new Date(time) : new Date());
        for (String key : new String[] {"altitude", "cityId", "cityIdTo", "tripId"}) {
            c.extra.put(key, get(b, key));
        }
        coords.add(c);
        return Json.ok(c.id);
    }

    String getCoordinates(Map<String, String> q) {
        String uid = get(q, "userId"), pool = get(q, "poolingId");
        long after = (long) num(get(q, "coordId"));
        List<Map<String, String>> rows = new ArrayList<>();
        for (Coord c : coords) {
            if (c.device.equals(uid) && Long.parseLong(c.id) > after && (pool.isEmpty() || pool.equals("0") || pool.equals(c.pool))) {
                rows.add(row("id", c.id, "edt", c.edt, "lat", str(c.lat), "lng", str(c.lng), "speed", String.valueOf(c.speed)));
            }
        }
        return Json.data(rows);
    }

    String userRating(Map<String, String> f) {
        String rater = get(f, "user_id"), rated = get(f, "rated_user_id"), value = get(f, "rating");
        if (rater.isEmpty() || rated.isEmpty() || rater.equals(rated) || !isNum(value)) {
            return Json.fail("user_id, rated_user_id and rating required");
        }
        ratings.computeIfAbsent(rated, k -> new LinkedHashMap<>()).put(rater, (float) Math.min(5, Math.max(0, num(value))));
        return "{\"status\":\"0\"}";
    }

    private String average(String user) {
        Map<String, Float> got = ratings.get(user);
        if (got == null || got.isEmpty()) {
            return "0";
        }
        double sum = 0;
        for (float v : got.values()) {
            sum += v;
        }
        return String.format(Locale.ROOT, "%.1f", sum / got.size());
    }

    private String rides(String user) {
        Map<String, Float> got = ratings.get(user);
        return String.valueOf(got == null ? 0 : got.size());
    }

    String insertCameras(Map<String, String> b) {
        if (!isNum(get(b, "lat")) || !isNum(get(b, "lng"))) {
            return Json.fail("lat and lng required");
        }
        Camera c = new Camera();
        c.id = String.valueOf(nextCamera++);
        c.lat = num(get(b, "lat"));
        c.lng = num(get(b, "lng"));
        c.name = get(b, "name");
        c.device = get(b, "deviceId");
        c.edt = stamp(new Date());
        cameras.add(c);
        return Json.ok(c.id);
    }

    String getCameras(Map<String, String> q) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Camera c : cameras) {
            rows.add(row("lat", str(c.lat), "lng", str(c.lng), "name", c.name, "deviceId", c.device, "edt", c.edt));
        }
        return Json.data(rows);
    }

    // ---- small helpers ----

    private static String get(Map<String, String> m, String key) {
        String v = m.get(key);
        return v == null ? "" : v.trim();
    }

    private static String noSpaces(String s) {
        return s.replace(" ", "");
    }

    static boolean isNum(String s) {
        try {
            return Double.isFinite(Double.parseDouble(s.trim()));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The number in s, 0 when s is not numeric. */
    private static double num(String s) {
        return isNum(s) ? Double.parseDouble(s.trim()) : 0;
    }

    private static String str(double d) {
        return String.valueOf(d);
    }

    private static String stamp(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(date);
    }

    /** Great-circle distance in km (haversine, R = 6371 km). */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Map<String, String> row(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        }
        return m;
    }
}
