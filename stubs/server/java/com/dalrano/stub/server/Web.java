// Backend stand-in: the app backend's HTTP side: the PbHead API under /club/, uploads, downloads and the pay GETs.
package com.dalrano.stub.server;

import com.lantalix.proto.PbHead;
import com.lantalix.proto.UploadInfo;
import com.lantalix.proto.UtilRet;
import com.squareup.wire.Message;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import okio.ByteString;

final class Web {
    private final Store store;
    private final Routes routes;
    private final PayApi pay;
    /** Uploaded files by path under /files/. */
    private final Map<String, byte[]> files = new HashMap<>();

    Web(Store store, Routes routes, PayApi pay, HttpServer http) {
        this.store = store;
        this.routes = routes;
        this.pay = pay;
        http.createContext("/club/", ex -> serve(ex, this::api));
        http.createContext("/club/upload/form/", ex -> serve(ex, this::upload));
        http.createContext("/files/", ex -> serve(ex, this::file));
        http.createContext("/res/", ex -> serve(ex, this::res));
        http.createContext("/pay/", ex -> serve(ex, this::pay));
    }

    private interface Page {
        void run(HttpExchange ex) throws Exception;
    }

    private void serve(HttpExchange ex, Page page) {
        try (ex) {
            page.run(ex);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (IOException ignored) {
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void api(HttpExchange ex) throws IOException {
        PbHead head = PbHead.ADAPTER.decode(ex.getRequestBody().readAllBytes());
        PbHead answer = answer(head, () -> routes.run(head.cmd, new Call(store, head.uid, head.token), head.pbBody));
        send(ex, 200, "application/octet-stream", answer.encode());
    }

    private interface Work {
        Message<?, ?> run() throws Exception;
    }

    /** Runs a command under the store's lock and wraps its answer or error in a PbHead; pushes go out afterwards. */
    private PbHead answer(PbHead head, Work work) {
        PbHead.Builder answer = new PbHead.Builder().cat(head.cat).cmd(head.cmd).uid(head.uid).svrTime((int) Store.now());
        Runnable after;
        synchronized (store) {
            Pushes.begin();
            try {
                answer.pbBody(ByteString.of(work.run().encode()));
            } catch (Fail f) {
                answer.pam(f.code).pbBody(ByteString.of(new UtilRet.Builder().retCode(f.code).retTime(Store.now())
                    .retTxt(f.getMessage()).build().encode()));
            } catch (Exception e) {
                e.printStackTrace();
                answer.pam(9201).pbBody(ByteString.of(new UtilRet.Builder().retCode(9201).retTxt(String.valueOf(e)).build().encode()));
            }
            after = Pushes.take();
        }
        after.run();
        return answer.build();
    }

    // ---- uploads: multipart/form-data, answered with a PbHead-wrapped UploadInfo

    private void upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, Part> parts = Part.parse(type, ex.getRequestBody().readAllBytes());
        String kind = ex.getRequestURI().getPath().replaceAll(".*/form/([a-z]+)/?$", "$1");
        long uid = parseLong(ex.getRequestHeaders().getFirst("X-Authentication-Userid"));
        String token = ex.getRequestHeaders().getFirst("X-Authentication-Token");
        PbHead answer = answer(new PbHead.Builder().uid(uid).build(), () -> {
            new Call(store, uid, token == null ? "" : token).me();
            Part file = parts.get(kind);
            if (file == null || file.data.length == 0) {
                throw new Fail(kind.equals("video") ? 18002 : kind.equals("audio") ? 18003 : 18001, "文件无效");
            }
            UploadInfo.Builder info = new UploadInfo.Builder().fileName(file.fileName).size((long) file.data.length)
                .useFor(parseLong(text(parts, "filetype"))).secs(parseLong(text(parts, "secs")))
                .width(parseLong(text(parts, "width"))).height(parseLong(text(parts, "height")));
            info.fileUrl(keep(file));
            if (kind.equals("picture")) {
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(file.data));
                if (image != null) {
                    info.width((long) image.getWidth()).height((long) image.getHeight());
                }
            }
            Part thumb = parts.get("thumb");
            if (thumb != null) {
                info.thumbUrl(keep(thumb));
            }
            int dot = file.fileName.lastIndexOf('.');
            return info.fileExt(dot < 0 ? "" : file.fileName.substring(dot + 1)).build();
        });
        send(ex, 200, "application/octet-stream", answer.encode());
    }

    private String keep(Part part) {
        String name = part.fileName.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
        String path = store.nextId() + "/" + (name.isEmpty() ? "file" : name);
        files.put(path, part.data);
        return store.baseUrl + "/files/" + path;
    }

    private static String text(Map<String, Part> parts, String name) {
        Part p = parts.get(name);
        return p == null ? "" : new String(p.data, StandardCharsets.UTF_8).trim();
    }

    private static long parseLong(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void file(HttpExchange ex) throws IOException {
        byte[] data;
        synchronized (store) {
            data = files.get(ex.getRequestURI().getPath().substring("/files/".length()));
        }
        if (data == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, "application/octet-stream", data);
        }
    }

    /** Catalogue files: the resource when it exists, else a generated picture (png/jpg) or placeholder bytes. */
    private void res(HttpExchange ex) throws IOException {
        String name = URLDecoder.decode(ex.getRequestURI().getPath().substring("/res/".length()), StandardCharsets.UTF_8);
        if (name.contains("..")) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        byte[] data;
        try {
            data = Catalog.bytes("files/" + name);
        } catch (IOException missing) {
            data = name.matches(".*\\.(png|jpg|jpeg|webp)$") ? picture(name) : ("stub " + name).getBytes(StandardCharsets.UTF_8);
        }
        send(ex, 200, name.endsWith(".png") ? "image/png" : "application/octet-stream", data);
    }

    /** A small square in a colour taken from the name, so different files look different. */
    static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f)));
        g.fillRoundRect(0, 0, 96, 96, 24, 24);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private void pay(HttpExchange ex) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) {
                    query.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        long uid = parseLong(ex.getRequestHeaders().getFirst("X-Authentication-Userid"));
        String token = ex.getRequestHeaders().getFirst("X-Authentication-Token");
        String json;
        synchronized (store) {
            json = pay.answer(ex.getRequestURI().getPath(), query, uid, token);
        }
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }
}
