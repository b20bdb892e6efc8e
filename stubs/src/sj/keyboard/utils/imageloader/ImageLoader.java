// Stand-in for XhsEmoticonsKeyboard's ImageLoader (sj.keyboard.utils.imageloader): shows an emoticon image from its address.
package sj.keyboard.utils.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import sj.qqkeyboard.DefaultEmoticonManager;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageLoader {
    /** Address of an emoticon of the table by its id, e.g. "emoticon://1". */
    public static final String SCHEME_EMOTICON = "emoticon://";

    private static volatile ImageLoader instance;
    private final Context mContext;

    private ImageLoader(Context context) {
        mContext = context.getApplicationContext();
    }

    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(context);
                }
            }
        }
        return instance;
    }

    public void displayImage(String uri, ImageView imageView) throws IOException {
        Drawable drawable = null;
        if (uri != null && uri.startsWith(SCHEME_EMOTICON)) {
            try {
                drawable = DefaultEmoticonManager.getDrawable(mContext, Integer.parseInt(uri.substring(SCHEME_EMOTICON.length())));
            } catch (NumberFormatException ignored) {
            }
        }
        if (drawable == null) {
            throw new FileNotFoundException("no emoticon image at " + uri);
        }
        imageView.setImageDrawable(drawable);
    }
}
