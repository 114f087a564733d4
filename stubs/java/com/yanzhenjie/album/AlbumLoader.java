// Stand-in for the yanzhenjie Album library's image-loader hook (com.yanzhenjie.album.AlbumLoader):
// the app's loader (MediaLoader) draws album files and URLs into image views.
package com.yanzhenjie.album;

import android.widget.ImageView;

public interface AlbumLoader {

    void load(ImageView imageView, AlbumFile albumFile);

    void load(ImageView imageView, String url);
}
