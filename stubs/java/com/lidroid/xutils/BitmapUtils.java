// Replaces xUtils (com.lidroid.xutils) for this app: a small working replacement, written from the
// app's callers. BitmapUtils hands image loading on to universal-image-loader 1.9.3: it loads a
// URL or a local file path into an ImageView off the main thread.
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BitmapUtils {

    private final Context context;
    private boolean diskCacheEnabled = true;

    public BitmapUtils(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    /**
     * With the disk cache off, each display reads the image again from its source. The memory
     * cache goes off with it, as it would otherwise show the old picture of a file whose contents
     * changed under the same name.
     */
    public void configDiskCacheEnabled(boolean enabled) {
        this.diskCacheEnabled = enabled;
    }

    /** Loads uri (an http(s) URL, a file:// URI or a plain local file path) into container. */
    public void display(ImageView container, String uri) {
        ImageLoader loader = ImageLoader.getInstance();
        synchronized (ImageLoader.class) {
            if (!loader.isInited()) {
                loader.init(ImageLoaderConfiguration.createDefault(context));
            }
        }
        String imageUri = uri;
        if (imageUri != null && imageUri.startsWith("/")) {
            imageUri = "file://" + imageUri;
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(diskCacheEnabled)
                .cacheOnDisk(diskCacheEnabled)
                .build();
        loader.displayImage(imageUri, container, options);
    }
}
