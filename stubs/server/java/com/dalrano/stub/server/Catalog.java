// Backend stand-in: the app backend's catalogues (channels, gifts, goods, decorations, banners, music ...),
// read from the plain data files in stubs/server/resources/stub-server.
package com.dalrano.stub.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Catalog {
    private static final Map<String, List<String[]>> cache = new ConcurrentHashMap<>();

    /** Rows of stub-server/<name>.txt: one record a line, fields split at '|', '#' lines are comments. */
    static List<String[]> rows(String name) {
        return cache.computeIfAbsent(name, Catalog::read);
    }

    private static List<String[]> read(String name) {
        List<String[]> rows = new ArrayList<>();
        try (InputStream in = resource(name + ".txt")) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    String[] row = line.split("\\|", -1);
                    for (int i = 0; i < row.length; i++) {
                        row[i] = row[i].trim();
                    }
                    rows.add(row);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("stub-server: cannot read " + name, e);
        }
        return List.copyOf(rows);
    }

    static InputStream resource(String path) throws IOException {
        InputStream in = Catalog.class.getClassLoader().getResourceAsStream("stub-server/" + path);
        if (in == null) {
            throw new IOException("missing resource stub-server/" + path);
        }
        return in;
    }

    static byte[] bytes(String path) throws IOException {
        try (InputStream in = resource(path)) {
            return in.readAllBytes();
        }
    }

    static int i(String s) {
        return s.isEmpty() ? 0 : Integer.parseInt(s);
    }
}
