package com.tang.meetingsdk.bean;

/**
 * A comment page as IComment.GetPageInfoByID reports it: its sort position, width and height.
 */
public class CommentInfo {
    public final int pageSort;
    public final int width;
    public final int height;

    public CommentInfo(int pageSort, int width, int height) {
        this.pageSort = pageSort;
        this.width = width;
        this.height = height;
    }
}
