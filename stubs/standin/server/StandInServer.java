// Stand-in for the app's servers: its backend (/api/), its image host (uploads and /uploadImage/ pages), the
// outside QR-decoding service (/apis/up/deqrimg) and the IM service's cloud (/im/). One JDK HTTP server, any host.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.HybridBinarizer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class StandInServer {
    private static final String DIR = System.getProperty("user.dir") + "/stubs/standin/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer mHttp;
    private final ExecutorService mPool = Executors.newCachedThreadPool();
    /** The backend's state, also for tests to set up or read. */
    public final Backend backend;

    private StandInServer(int port) throws IOException {
        ImStore.reset();
        backend = new Backend(GSON.fromJson(new String(Files.readAllBytes(new File(DIR + "data.json").toPath()),
                StandardCharsets.UTF_8), JsonObject.class));
        mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mHttp.createContext("/", this::handle);
        mHttp.createContext("/im/", new ImRoutes());
        mHttp.setExecutor(mPool);
        mHttp.start();
    }

    /** Starts a fresh server (port 0 = a free port). */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getPort() {
        return mHttp.getAddress().getPort();
    }

    public void stop() {
        mHttp.stop(0);
        mPool.shutdownNow();
    }

    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("Stand-in server on http://127.0.0.1:" + server.getPort());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/api/")) {
                Map<String, byte[]> files = new HashMap<>();
                Map<String, String> p = params(ex, body, files);
                json(ex, backend.handle(path.substring(5), p, files.get("imgPath")));
            } else if (path.equals("/apis/up/deqrimg")) {
                String text = decodeQr(params(ex, body, new HashMap<>()).get("img"));
                json(ex, Backend.map("status", 1, "info", Backend.map("status", text == null ? 0 : 1,
                        "data", text == null ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(text)))));
            } else {
                byte[] file;
                synchronized (backend) {
                    file = backend.files.get(path);
                }
                File page = new File(DIR + "pages/" + path.substring(path.lastIndexOf('/') + 1));
                if (file != null) {
                    send(ex, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", file);
                } else if (path.startsWith("/uploadImage/") && path.endsWith(".html") && page.isFile()) {
                    send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(page.toPath()));
                } else if (path.endsWith(".apk")) {
                    send(ex, 200, "application/vnd.android.package-archive", "stand-in apk".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            json(ex, Backend.reply(500, "服务器错误"));
        } finally {
            ex.close();
        }
    }

    private static void json(HttpExchange ex, Object reply) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Query and form fields; multipart file parts go to files (field name -> bytes). */
    private static Map<String, String> params(HttpExchange ex, byte[] body, Map<String, byte[]> files) throws IOException {
        Map<String, String> p = new HashMap<>();
        decodeForm(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            // Latin-1 keeps one char per byte, so part bodies cut from the string are the original bytes.
            String all = new String(body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
                byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) {
                    files.put(name, value);
                } else {
                    p.put(name, new String(value, StandardCharsets.UTF_8));
                }
            }
        } else {
            decodeForm(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void decodeForm(String form, Map<String, String> p) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Decodes the QR code in an image this server hosts (its URL's path), or null. */
    private String decodeQr(String url) {
        try {
            byte[] file;
            synchronized (backend) {
                file = url == null ? null : backend.files.get(URI.create(url).getPath());
            }
            BufferedImage image = file == null ? null : ImageIO.read(new ByteArrayInputStream(file));
            if (image == null) return null;
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RgbLuminance(image)))).getText();
        } catch (NotFoundException | IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The grey levels of an image, for zxing. */
    private static final class RgbLuminance extends LuminanceSource {
        private final byte[] mLuminance;

        RgbLuminance(BufferedImage image) {
            super(image.getWidth(), image.getHeight());
            mLuminance = new byte[getWidth() * getHeight()];
            for (int y = 0; y < getHeight(); y++) {
                for (int x = 0; x < getWidth(); x++) {
                    int rgb = image.getRGB(x, y);
                    int grey = (((rgb >> 16) & 0xff) * 306 + ((rgb >> 8) & 0xff) * 601 + (rgb & 0xff) * 117) >> 10;
                    // Transparent pixels count as white.
                    mLuminance[y * getWidth() + x] = (byte) ((rgb >>> 24) < 128 ? 255 : grey);
                }
            }
        }

        @Override
        public byte[] getRow(int y, byte[] row) {
            if (row == null || row.length < getWidth()) row = new byte[getWidth()];
            System.arraycopy(mLuminance, y * getWidth(), row, 0, getWidth());
            return row;
        }

        @Override
        public byte[] getMatrix() {
            return mLuminance;
        }
    }
}
