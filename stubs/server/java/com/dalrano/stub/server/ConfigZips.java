// Backend stand-in: the app's config zips (https://config-bucket.example/clizip/...), built at start from the data
// files in stubs/server/resources/stub-server/zips and served over HTTPS with a self-signed certificate.
package com.dalrano.stub.server;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class ConfigZips {
    static final String HOST = "config-bucket.example";
    static final String PASSWORD = "changeit";
    private static final Pattern IMAGE = Pattern.compile("\"([^\"]+\\.(?:png|jpg|jpeg|webp))\"");
    /** Zip file name to (folder, json file), as the app's parsers read them. */
    private static final String[][] ZIPS = {
        {"emotions1.0.zip", "emotions", "emotion.json"},
        {"level1.0.zip", "level", "level.json"},
        {"decorate1.0.zip", "decorate", "decorate.json"},
        {"game1.0.zip", "game", "game.json"},
    };

    private final Map<String, byte[]> zips = new LinkedHashMap<>();
    private final HttpsServer server;

    ConfigZips(Path dir, InetSocketAddress address) throws Exception {
        for (String[] z : ZIPS) {
            zips.put("/clizip/" + z[0], build(z[1], z[2]));
        }
        Path keyStore = dir.resolve("config-bucket.p12");
        Path trustStore = dir.resolve("truststore.p12");
        if (!Files.exists(keyStore) || !Files.exists(trustStore)) {
            certificate(dir, keyStore, trustStore);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(address, 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", ex -> {
            try (ex) {
                byte[] zip = zips.get(ex.getRequestURI().getPath());
                ex.getResponseHeaders().set("Cache-Control", "no-store");
                if (zip == null) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                ex.getResponseHeaders().set("Content-Type", "application/zip");
                ex.sendResponseHeaders(200, zip.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(zip);
                }
            }
        });
        server.start();
    }

    int port() {
        return server.getAddress().getPort();
    }

    void stop() {
        server.stop(0);
    }

    /** The json and every picture it names, once under the folder and once at the zip's root. */
    private static byte[] build(String folder, String json) throws IOException {
        byte[] config = Catalog.bytes("zips/" + folder + "/" + json);
        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put(json, config);
        Set<String> images = new LinkedHashSet<>();
        Matcher m = IMAGE.matcher(new String(config, StandardCharsets.UTF_8));
        while (m.find()) {
            images.add(m.group(1));
        }
        for (String image : images) {
            byte[] data;
            try {
                data = Catalog.bytes("zips/" + folder + "/" + image);
            } catch (IOException missing) {
                data = Web.picture(folder + "/" + image);
            }
            entries.put(image, data);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(folder + "/"));
            zip.closeEntry();
            for (String prefix : new String[]{folder + "/", ""}) {
                for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                    zip.putNextEntry(new ZipEntry(prefix + e.getKey()));
                    zip.write(e.getValue());
                    zip.closeEntry();
                }
            }
        }
        return bytes.toByteArray();
    }

    /** A key pair and self-signed certificate for config-bucket.example, and a trust store holding the certificate. */
    private static void certificate(Path dir, Path keyStore, Path trustStore) throws IOException, InterruptedException {
        Files.createDirectories(dir);
        Files.deleteIfExists(keyStore);
        Files.deleteIfExists(trustStore);
        Path cert = dir.resolve("config-bucket.pem");
        keytool("-genkeypair", "-alias", "config-bucket", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
            "-dname", "CN=" + HOST, "-ext", "san=dns:" + HOST, "-keystore", keyStore.toString(), "-storetype", "PKCS12",
            "-storepass", PASSWORD, "-keypass", PASSWORD);
        keytool("-exportcert", "-rfc", "-alias", "config-bucket", "-keystore", keyStore.toString(), "-storepass", PASSWORD,
            "-file", cert.toString());
        // Certificates stored unencrypted: the app's JVM can read the trust store with or without its password.
        keytool("-J-Dkeystore.pkcs12.certProtectionAlgorithm=NONE", "-J-Dkeystore.pkcs12.macAlgorithm=NONE",
            "-importcert", "-noprompt", "-alias", "config-bucket", "-file", cert.toString(), "-keystore",
            trustStore.toString(), "-storetype", "PKCS12", "-storepass", PASSWORD);
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>();
        command.add(Path.of(System.getProperty("java.home"), "bin", "keytool").toString());
        command.addAll(List.of(args));
        Process p = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + String.join(" ", command));
        }
    }

    /** The hosts file for -Djdk.net.hosts.file: config-bucket.example and localhost at the stand-in's address. */
    static Path hostsFile(Path dir, String host) throws IOException {
        Path hosts = dir.resolve("hosts");
        Files.writeString(hosts, host + " " + HOST + "\n127.0.0.1 localhost\n");
        return hosts;
    }

    static File trustStore(Path dir) {
        return dir.resolve("truststore.p12").toFile();
    }
}
