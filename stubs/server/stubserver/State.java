// A small working replacement of the campus server for this app's tests and start: the server's state in
// memory. Users and reference data come from the plain seed file stubs/server/seed.json; the endpoints
// change them. An area keeps state of its own with area(MyState.class, MyState::new) and reads its own
// seed section with seed("name").
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

public final class State {
    public static final Gson GSON = new Gson();
    /** System property naming another seed file. */
    public static final String SEED_PROPERTY = "stubserver.seed";
    /** Points of one daily sign-in (the app's ScoresRecord.VALUE_SIGN). */
    public static final int SIGN_POINTS = 2;
    /** Every SIGN_BONUS_STREAK-th day of a sign-in streak (7th, 14th...) earns SIGN_BONUS_POINTS more. */
    public static final int SIGN_BONUS_STREAK = 7;
    public static final int SIGN_BONUS_POINTS = 10;

    // Reference data; the JSON keys of the seed are the component names, and the replies use the same names.
    public record City(int id, String name) {}
    public record District(int id, int cityId, String name) {}
    public record School(int id, int districtId, String name, List<Integer> companyIds) {}
    public record Dormitory(int id, int schoolId, String name) {}
    public record Company(int id, String name) {}
    public record Ad(int id, String title, String picUrl, String clickUrl, int type) {}
    /** A push binding sent by setPushInfo (keyed by device token). */
    public record PushBinding(String userId, String token, String pushId, String channelId, String deviceType) {}
    /** A file served over GET at its URL (uploads and other generated files). */
    public record StoredFile(String contentType, byte[] bytes) {}

    /** A user account. Strings default to "0" (unfilled) or "", never null: the app calls equals on them. */
    public static final class User {
        public int id;
        public String password = "";
        public String name = "";        // real name
        public String nickname = "";
        public String sex = "0";        // "1" male, "2" female, "0" unfilled
        public String birthday = "0";
        public String education = "0";  // "1" bachelor, "2" master, "3" PhD
        public String email = "0";
        public String phone = "";
        public String dormitory = "0";
        public String room = "0";
        public int schoolId;
        public String stuNum = "";
        public String status = "0";     // "1" = courier
        public String headpic = "";     // absolute URL or ""
        public String unionid = "0";    // WeChat union id, "0" = none
        public int points;
        public boolean removed;         // account destroyed by an administrator
        public String token;            // device token of the last manual login (auto-login checks it)
        public String pushId;           // Baidu push user id
        public String channelId;
        public String lastSignDate;     // yyyy-MM-dd of the last daily sign-in
        public int signStreak;
    }

    public final JsonObject seed;
    public final Map<Integer, User> users = new ConcurrentSkipListMap<>();
    public final List<City> cities = new CopyOnWriteArrayList<>();
    public final List<District> districts = new CopyOnWriteArrayList<>();
    public final List<School> schools = new CopyOnWriteArrayList<>();
    public final List<Dormitory> dormitories = new CopyOnWriteArrayList<>();
    public final List<Company> companies = new CopyOnWriteArrayList<>();
    public final List<Ad> ads = new CopyOnWriteArrayList<>();
    public final Map<String, PushBinding> pushBindings = new ConcurrentHashMap<>();
    /** Files by host + path, e.g. "app.example/apps/upload/head/3.jpg"; the server serves them over GET. */
    public final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    /** The server's clock (dates of sign-ins, orders...); tests may replace it. */
    public volatile Clock clock = Clock.systemDefaultZone();
    private final Map<String, AtomicInteger> counters = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> areas = new ConcurrentHashMap<>();

    public State(JsonObject seed) {
        this.seed = seed;
        cities.addAll(list("cities", City.class));
        districts.addAll(list("districts", District.class));
        schools.addAll(list("schools", School.class));
        dormitories.addAll(list("dormitories", Dormitory.class));
        companies.addAll(list("companies", Company.class));
        ads.addAll(list("ads", Ad.class));
        for (User u : list("users", User.class)) users.put(u.id, u);
    }

    /** A fresh state from the seed file: -Dstubserver.seed, else stubs/server/seed.json under the working directory, else seed.json on the class path. */
    public static State seeded() {
        String prop = System.getProperty(SEED_PROPERTY);
        Path p = prop != null ? Paths.get(prop) : Paths.get("stubs", "server", "seed.json");
        try {
            if (Files.exists(p)) return fromJson(Files.readString(p, StandardCharsets.UTF_8));
            try (InputStream in = State.class.getResourceAsStream("/seed.json")) {
                if (in != null) return fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        throw new IllegalStateException("stubserver: no seed file at " + p.toAbsolutePath() + " (set -D" + SEED_PROPERTY + ")");
    }

    public static State fromJson(String json) {
        return new State(JsonParser.parseString(json).getAsJsonObject());
    }

    /** A section of the seed file (null if absent), for areas that keep their own reference data. */
    public JsonElement seed(String section) {
        return seed.get(section);
    }

    /** A seed section read as a list of the given type (empty if absent). */
    public <T> List<T> list(String section, Class<T> type) {
        JsonElement e = seed.get(section);
        if (e == null || !e.isJsonArray()) return new ArrayList<>();
        return GSON.fromJson(e, TypeToken.getParameterized(List.class, type).getType());
    }

    /** The state object of an area, made on first use. */
    @SuppressWarnings("unchecked")
    public <T> T area(Class<T> type, Supplier<T> make) {
        return (T) areas.computeIfAbsent(type, k -> make.get());
    }

    /** Next value of a named counter, starting at first. */
    public int nextId(String counter, int first) {
        return counters.computeIfAbsent(counter, k -> new AtomicInteger(first)).getAndIncrement();
    }

    /** A new user id, above every existing one. */
    public int newUserId() {
        int max = users.isEmpty() ? 10000 : ((ConcurrentSkipListMap<Integer, User>) users).lastKey();
        return nextId("user", max + 1);
    }

    public LocalDate today() {
        return LocalDate.now(clock);
    }

    // ---- look-ups

    public User user(int id) {
        return users.get(id);
    }

    /** A user by id given as text (the app's "id", "yid", "user_yimi_id" fields); null if none. */
    public User user(String idText) {
        if (idText == null) return null;
        try {
            return users.get(Integer.parseInt(idText.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public User userByPhone(String phone) {
        if (phone == null || phone.isEmpty()) return null;
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    /** The login account: the user id (the account the app shows) or the phone number. */
    public User userByAccount(String account) {
        if (account == null) return null;
        User u = user(account);
        return u != null ? u : userByPhone(account.trim());
    }

    public User userByUnionid(String unionid) {
        if (unionid == null || unionid.isEmpty() || unionid.equals("0") || unionid.equals("null")) return null;
        for (User u : users.values()) if (unionid.equals(u.unionid)) return u;
        return null;
    }

    public School school(int id) {
        for (School s : schools) if (s.id() == id) return s;
        return null;
    }

    public Company company(int id) {
        for (Company c : companies) if (c.id() == id) return c;
        return null;
    }

    public List<Dormitory> dormitoriesOf(int schoolId) {
        List<Dormitory> out = new ArrayList<>();
        for (Dormitory d : dormitories) if (d.schoolId() == schoolId) out.add(d);
        return out;
    }

    public List<Company> companiesOf(int schoolId) {
        List<Company> out = new ArrayList<>();
        School s = school(schoolId);
        if (s != null && s.companyIds() != null)
            for (int id : s.companyIds()) {
                Company c = company(id);
                if (c != null) out.add(c);
            }
        return out;
    }

    // ---- JSON of the app's models

    /** The user as the app's User model reads it (field names of model.User). */
    public JsonObject userJson(User u) {
        School s = school(u.schoolId);
        return Reply.obj(
                "id", u.id,
                "account", String.valueOf(u.id),
                "name", u.name,
                "nickname", u.nickname,
                "sex", u.sex,
                "birthday", u.birthday,
                "education", u.education,
                "email", u.email,
                "phone", u.phone,
                "dormitory", u.dormitory,
                "room", u.room,
                "schID", u.schoolId,
                "schname", s == null ? "" : s.name(),
                "stuNum", u.stuNum,
                "status", u.status,
                "headpic", u.headpic,
                "unionid", u.unionid,
                "baiduPushID", u.pushId == null ? "" : u.pushId);
    }

    /**
     * The user's sign-in state and points as the app's ScoresSign reads it (UserSignActivity's texts): the streak
     * so far, the points of the next sign-in (today's if not yet signed, else tomorrow's) and the streak day of
     * the next extra reward.
     */
    public JsonObject signJson(User u) {
        int streak = signStreak(u);
        int next = streak + 1;
        return Reply.obj(
                "id", String.valueOf(u.id),
                "sign_today", today().toString().equals(u.lastSignDate) ? 1 : 0,
                "continuous_sign", streak,
                "next_sign_score", signPoints(next),
                "total_score", u.points,
                "bonus_day", (next + SIGN_BONUS_STREAK - 1) / SIGN_BONUS_STREAK * SIGN_BONUS_STREAK);
    }

    /** Days of the user's current sign-in streak (0 once a day has been missed). */
    public int signStreak(User u) {
        LocalDate last = u.lastSignDate == null ? null : LocalDate.parse(u.lastSignDate);
        LocalDate today = today();
        return today.equals(last) || today.minusDays(1).equals(last) ? u.signStreak : 0;
    }

    /** Points of the sign-in on the given day of a streak. */
    public static int signPoints(int streakDay) {
        return SIGN_POINTS + (streakDay % SIGN_BONUS_STREAK == 0 ? SIGN_BONUS_POINTS : 0);
    }

    /** Reference records as a JSON array with the record's component names as keys. */
    public static JsonArray toArray(List<?> records) {
        return GSON.toJsonTree(records).getAsJsonArray();
    }

    // ---- files

    /** Stores a file to be served over GET at url (http://host/path). */
    public void putFile(String url, String contentType, byte[] bytes) {
        URI u = URI.create(url);
        files.put(u.getHost() + u.getPath(), new StoredFile(contentType, bytes));
    }

    public StoredFile file(String host, String path) {
        return files.get(host + path);
    }
}
