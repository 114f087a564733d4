// Stand-in for the yanzhenjie Album library's media item (com.yanzhenjie.album.AlbumFile): a file
// of the album with its path.
package com.yanzhenjie.album;

public class AlbumFile {

    private String mPath;

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }
}
