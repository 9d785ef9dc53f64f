/** Stand-in (stubs/) for the makeapp library's ImageListener: told when a picture has loaded. */
package com.makeapp.android.image;

import android.graphics.Bitmap;

public interface ImageListener {
    /** Called on the main thread; bitmap is null when loading failed. */
    void onLoaded(Bitmap bitmap);
}
