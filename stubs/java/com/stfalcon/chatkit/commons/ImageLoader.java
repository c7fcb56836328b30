/* Stand-in for chatkit's ImageLoader (chatkit is not served here): the app loads avatars with it. */
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String url, Object payload);
}
