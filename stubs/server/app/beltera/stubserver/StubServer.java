// Stand-in for the Beltera server (HOST = .../api/1/ of networking.RequestHelper), which cannot be had.
// It does the work of every endpoint the app calls: accounts and sessions, sync storage per account
// and device, calendar shares and invites, holidays from beltera-data.json, events, push tokens, news.
// As a licence server it always refuses: no pro, no business, no unlock code, no purchase.
// Requests and answers are JSON: {"error":0,"data":{...}} or {"error":1,"message":"..."}.
// Standalone: java -cp <test classes>:<android-all jar, for org.json> app.beltera.stubserver.StubServer [port]
// (run from the project directory, or give -Dstubserver.data=<path of beltera-data.json>).
package app.beltera.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class StubServer {

    private static final String PREFIX = "/api/1/";
    private static final String[] KINDS = {"calendars", "templates", "time_entries"};

    private final HttpServer server;
    private final JSONObject data;
    private final Map<String, Account> accounts = new HashMap<>(); // by mail
    private final Map<String, Account> sessions = new HashMap<>();
    private final List<JSONObject> shares = new ArrayList<>();
    private final List<JSONObject> invites = new ArrayList<>();
    private final Map<String, String> pushTokens = new HashMap<>(); // by device id
    private final Map<String, Integer> seenNews = new HashMap<>(); // by device id: highest news id fetched
    private final List<JSONObject> events = new ArrayList<>();
    private long counter = 0; // record revisions, share and invite ids

    private static class Account {
        String mail, name, passwordHash;
        final Map<String, Map<String, JSONObject>> store = new HashMap<>(); // kind -> hash -> record
        final Map<String, Long> revisions = new HashMap<>(); // kind + hash -> revision of the stored record
        final Map<String, Map<String, Long>> devices = new HashMap<>(); // device id -> (kind + hash -> revision it holds)
        final Set<String> forceSync = new HashSet<>(); // devices whose local data is out of date
    }

    private static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    public StubServer() throws IOException {
        this(0);
    }

    public StubServer(int port) throws IOException {
        InputStream resource = StubServer.class.getResourceAsStream("/beltera-data.json");
        byte[] bytes = resource != null ? resource.readAllBytes()
                : Files.readAllBytes(Paths.get(System.getProperty("stubserver.data", "stubs/server/beltera-data.json")));
        try {
            data = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PREFIX, this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer stubServer = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(stubServer.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject answer = new JSONObject();
        try {
            JSONObject in = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            try {
                JSONObject out = call(exchange.getRequestURI().getPath().substring(PREFIX.length()), in);
                if (out == null) {
                    status = 404;
                } else {
                    answer.put("error", 0).put("data", out);
                }
            } catch (Refusal refusal) {
                answer.put("error", 1).put("message", refusal.getMessage());
            }
        } catch (JSONException e) {
            status = 400;
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject call(String endpoint, JSONObject in) throws JSONException {
        String device = in.optString("device_id");
        JSONObject out = new JSONObject();
        switch (endpoint) {
            case "register": {
                String mail = in.optString("mail").trim().toLowerCase();
                if (!mail.contains("@") || in.optString("password").isEmpty()) throw new Refusal("mail and password needed");
                if (accounts.containsKey(mail)) throw new Refusal("mail already registered");
                Account account = new Account();
                account.mail = mail;
                account.name = in.optString("name");
                account.passwordHash = hash(mail, in.optString("password"));
                accounts.put(mail, account);
                return signIn(account, device);
            }
            case "login": {
                String mail = in.optString("mail").trim().toLowerCase();
                Account account = accounts.get(mail);
                if (account == null || account.passwordHash == null || !account.passwordHash.equals(hash(mail, in.optString("password")))) {
                    throw new Refusal("wrong mail or password");
                }
                return signIn(account, device);
            }
            case "connect_social": { // a Google ID token: a JWT whose payload names the mail
                String mail;
                try {
                    String payload = in.optString("id_token").split("\\.")[1];
                    mail = new JSONObject(new String(Base64.getUrlDecoder().decode(payload), StandardCharsets.UTF_8)).getString("email").toLowerCase();
                } catch (RuntimeException | JSONException e) {
                    throw new Refusal("invalid token");
                }
                Account account = accounts.get(mail);
                if (account == null) {
                    account = new Account();
                    account.mail = mail;
                    accounts.put(mail, account);
                }
                return signIn(account, device);
            }
            case "logout":
                sessions.remove(in.optString("session"));
                return out;
            case "reset_password": {
                if (!accounts.containsKey(in.optString("mail").trim().toLowerCase())) throw new Refusal("unknown mail");
                event(in, "RESET_PASSWORD");
                return out;
            }
            case "reset_account": {
                Account account = account(in);
                account.store.clear();
                account.revisions.clear();
                account.devices.clear();
                account.forceSync.clear();
                shares.removeIf(share -> share.optString("owner_email").equals(account.mail));
                invites.removeIf(invite -> invite.optString("owner_email").equals(account.mail));
                sessions.values().removeIf(account::equals);
                return out;
            }
            case "config":
                account(in);
                return out.put("pro", 0).put("business", 0).put("calendar_limit", 3).put("role_id", 1);
            case "sync":
                return sync(account(in), device, in);
            case "acknowledge_sync": {
                Map<String, Long> held = devices(account(in), device);
                for (String kind : KINDS) {
                    JSONArray acknowledged = in.optJSONArray(kind);
                    for (int i = 0; acknowledged != null && i < acknowledged.length(); i++) {
                        JSONObject item = acknowledged.getJSONObject(i);
                        held.merge(kind + item.getString("hash"), item.getLong("revision"), Math::max);
                    }
                }
                return out;
            }
            case "own_devices":
                return out.put("device_count", account(in).devices.size());
            case "force_sync":
                return out.put("force_sync", account(in).forceSync.contains(device) ? 1 : 0);
            case "calendar_info": {
                Account account = account(in);
                String hash = ownCalendar(account, in);
                JSONArray calendarShares = new JSONArray(), calendarInvites = new JSONArray();
                for (JSONObject share : shares) if (share.optString("calendar_hash").equals(hash)) calendarShares.put(share);
                for (JSONObject invite : invites) if (invite.optString("calendar_hash").equals(hash)) calendarInvites.put(invite);
                JSONObject calendar = account.store.get("calendars").get(hash);
                return out.put("calendar", new JSONObject().put("hash", hash).put("title", calendar.optString("title"))
                        .put("shares", calendarShares).put("invites", calendarInvites));
            }
            case "share_calendar": {
                Account account = account(in);
                String hash = ownCalendar(account, in);
                String mail = in.optString("mail").trim().toLowerCase();
                int access = in.optInt("access");
                if (!mail.contains("@") || mail.equals(account.mail) || (access != 1 && access != 2)) throw new Refusal("invalid invite");
                for (JSONObject other : shares) if (other.optString("calendar_hash").equals(hash) && other.optString("user_email").equals(mail)) throw new Refusal("already shared");
                for (JSONObject other : invites) if (other.optString("calendar_hash").equals(hash) && other.optString("invitee_email").equals(mail)) throw new Refusal("already invited");
                invites.add(new JSONObject().put("id", ++counter).put("calendar_hash", hash).put("owner_email", account.mail)
                        .put("invitee_email", mail).put("title", account.store.get("calendars").get(hash).optString("title"))
                        .put("access", access).put("inserted_datetime", now()));
                return out;
            }
            case "change_calendar_access": {
                int access = in.optInt("access");
                if (access != 1 && access != 2) throw new Refusal("invalid access");
                owned(shares, account(in), in.optLong("share_id")).put("access", access).put("revision", ++counter); // the member's devices get it again
                return out;
            }
            case "unshare_calendar":
                shares.remove(owned(shares, account(in), in.optLong("share_id")));
                return out;
            case "revert_calendar_invite":
                invites.remove(owned(invites, account(in), in.optLong("invite_id")));
                return out;
            case "calendar_invite_count":
                return out.put("calendar_invites", invitesTo(account(in)).size());
            case "calendar_invites":
                return out.put("invites", new JSONArray(invitesTo(account(in))));
            case "accept_calendar_invite":
            case "decline_calendar_invite": { // accepting turns the invite into a share
                JSONObject invite = null;
                for (JSONObject other : invitesTo(account(in))) if (other.optLong("id") == in.optLong("invite_id")) invite = other;
                if (!invites.remove(invite)) throw new Refusal("unknown invite");
                if (endpoint.startsWith("accept")) shares.add(new JSONObject().put("id", ++counter).put("revision", counter).put("calendar_hash", invite.get("calendar_hash"))
                        .put("owner_email", invite.get("owner_email")).put("user_email", invite.get("invitee_email"))
                        .put("access", invite.get("access")).put("inserted_datetime", now()));
                return out;
            }
            case "countries":
                return out.put("countries", data.getJSONArray("countries"));
            case "holidays":
                return out.put("holidays", holidays(in.optString("lookup_key")));
            case "event":
            case "event_toggle":
            case "event_purchase":
                event(in, endpoint);
                return out;
            case "event_keep_alive": {
                event(in, endpoint);
                int unseen = 0;
                JSONArray news = data.getJSONArray("news");
                for (int i = 0; i < news.length(); i++) if (news.getJSONObject(i).getInt("id") > seenNews.getOrDefault(device, 0)) unseen++;
                return out.put("unseen_news", unseen > 0 ? 1 : 0); // a flag: the app shows its news dot on 1
            }
            case "news": {
                JSONArray news = data.getJSONArray("news");
                for (int i = 0; i < news.length(); i++) seenNews.merge(device, news.getJSONObject(i).getInt("id"), Math::max);
                return out.put("news", news);
            }
            case "push_token":
                pushTokens.put(device, in.optString("token"));
                return out;
            case "prices":
                return out.put("prices", data.getJSONArray("prices"));
            case "unlock_code":
                return out.put("valid", 0);
            case "check_purchase":
                throw new Refusal("purchase not verified");
            default:
                return null;
        }
    }

    // Stores what the device sends (the newest edit wins), answers what the device lacks with revisions to acknowledge.
    // Calendars shared with the account (accepted shares) come from their owner's data, with owner 0 and the share's
    // access; a read-write member's templates and time entries in them are stored in the owner's data.
    private JSONObject sync(Account account, String device, JSONObject in) throws JSONException {
        if (in.optBoolean("online_data_deleted")) {
            account.store.clear();
            account.revisions.clear();
            for (String other : account.devices.keySet()) if (!other.equals(device)) account.forceSync.add(other);
            account.devices.values().forEach(Map::clear);
        }
        Map<String, Long> held = devices(account, device);
        if (in.optBoolean("local_data_deleted")) {
            held.clear();
            account.forceSync.remove(device);
        }

        Map<String, JSONObject> shared = new HashMap<>(); // calendar hash -> accepted share with the account
        for (JSONObject share : shares) if (share.optString("user_email").equals(account.mail)) shared.put(share.optString("calendar_hash"), share);

        JSONObject out = new JSONObject();
        for (String kind : KINDS) {
            JSONArray sent = in.optJSONArray(kind);
            for (int i = 0; sent != null && i < sent.length(); i++) {
                JSONObject item = sent.getJSONObject(i);
                String hash = item.getString("hash");
                JSONObject share = shared.get(kind.equals("calendars") ? hash : item.optString("calendar_hash"));
                if (share != null && (kind.equals("calendars") || share.optInt("access") != 1)) continue; // the calendar and read-only data stay the owner's
                Account target = share != null ? accounts.get(share.optString("owner_email")) : account;
                Map<String, JSONObject> records = target.store.computeIfAbsent(kind, k -> new LinkedHashMap<>());
                JSONObject stored = records.get(hash);
                if (stored == null || item.optString("last_edit_datetime").compareTo(stored.optString("last_edit_datetime")) >= 0) {
                    if (kind.equals("calendars") && !item.has("business")) item.put("business", 0);
                    records.put(hash, item);
                    target.revisions.put(kind + hash, ++counter);
                    held.put(kind + hash, counter);
                }
            }

            Map<String, JSONObject> visible = new LinkedHashMap<>(account.store.computeIfAbsent(kind, k -> new LinkedHashMap<>()));
            Map<String, Long> revisions = new HashMap<>();
            for (String hash : visible.keySet()) revisions.put(hash, account.revisions.get(kind + hash));
            for (JSONObject share : shared.values()) {
                Account owner = accounts.get(share.optString("owner_email"));
                for (Map.Entry<String, JSONObject> record : owner.store.getOrDefault(kind, new HashMap<>()).entrySet()) {
                    boolean calendar = kind.equals("calendars");
                    if (!share.optString("calendar_hash").equals(calendar ? record.getKey() : record.getValue().optString("calendar_hash"))) continue;
                    visible.put(record.getKey(), calendar ? new JSONObject(record.getValue().toString()).put("owner", 0).put("access", share.optInt("access")) : record.getValue());
                    revisions.put(record.getKey(), Math.max(owner.revisions.get(kind + record.getKey()), share.optLong("revision")));
                }
            }
            JSONArray lacking = new JSONArray(), acknowledge = new JSONArray();
            for (Map.Entry<String, JSONObject> record : visible.entrySet()) {
                long revision = revisions.get(record.getKey());
                if (held.getOrDefault(kind + record.getKey(), 0L) < revision) {
                    lacking.put(record.getValue());
                    acknowledge.put(new JSONObject().put("hash", record.getKey()).put("revision", revision));
                }
            }
            out.put(kind, lacking).put(kind + "_acknowledge", acknowledge);
            if (kind.equals("calendars")) out.put("active_calendars", new JSONArray(visible.keySet()));
        }
        return out;
    }

    // One object per year (this year - 2 to + 10), holding the holidays of the country and of the subdivision
    private JSONArray holidays(String lookupKey) throws JSONException {
        JSONObject rules = data.getJSONObject("holidays");
        String country = lookupKey.split("-")[0];
        if (!rules.has(country) || !rules.has(lookupKey)) throw new Refusal("unknown region");
        JSONArray years = new JSONArray();
        int thisYear = LocalDate.now().getYear();
        for (int year = thisYear - 2; year <= thisYear + 10; year++) {
            JSONObject holidays = new JSONObject();
            for (String region : new String[]{country, lookupKey}) {
                JSONArray list = rules.getJSONArray(region);
                for (int i = 0; i < list.length(); i++) {
                    JSONObject rule = list.getJSONObject(i);
                    LocalDate date = rule.has("easter") ? easter(year).plusDays(rule.getInt("easter")) : LocalDate.parse(year + "-" + rule.getString("date"));
                    holidays.put(rule.getString("shortName"), new JSONObject().put("shortName", rule.getString("shortName"))
                            .put("date", date.toString()).put("translations", rule.getJSONObject("translations")));
                }
            }
            years.put(holidays);
        }
        return years;
    }

    // Easter Sunday (Gregorian calendar, anonymous algorithm)
    private static LocalDate easter(int y) {
        int a = y % 19, b = y / 100, c = y % 100, d = b / 4, e = b % 4, f = (b + 8) / 25, g = (b - f + 1) / 3;
        int h = (19 * a + b - d - g + 15) % 30, i = c / 4, k = c % 4, l = (32 + 2 * e + 2 * i - h - k) % 7, m = (a + 11 * h + 22 * l) / 451;
        return LocalDate.of(y, (h + l - 7 * m + 114) / 31, (h + l - 7 * m + 114) % 31 + 1);
    }

    private JSONObject signIn(Account account, String device) throws JSONException {
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, account);
        devices(account, device);
        return new JSONObject().put("session", session).put("pro", 0).put("business", 0).put("role_id", 1);
    }

    private Account account(JSONObject in) {
        Account account = sessions.get(in.optString("session"));
        if (account == null) throw new Refusal("not signed in");
        return account;
    }

    private static Map<String, Long> devices(Account account, String device) {
        return account.devices.computeIfAbsent(device, k -> new HashMap<>());
    }

    private static String ownCalendar(Account account, JSONObject in) {
        String hash = in.optString("calendar_hash");
        Map<String, JSONObject> calendars = account.store.get("calendars");
        if (calendars == null || !calendars.containsKey(hash) || calendars.get(hash).optInt("owner") != 1) throw new Refusal("unknown calendar");
        return hash;
    }

    private List<JSONObject> invitesTo(Account account) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject invite : invites) if (invite.optString("invitee_email").equals(account.mail)) list.add(invite);
        return list;
    }

    private static JSONObject owned(List<JSONObject> list, Account account, long id) {
        for (JSONObject item : list) if (item.optLong("id") == id && item.optString("owner_email").equals(account.mail)) return item;
        throw new Refusal("unknown share");
    }

    private void event(JSONObject in, String name) throws JSONException {
        in.remove("session");
        events.add(in.put("endpoint", name).put("inserted_datetime", now()));
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static String hash(String mail, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((mail + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
