// Stand-in for the yanzhenjie Album library's entry point (served only built on the Support Library):
// holds the app-wide album configuration.
package com.yanzhenjie.album;

public final class Album {
    private static AlbumConfig albumConfig;

    private Album() {
    }

    public static void initialize(AlbumConfig config) {
        if (albumConfig == null) albumConfig = config;
    }

    public static AlbumConfig getAlbumConfig() {
        return albumConfig;
    }
}
