// Stand-in for the IM SDK: its link to the stand-in server (System property "lvxun.server"), shared by the
// services. JSON over HTTP POST to <server>/im/<route>, answered {code, data}; async calls run on worker
// threads and answer on the main thread; while logged in a worker polls the account's event feed every
// 300 ms and hands each event to the observers on the main thread.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ImLink {
    /** Event kinds of the server's feed, and the observer lists they go to. */
    public static final String FRIEND = "friend", BLACK = "black", SYSTEM = "system", SYSTEM_UNREAD = "systemUnread",
            MESSAGE = "message", RECENT = "recent", STATUS = "status";

    public static final Gson GSON = new Gson();
    public static volatile Context sContext;
    public static volatile MsgAttachmentParser sParser;

    private static volatile String sAccount;
    private static int sGeneration;
    private static final Map<String, List<Observer<?>>> sObservers = new HashMap<>();
    private static Handler sMain;
    private static final ExecutorService sWorkers = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "im-worker");
            t.setDaemon(true);
            return t;
        }
    });

    /** The server's answer when it is not 200. */
    public static final class Failed extends Exception {
        final int code;

        Failed(int code, String msg) {
            super(code + " " + msg);
            this.code = code;
        }
    }

    private ImLink() {}

    public static String account() {
        return sAccount;
    }

    // ---- HTTP ----

    private static String server() throws IOException {
        String server = System.getProperty("lvxun.server");
        if (server == null || server.isEmpty()) {
            throw new IOException("the IM server is not set (System property lvxun.server)");
        }
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }

    private static byte[] exchange(HttpURLConnection c, byte[] body) throws IOException {
        c.setConnectTimeout(10000);
        c.setReadTimeout(30000);
        if (body != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            OutputStream out = c.getOutputStream();
            out.write(body);
            out.close();
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; in != null && (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        if (in != null) {
            in.close();
        }
        if (c.getResponseCode() != 200) {
            throw new IOException("IM server answered HTTP " + c.getResponseCode());
        }
        return bytes.toByteArray();
    }

    private static JsonElement answer(byte[] bytes) throws Failed {
        JsonObject answer = new JsonParser().parse(new String(bytes, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        int code = answer.get("code").getAsInt();
        if (code != 200) {
            throw new Failed(code, answer.has("msg") ? answer.get("msg").getAsString() : "");
        }
        return answer.get("data");
    }

    /** POSTs {account, key: value...} to /im/route and answers the data; a non-200 code throws Failed. */
    public static JsonElement post(String route, Object... keyValues) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("account", sAccount);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            body.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server() + "/im/" + route).openConnection();
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        return answer(exchange(c, GSON.toJson(body).getBytes("UTF-8")));
    }

    /** A call answered at once (sync reads): null when it fails. */
    public static <T> T read(String route, Type type, Object... keyValues) {
        try {
            return GSON.fromJson(post(route, keyValues), type);
        } catch (Exception e) {
            return null;
        }
    }

    /** An asynchronous call answering the data as type. */
    public static <T> InvocationFuture<T> ask(final String route, final Type type, final Object... keyValues) {
        return async(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return GSON.fromJson(post(route, keyValues), type);
            }
        });
    }

    /** An asynchronous call answering nothing. */
    public static InvocationFuture<Void> call(final String route, final Object... keyValues) {
        return async(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                post(route, keyValues);
                return null;
            }
        });
    }

    // ---- futures and the main thread ----

    private static synchronized void onMain(Runnable r) {
        if (sMain == null) {
            sMain = new Handler(Looper.getMainLooper());
        }
        sMain.post(r);
    }

    /**
     * Unlike the NIM SDK's AbortableFuture, which has abort(), this future cannot be stopped: once
     * a worker takes it, the work runs to its end and a callback that is set is still answered.
     */
    private static final class Future<T> implements AbortableFuture<T>, Runnable {
        private final Callable<T> mWork;
        private boolean mDone;
        private T mResult;
        private Throwable mError;
        private RequestCallback<T> mCallback;

        Future(Callable<T> work) {
            mWork = work;
        }

        @Override
        public void run() {
            T result = null;
            Throwable error = null;
            try {
                result = mWork.call();
            } catch (Throwable t) {
                error = t;
            }
            synchronized (this) {
                mDone = true;
                mResult = result;
                mError = error;
                if (mCallback != null) {
                    answer(mCallback);
                }
            }
        }

        @Override
        public synchronized void setCallback(RequestCallback<T> callback) {
            mCallback = callback;
            if (mDone && callback != null) {
                answer(callback);
            }
        }

        private void answer(final RequestCallback<T> callback) {
            final T result = mResult;
            final Throwable error = mError;
            onMain(new Runnable() {
                @Override
                public void run() {
                    // Only a non-200 code in the server's answer reaches onFailed here; timeouts,
                    // HTTP errors and broken JSON reach onException, whereas the NIM SDK reports a
                    // timeout through onFailed with code 408.
                    if (error instanceof Failed) {
                        callback.onFailed(((Failed) error).code);
                    } else if (error != null) {
                        callback.onException(error);
                    } else {
                        callback.onSuccess(result);
                    }
                }
            });
        }
    }

    public static <T> AbortableFuture<T> async(Callable<T> work) {
        Future<T> future = new Future<>(work);
        sWorkers.execute(future);
        return future;
    }

    // ---- observers and the event feed ----

    public static void observe(String kind, Observer<?> observer, boolean register) {
        synchronized (sObservers) {
            List<Observer<?>> list = sObservers.get(kind);
            if (list == null) {
                list = new ArrayList<>();
                sObservers.put(kind, list);
            }
            list.remove(observer);
            if (register) {
                list.add(observer);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void fire(final String kind, final Object event) {
        onMain(new Runnable() {
            @Override
            public void run() {
                List<Observer<?>> list;
                synchronized (sObservers) {
                    list = sObservers.containsKey(kind) ? new ArrayList<>(sObservers.get(kind)) : new ArrayList<Observer<?>>();
                }
                for (Observer<?> observer : list) {
                    ((Observer<Object>) observer).onEvent(event);
                }
            }
        });
    }

    private static Object event(String kind, JsonElement data) {
        switch (kind) {
            case FRIEND:
                return new FriendChangedNotify();
            case BLACK:
                return new BlackListChangedNotify();
            case SYSTEM:
                return GSON.fromJson(data, SystemMessage.class);
            case SYSTEM_UNREAD:
                return data.getAsInt();
            case MESSAGE:
                return GSON.fromJson(data, new TypeToken<List<IMMessage>>() {}.getType());
            case RECENT:
                return GSON.fromJson(data, new TypeToken<List<RecentContact>>() {}.getType());
            default:
                return null;
        }
    }

    /** Checks the account's token with the server, then follows its event feed until logout. */
    public static void login(String account, String token) throws Exception {
        // Login here checks the token once and then starts polling. Unlike the NIM SDK, there is
        // no reconnecting, no kick-out and no online-status event. A second login ends the earlier
        // poller by raising the generation.
        final long since = post("login", "account", account, "token", token).getAsLong();
        final int generation;
        synchronized (ImLink.class) {
            sAccount = account;
            generation = ++sGeneration;
        }
        // Events arrive by polling the server every 300 ms, or after 1 s when a poll fails. They
        // are not pushed over a live connection as in the NIM SDK, so observers see them with that
        // delay.
        Thread poller = new Thread(new Runnable() {
            @Override
            public void run() {
                long seq = since;
                while (isCurrent(generation)) {
                    try {
                        JsonArray events = post("events", "since", seq).getAsJsonArray();
                        for (JsonElement e : events) {
                            JsonObject event = e.getAsJsonObject();
                            seq = Math.max(seq, event.get("seq").getAsLong());
                            String kind = event.get("kind").getAsString();
                            if (isCurrent(generation)) {
                                fire(kind, event(kind, event.get("data")));
                            }
                        }
                        Thread.sleep(300);
                    } catch (InterruptedException ie) {
                        return;
                    } catch (Exception ex) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ie) {
                            return;
                        }
                    }
                }
            }
        }, "im-poller");
        poller.setDaemon(true);
        poller.start();
    }

    private static synchronized boolean isCurrent(int generation) {
        return generation == sGeneration && sAccount != null;
    }

    /** The app's process starts afresh: no session and no observers of an earlier start. */
    static void restart() {
        logout();
        synchronized (sObservers) {
            sObservers.clear();
        }
    }

    public static synchronized void logout() {
        sAccount = null;
        sGeneration++;
    }

    // ---- messages and their files ----

    public static MsgAttachment parseAttachment(MsgTypeEnum type, String json) {
        switch (type) {
            case custom:
                return sParser != null ? sParser.parse(json) : null;
            case image:
                return GSON.fromJson(json, ImageAttachment.class);
            case video:
                return GSON.fromJson(json, VideoAttachment.class);
            case file:
                return GSON.fromJson(json, FileAttachment.class);
            case location:
                return GSON.fromJson(json, LocationAttachment.class);
            default:
                return null;
        }
    }

    /** Stores the message on the server (uploading its file first); local: for the logged-in account only. */
    public static void send(IMMessage message, boolean local, boolean notify) throws Exception {
        try {
            MsgAttachment attachment = message.getAttachment();
            if (!local && attachment instanceof FileAttachment && ((FileAttachment) attachment).getUrl() == null) {
                FileAttachment file = (FileAttachment) attachment;
                File source = new File(file.getPath());
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                InputStream in = new FileInputStream(source);
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
                in.close();
                HttpURLConnection c = (HttpURLConnection) new URL(server() + "/im/upload?name="
                        + URLEncoder.encode(source.getName(), "UTF-8")).openConnection();
                file.setUrl(server() + answer(exchange(c, bytes.toByteArray())).getAsString());
                message.setAttachment(file);
                message.setAttachStatus(AttachStatusEnum.transferred);
            }
            if (!local) {
                message.setStatus(MsgStatusEnum.success);
            }
            post("message/send", "message", message, "local", local, "notify", notify);
        } catch (Exception e) {
            message.setStatus(MsgStatusEnum.fail);
            fire(STATUS, message);
            throw e;
        }
        fire(STATUS, message);
    }

    /** Fetches a received message's file to its getPathForSave(). */
    public static void download(IMMessage message) throws Exception {
        FileAttachment file = (FileAttachment) message.getAttachment();
        message.setAttachStatus(AttachStatusEnum.transferring);
        try {
            byte[] bytes = exchange((HttpURLConnection) new URL(file.getUrl()).openConnection(), null);
            File target = new File(file.getPathForSave());
            OutputStream out = new FileOutputStream(target);
            out.write(bytes);
            out.close();
            message.setAttachStatus(AttachStatusEnum.transferred);
        } catch (Exception e) {
            message.setAttachStatus(AttachStatusEnum.fail);
            fire(STATUS, message);
            throw e;
        }
        fire(STATUS, message);
    }

    public static File saveDir() {
        File dir = sContext != null ? new File(sContext.getFilesDir(), "nim") : new File(System.getProperty("java.io.tmpdir"), "nim");
        dir.mkdirs();
        return dir;
    }
}
