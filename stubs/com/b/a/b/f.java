package com.b.a.b;

import android.widget.ImageView;

import com.b.a.a.a.a_2;
import com.b.a.b.a.k;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Stand-in for universal-image-loader's ImageLoader under the obfuscated name the app imports;
 * hands on to com.nostra13.universalimageloader.core.ImageLoader.getInstance().
 */
public class f {

    private static final f instance = new f();

    private final ImageLoader loader = ImageLoader.getInstance();

    public static f a() {
        return instance;
    }

    /** init; the library ignores a second call with a warning. */
    public void a(g configuration) {
        loader.init(configuration.configuration);
    }

    public void a(String uri, ImageView imageView, d_2 options, k listener) {
        loader.displayImage(uri, imageView, options.options, listener);
    }

    public void a(String uri, ImageView imageView, d_2 options) {
        loader.displayImage(uri, imageView, options.options);
    }

    /** getDiskCache */
    public a_2 b() {
        return loader.getDiskCache()::get;
    }
}
