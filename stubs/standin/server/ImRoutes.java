// Stand-in for the IM service's cloud: the HTTP routes (under /im/) that the IM SDK replacement calls.
// POST /im/<route> with a JSON object {account, ...} answers {code, msg, data} (code 200 = done);
// POST /im/upload?name=<file name> takes a message's file (raw bytes), GET /im/file/<id> gives it back.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves each HTTP request under /im/ from ImStore, and always closes the exchange. A path
 * beginning with file/ returns the stored bytes, or a 404 with an empty body if the id is unknown.
 * The upload route stores the raw body and answers its file path. Every other route parses the
 * body as a JSON object and reads its account. Only login may use an account that does not exist
 * yet; all other routes go to the matching store method. Results come back as HTTP 200 with {code,
 * msg, data}; an ImStore.Fail gives its own code and message, and any other runtime exception
 * gives a plain-text 500.
 */
public final class ImRoutes implements HttpHandler {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String route = exchange.getRequestURI().getPath().substring("/im/".length());
            byte[] body = readAll(exchange.getRequestBody());
            if (route.startsWith("file/")) {
                byte[] file = ImStore.file(route.substring("file/".length()));
                send(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
                return;
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            try {
                Object data = route.equals("upload") ? ImStore.putFile(body) : answer(route, body);
                reply.put("code", 200);
                reply.put("msg", "成功");
                reply.put("data", data);
            } catch (ImStore.Fail f) {
                reply.put("code", f.code);
                reply.put("msg", f.getMessage());
            }
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", "server error".getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static Object answer(String route, byte[] body) {
        Map<String, Object> p = GSON.fromJson(new String(body, StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() {}.getType());
        String me = s(p, "account");
        if (route.equals("login")) {
            return ImStore.login(me, s(p, "token"));
        }
        ImStore.checkAccount(me);
        String other = s(p, "other");
        switch (route) {
            case "events":
                return ImStore.events(me, n(p, "since"));
            case "friend/accounts":
                return ImStore.friendAccounts(me);
            case "friend/is":
                return ImStore.isFriend(me, other);
            case "friend/get":
                return ImStore.friend(me, other);
            case "friend/add":
                ImStore.addFriend(me, other);
                return null;
            case "friend/delete":
                ImStore.deleteFriend(me, other);
                return null;
            case "friend/update":
                ImStore.updateFriend(me, other, map(p, "fields"));
                return null;
            case "black/is":
                return ImStore.inBlack(me, other);
            case "black/accounts":
                return ImStore.blackList(me);
            case "black/add":
                ImStore.setBlack(me, other, true);
                return null;
            case "black/remove":
                ImStore.setBlack(me, other, false);
                return null;
            case "user/list":
                return ImStore.userInfos(list(p, "accounts"), true);
            case "user/fetch":
                return ImStore.userInfos(list(p, "accounts"), false);
            case "team/list":
                return ImStore.teams(me);
            case "team/get":
                return ImStore.teamInfo(s(p, "teamId"));
            case "team/create":
                return ImStore.createTeam(me, s(p, "name"), list(p, "members"));
            case "team/members":
                return ImStore.members(me, s(p, "teamId"));
            case "team/add":
                return ImStore.addMembers(me, s(p, "teamId"), list(p, "members"));
            case "team/update":
                ImStore.updateTeam(me, s(p, "teamId"), s(p, "name"));
                return null;
            case "message/send":
                ImStore.send(me, map(p, "message"), Boolean.TRUE.equals(p.get("local")), Boolean.TRUE.equals(p.get("notify")));
                return null;
            case "message/list":
                return ImStore.messages(me, s(p, "sessionId"), s(p, "sessionType"), n(p, "time"), s(p, "uuid"),
                        Boolean.TRUE.equals(p.get("old")), (int) n(p, "limit"), Boolean.TRUE.equals(p.get("asc")));
            case "recent/list":
                return ImStore.recents(me);
            case "recent/clear":
                ImStore.clearUnread(me, s(p, "sessionId"), s(p, "sessionType"));
                return true;
            case "recent/unread":
                return ImStore.totalUnread(me);
            case "system/unread":
                return ImStore.systemUnreadCount(me, list(p, "types"));
            case "system/list":
                return ImStore.systemMessages(me, list(p, "types"), (int) n(p, "offset"), (int) n(p, "limit"));
            case "system/reset":
                ImStore.resetSystemUnread(me);
                return true;
            case "system/status":
                ImStore.setSystemStatus(me, n(p, "messageId"), s(p, "status"));
                return true;
            case "search/all":
                return ImStore.searchAll(me, s(p, "query"), (int) n(p, "limit"));
            case "search/session":
                return ImStore.searchSession(me, s(p, "query"), s(p, "sessionType"), s(p, "sessionId"));
            default:
                throw new ImStore.Fail(404, "no route " + route);
        }
    }

    private static String s(Map<String, Object> p, String key) {
        Object v = p.get(key);
        return v == null ? null : String.valueOf(v);
    }

    private static long n(Map<String, Object> p, String key) {
        Object v = p.get(key);
        return v instanceof Number ? ((Number) v).longValue() : 0;
    }

    @SuppressWarnings("unchecked")
    private static List<String> list(Map<String, Object> p, String key) {
        List<String> out = new ArrayList<>();
        if (p.get(key) instanceof List) {
            for (Object o : (List<Object>) p.get(key)) out.add(String.valueOf(o));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Map<String, Object> p, String key) {
        Object v = p.get(key);
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<String, Object>();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
