// Stand-in for AndroidPdfViewer's OnErrorListener (barteksc; not served): the document failed to open.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
