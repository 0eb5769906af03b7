// Stands in for the HtmlText library's image loader interface (me.wcy.htmltext.HtmlImageLoader).
package me.wcy.htmltext;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface HtmlImageLoader {

    /** Loads the image at url and reports to callback on the main thread. */
    void loadImage(String url, Callback callback);

    /** Shown while the image loads. */
    Drawable getDefaultDrawable();

    /** Shown when the image fails to load. */
    Drawable getErrorDrawable();

    /** Widest an image may be shown, in pixels. */
    int getMaxWidth();

    /** True: loaded images are scaled to getMaxWidth(). */
    boolean fitWidth();

    interface Callback {
        void onLoadComplete(Bitmap bitmap);

        void onLoadFailed();
    }
}
