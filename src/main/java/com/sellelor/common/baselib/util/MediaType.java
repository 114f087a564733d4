package com.sellelor.common.baselib.util;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * Media kind of a file, told from its extension.
 */
public final class MediaType {
    public static final int FILE_TYPE_UNKNOWN = 0;
    public static final int FILE_TYPE_IMAGE = 1;
    public static final int FILE_TYPE_VIDEO = 2;
    public static final int FILE_TYPE_AUDIO = 3;

    private MediaType() {
    }

    public static final class MediaFileType {
        public final int fileType;
        public final String mimeType;

        MediaFileType(int fileType, String mimeType) {
            this.fileType = fileType;
            this.mimeType = mimeType;
        }
    }

    /**
     * The file's type and mime type, or null when its extension has no known mime type.
     */
    public static MediaFileType getFileType(String path) {
        if (path == null) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot == path.length() - 1) {
            return null;
        }
        String extension = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null) {
            return null;
        }
        int type = FILE_TYPE_UNKNOWN;
        if (mimeType.startsWith("image/")) {
            type = FILE_TYPE_IMAGE;
        } else if (mimeType.startsWith("video/")) {
            type = FILE_TYPE_VIDEO;
        } else if (mimeType.startsWith("audio/")) {
            type = FILE_TYPE_AUDIO;
        }
        return new MediaFileType(type, mimeType);
    }

    public static boolean isImageFileType(int fileType) {
        return fileType == FILE_TYPE_IMAGE;
    }

    public static boolean isVideoFileType(int fileType) {
        return fileType == FILE_TYPE_VIDEO;
    }
}
