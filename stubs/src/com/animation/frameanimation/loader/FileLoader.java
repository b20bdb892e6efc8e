// Stand-in for the (renamed) APNG4Android FileLoader: reads an animation from a file.
package com.animation.frameanimation.loader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileLoader implements Loader {
    private final String path;

    public FileLoader(String path) {
        this.path = path;
    }

    @Override
    public InputStream obtain() throws IOException {
        return new FileInputStream(path);
    }
}
