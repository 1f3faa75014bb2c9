// Stand-in for the IM service's cloud: the IM state (accounts, user info, friends, black lists, teams, messages,
// system messages) that the stand-in server keeps in memory for the IM SDK replacement, and the event feed each
// logged-in client polls. Every IM account is the app user's id. Not the real service.
package standin.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the whole IM state in static in-memory collections. Every entry point is a static
 * synchronized method on the class, so calls run one at a time. Per-account entries are created on
 * first use. One counter numbers events, system messages, team ids and file ids, and login answers
 * its current value, so the client's later events() calls ask only for newer entries. Each change
 * appends events to the affected accounts, and events() reads them without removing them. A
 * message is stored once with its set of viewers. view() works out the session id and direction
 * for each viewer, and unread counts are kept per viewer under "type:sessionId" keys.
 */
public final class ImStore {
    private ImStore() {}

    /** A refused call: the code the client's onFailed gets. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final class User {
        String token;
        String name = "";
        String avatar = "";
        final Map<String, Object> extension = new HashMap<>();
    }

    private static final class Team {
        String id, name, creator;
        final List<String> members = new ArrayList<>();
    }

    private static final class Msg {
        String uuid, from, to, sessionType, msgType, content, status, attach;
        long time;
        boolean countsUnread;
        Map<String, Object> config;
        final Set<String> viewers = new LinkedHashSet<>();
    }

    private static final class Event {
        final long seq;
        final String kind;
        final Object data;

        Event(long seq, String kind, Object data) {
            this.seq = seq;
            this.kind = kind;
            this.data = data;
        }
    }

    private static final Map<String, User> sUsers = new LinkedHashMap<>();
    /** account -> friend account -> {extension} */
    private static final Map<String, Map<String, Map<String, Object>>> sFriends = new HashMap<>();
    private static final Map<String, Set<String>> sBlack = new HashMap<>();
    private static final Map<String, Team> sTeams = new LinkedHashMap<>();
    private static final List<Msg> sMessages = new ArrayList<>();
    /** account -> "type:sessionId" -> unread count */
    private static final Map<String, Map<String, Integer>> sUnread = new HashMap<>();
    /** account -> its system messages, oldest first */
    private static final Map<String, List<Map<String, Object>>> sSystem = new HashMap<>();
    private static final Map<String, List<Event>> sEvents = new HashMap<>();
    private static final Map<String, byte[]> sFiles = new HashMap<>();
    private static long sSeq;

    // ---- called by the backend (/api/) ----

    /** Registration: creates the IM account with its login token. */
    public static synchronized void createAccount(String account, String token) {
        user(account).token = token;
    }

    /** Sets the account's user info; a null argument leaves that field as it is. */
    public static synchronized void updateUserInfo(String account, String name, String avatar, String duty, String company) {
        User u = user(account);
        if (name != null) u.name = name;
        if (avatar != null) u.avatar = avatar;
        if (duty != null) u.extension.put("duty", duty);
        if (company != null) u.extension.put("company", company);
    }

    /** A friend request: delivers an add-friend request system message from one account to the other. */
    public static synchronized void friendRequest(String fromAccount, String toAccount, String content) {
        system(toAccount, fromAccount, "RECV_ADD_FRIEND_VERIFY_REQUEST", content);
    }

    /** The account agrees to the asker's request: both become friends and the asker is told. */
    public static synchronized void agreeFriend(String account, String askerAccount) {
        makeFriends(account, askerAccount);
        system(askerAccount, account, "RECV_AGREE_ADD_FRIEND", "");
    }

    /** The account refuses the asker's request: the asker is told. */
    public static synchronized void refuseFriend(String account, String askerAccount) {
        system(askerAccount, account, "RECV_REJECT_ADD_FRIEND", "");
    }

    public static synchronized boolean isFriend(String a, String b) {
        return friends(a).containsKey(b);
    }

    /** Forgets everything (a fresh server). */
    public static synchronized void reset() {
        sUsers.clear();
        sFriends.clear();
        sBlack.clear();
        sTeams.clear();
        sMessages.clear();
        sUnread.clear();
        sSystem.clear();
        sEvents.clear();
        sFiles.clear();
    }

    // ---- helpers ----

    private static User user(String account) {
        User u = sUsers.get(account);
        if (u == null) {
            u = new User();
            u.extension.put("duty", "");
            u.extension.put("company", "");
            sUsers.put(account, u);
        }
        return u;
    }

    private static Map<String, Map<String, Object>> friends(String account) {
        Map<String, Map<String, Object>> f = sFriends.get(account);
        if (f == null) {
            f = new LinkedHashMap<>();
            sFriends.put(account, f);
        }
        return f;
    }

    private static Set<String> black(String account) {
        Set<String> b = sBlack.get(account);
        if (b == null) {
            b = new LinkedHashSet<>();
            sBlack.put(account, b);
        }
        return b;
    }

    private static Map<String, Integer> unread(String account) {
        Map<String, Integer> u = sUnread.get(account);
        if (u == null) {
            u = new HashMap<>();
            sUnread.put(account, u);
        }
        return u;
    }

    private static List<Map<String, Object>> systemOf(String account) {
        List<Map<String, Object>> s = sSystem.get(account);
        if (s == null) {
            s = new ArrayList<>();
            sSystem.put(account, s);
        }
        return s;
    }

    private static void emit(String account, String kind, Object data) {
        List<Event> list = sEvents.get(account);
        if (list == null) {
            list = new ArrayList<>();
            sEvents.put(account, list);
        }
        list.add(new Event(++sSeq, kind, data));
    }

    private static void makeFriends(String a, String b) {
        if (!friends(a).containsKey(b)) friends(a).put(b, friendRecord());
        if (!friends(b).containsKey(a)) friends(b).put(a, friendRecord());
        emit(a, "friend", null);
        emit(b, "friend", null);
    }

    private static Map<String, Object> friendRecord() {
        Map<String, Object> f = new HashMap<>();
        f.put("extension", new HashMap<String, Object>());
        return f;
    }

    private static void system(String to, String from, String event, String content) {
        Map<String, Object> attach = new LinkedHashMap<>();
        attach.put("event", event);
        attach.put("account", from);
        attach.put("msg", content);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("messageId", ++sSeq);
        m.put("type", "AddFriend");
        m.put("fromAccount", from);
        m.put("content", content);
        m.put("time", System.currentTimeMillis());
        m.put("status", "init");
        m.put("unread", true);
        m.put("attach", attach);
        systemOf(to).add(m);
        emit(to, "system", m);
        emit(to, "systemUnread", systemUnread(to));
    }

    private static int systemUnread(String account) {
        int n = 0;
        for (Map<String, Object> m : systemOf(account)) if (Boolean.TRUE.equals(m.get("unread"))) n++;
        return n;
    }

    private static Team team(String teamId) {
        Team t = sTeams.get(teamId);
        if (t == null) throw new Fail(803, "群不存在");
        return t;
    }

    private static Map<String, Object> team(Team t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("name", t.name);
        m.put("creator", t.creator);
        return m;
    }

    private static Map<String, Object> info(String account) {
        User u = sUsers.get(account);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("account", account);
        m.put("name", u == null ? "" : u.name);
        m.put("avatar", u == null ? "" : u.avatar);
        m.put("extension", u == null ? new HashMap<String, Object>() : new HashMap<>(u.extension));
        return m;
    }

    private static String sessionOf(Msg m, String viewer) {
        return m.sessionType.equals("P2P") && m.to.equals(viewer) ? m.from : m.to;
    }

    private static String key(Msg m, String viewer) {
        return m.sessionType + ":" + sessionOf(m, viewer);
    }

    /** The message as the viewer sees it (IMMessage fields). */
    private static Map<String, Object> view(Msg m, String viewer) {
        Map<String, Object> v = new LinkedHashMap<>();
        boolean out = m.from.equals(viewer);
        v.put("uuid", m.uuid);
        v.put("sessionId", sessionOf(m, viewer));
        v.put("sessionType", m.sessionType);
        v.put("msgType", m.msgType);
        v.put("fromAccount", m.from);
        v.put("direct", out ? "Out" : "In");
        v.put("content", m.content);
        v.put("time", m.time);
        v.put("status", m.status);
        v.put("attachStatus", out && m.attach != null ? "transferred" : "def");
        v.put("attach", out ? m.attach : withoutPath(m.attach));
        v.put("config", m.config);
        return v;
    }

    /** A file's path is on the sender's device: the other viewers get the attachment without it. */
    private static String withoutPath(String attach) {
        if (attach == null) return null;
        com.google.gson.JsonElement e = new com.google.gson.JsonParser().parse(attach);
        if (!e.isJsonObject() || !e.getAsJsonObject().has("path")) return attach;
        e.getAsJsonObject().remove("path");
        return e.toString();
    }

    private static Map<String, Object> recent(Msg last, String viewer) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("message", view(last, viewer));
        Integer n = unread(viewer).get(key(last, viewer));
        r.put("unreadCount", n == null ? 0 : n);
        return r;
    }

    private static String s(Map<String, Object> p, String k) {
        Object v = p.get(k);
        return v == null ? null : String.valueOf(v);
    }

    private static boolean hits(Msg m, String viewer, String query) {
        return m.viewers.contains(viewer) && "text".equals(m.msgType) && m.content != null && query != null
                && !query.isEmpty() && m.content.toLowerCase().contains(query.toLowerCase());
    }

    // ---- called by ImRoutes (the SDK replacement's calls); me = the logged-in account ----

    static synchronized long login(String account, String token) {
        User u = sUsers.get(account);
        if (u == null || u.token == null || !u.token.equals(token)) throw new Fail(302, "帐号或密码错误");
        return sSeq;
    }

    static synchronized List<Map<String, Object>> events(String me, long since) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Event> list = sEvents.get(me);
        if (list == null) return out;
        for (Event e : list) {
            if (e.seq <= since) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("seq", e.seq);
            m.put("kind", e.kind);
            m.put("data", e.data);
            out.add(m);
        }
        return out;
    }

    static synchronized void checkAccount(String me) {
        if (me == null || !sUsers.containsKey(me)) throw new Fail(401, "未登录");
    }

    static synchronized List<String> friendAccounts(String me) {
        return new ArrayList<>(friends(me).keySet());
    }

    static synchronized Map<String, Object> friend(String me, String other) {
        Map<String, Object> f = friends(me).get(other);
        if (f == null) return null;
        Map<String, Object> m = new LinkedHashMap<>(f);
        m.put("account", other);
        return m;
    }

    static synchronized void addFriend(String me, String other) {
        if (other == null || !sUsers.containsKey(other)) throw new Fail(404, "用户不存在");
        makeFriends(me, other);
    }

    static synchronized void deleteFriend(String me, String other) {
        friends(me).remove(other);
        friends(other).remove(me);
        emit(me, "friend", null);
        emit(other, "friend", null);
    }

    @SuppressWarnings("unchecked")
    static synchronized void updateFriend(String me, String other, Map<String, Object> fields) {
        Map<String, Object> f = friends(me).get(other);
        if (f == null) throw new Fail(404, "不是好友");
        if (fields.get("EXTENSION") instanceof Map) f.put("extension", new HashMap<>((Map<String, Object>) fields.get("EXTENSION")));
        emit(me, "friend", null);
    }

    static synchronized boolean inBlack(String me, String other) {
        return black(me).contains(other);
    }

    static synchronized List<String> blackList(String me) {
        return new ArrayList<>(black(me));
    }

    static synchronized void setBlack(String me, String other, boolean in) {
        if (in) black(me).add(other);
        else black(me).remove(other);
        emit(me, "black", null);
    }

    /** known: only the known accounts; else one entry per account, in order. */
    static synchronized List<Map<String, Object>> userInfos(List<String> accounts, boolean known) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String a : accounts) if (!known || sUsers.containsKey(a)) out.add(info(a));
        return out;
    }

    static synchronized List<Map<String, Object>> teams(String me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Team t : sTeams.values()) if (t.members.contains(me)) out.add(team(t));
        return out;
    }

    static synchronized Map<String, Object> teamInfo(String teamId) {
        Team t = sTeams.get(teamId);
        return t == null ? null : team(t);
    }

    static synchronized Map<String, Object> createTeam(String me, String name, List<String> members) {
        Team t = new Team();
        t.id = String.valueOf(100000 + ++sSeq);
        t.name = name == null ? "" : name;
        t.creator = me;
        t.members.add(me);
        for (String m : members) if (!t.members.contains(m) && sUsers.containsKey(m)) t.members.add(m);
        sTeams.put(t.id, t);
        return Collections.<String, Object>singletonMap("team", team(t));
    }

    static synchronized List<Map<String, Object>> members(String me, String teamId) {
        Team t = team(teamId);
        if (!t.members.contains(me)) throw new Fail(804, "不在群里");
        List<Map<String, Object>> out = new ArrayList<>();
        for (String a : t.members) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("account", a);
            out.add(m);
        }
        return out;
    }

    /** Answers the accounts that could not be added. */
    static synchronized List<String> addMembers(String me, String teamId, List<String> accounts) {
        Team t = team(teamId);
        if (!t.members.contains(me)) throw new Fail(804, "不在群里");
        List<String> failed = new ArrayList<>();
        for (String a : accounts) {
            if (!sUsers.containsKey(a)) failed.add(a);
            else if (!t.members.contains(a)) t.members.add(a);
        }
        return failed;
    }

    static synchronized void updateTeam(String me, String teamId, String name) {
        Team t = team(teamId);
        if (!t.creator.equals(me)) throw new Fail(802, "没有权限");
        t.name = name == null ? "" : name;
    }

    @SuppressWarnings("unchecked")
    static synchronized void send(String me, Map<String, Object> message, boolean local, boolean notify) {
        Msg m = new Msg();
        m.uuid = s(message, "uuid");
        m.from = me;
        m.to = s(message, "sessionId");
        m.sessionType = s(message, "sessionType");
        m.msgType = s(message, "msgType");
        m.content = s(message, "content");
        m.attach = s(message, "attach");
        m.status = "success";
        m.config = (Map<String, Object>) message.get("config");
        m.countsUnread = m.config == null || !Boolean.FALSE.equals(m.config.get("enableUnreadCount"));
        m.time = message.get("time") instanceof Number ? ((Number) message.get("time")).longValue() : System.currentTimeMillis();
        m.viewers.add(me);
        if (!local) {
            if ("Team".equals(m.sessionType)) {
                Team t = team(m.to);
                if (!t.members.contains(me)) throw new Fail(804, "不在群里");
                m.viewers.addAll(t.members);
            } else if (!sUsers.containsKey(m.to)) {
                throw new Fail(404, "用户不存在");
            } else if (!black(m.to).contains(me)) {
                m.viewers.add(m.to);
            }
        }
        sMessages.add(m);
        for (String v : m.viewers) {
            boolean other = !v.equals(me);
            if (other && m.countsUnread) {
                Map<String, Integer> u = unread(v);
                String k = key(m, v);
                u.put(k, (u.containsKey(k) ? u.get(k) : 0) + 1);
            }
            if (other || (local && notify)) emit(v, "message", Collections.singletonList(view(m, v)));
            if (other || !local || notify) emit(v, "recent", Collections.singletonList(recent(m, v)));
        }
    }

    static synchronized List<Map<String, Object>> messages(String me, String sessionId, String sessionType, long time,
                                                           String uuid, boolean old, int limit, boolean asc) {
        List<Msg> found = new ArrayList<>();
        String k = sessionType + ":" + sessionId;
        for (Msg m : sMessages) {
            if (!m.viewers.contains(me) || !key(m, me).equals(k) || m.uuid.equals(uuid)) continue;
            if (old ? m.time <= time : m.time >= time) found.add(m);
        }
        if (found.size() > limit) found = old ? found.subList(found.size() - limit, found.size()) : found.subList(0, limit);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Msg m : found) out.add(view(m, me));
        if (!asc) Collections.reverse(out);
        return out;
    }

    static synchronized List<Map<String, Object>> recents(String me) {
        Map<String, Msg> last = new LinkedHashMap<>();
        for (Msg m : sMessages) if (m.viewers.contains(me)) {
            last.remove(key(m, me));
            last.put(key(m, me), m);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Msg m : last.values()) out.add(0, recent(m, me));
        return out;
    }

    static synchronized void clearUnread(String me, String sessionId, String sessionType) {
        String k = sessionType + ":" + sessionId;
        if (unread(me).remove(k) == null) return;
        Msg lastOne = null;
        for (Msg m : sMessages) if (m.viewers.contains(me) && key(m, me).equals(k)) lastOne = m;
        if (lastOne != null) emit(me, "recent", Collections.singletonList(recent(lastOne, me)));
    }

    static synchronized int totalUnread(String me) {
        int n = 0;
        for (int c : unread(me).values()) n += c;
        return n;
    }

    static synchronized int systemUnreadCount(String me, List<String> types) {
        int n = 0;
        for (Map<String, Object> m : systemOf(me)) if (Boolean.TRUE.equals(m.get("unread")) && types.contains(m.get("type"))) n++;
        return n;
    }

    static synchronized List<Map<String, Object>> systemMessages(String me, List<String> types, int offset, int limit) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> m : systemOf(me)) if (types.contains(m.get("type"))) all.add(0, m);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = offset; i < all.size() && out.size() < limit; i++) out.add(all.get(i));
        return out;
    }

    static synchronized void resetSystemUnread(String me) {
        for (Map<String, Object> m : systemOf(me)) m.put("unread", false);
        emit(me, "systemUnread", 0);
    }

    static synchronized void setSystemStatus(String me, long messageId, String status) {
        for (Map<String, Object> m : systemOf(me)) if (((Number) m.get("messageId")).longValue() == messageId) m.put("status", status);
    }

    /** One record per conversation with hits, the latest conversation first. */
    static synchronized List<Map<String, Object>> searchAll(String me, String query, int limit) {
        Map<String, Msg> last = new LinkedHashMap<>();
        Map<String, Integer> count = new HashMap<>();
        for (Msg m : sMessages) if (hits(m, me, query)) {
            String k = key(m, me);
            last.remove(k);
            last.put(k, m);
            count.put(k, (count.containsKey(k) ? count.get(k) : 0) + 1);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Msg> e : last.entrySet()) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("count", count.get(e.getKey()));
            r.put("message", view(e.getValue(), me));
            out.add(0, r);
        }
        return out.size() > limit ? out.subList(0, limit) : out;
    }

    static synchronized List<Map<String, Object>> searchSession(String me, String query, String sessionType, String sessionId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Msg m : sMessages) {
            if (!hits(m, me, query) || !sessionOf(m, me).equals(sessionId) || (sessionType != null && !m.sessionType.equals(sessionType))) continue;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("count", 1);
            r.put("message", view(m, me));
            out.add(r);
        }
        return out;
    }

    static synchronized String putFile(byte[] bytes) {
        String id = String.valueOf(++sSeq);
        sFiles.put(id, bytes);
        return "/im/file/" + id;
    }

    static synchronized byte[] file(String id) {
        return sFiles.get(id);
    }
}
