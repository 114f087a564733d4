// Stand-in for AndroidPdfViewer's OnPageChangeListener (barteksc; not served): the page in view.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
