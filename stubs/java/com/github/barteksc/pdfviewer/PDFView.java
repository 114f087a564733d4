// Stand-in for AndroidPdfViewer's PDFView (barteksc; not served): shows a PDF file's pages one
// after another, rendered with pdfbox-android to the view's width, in a vertical (or, with
// swipeHorizontal, horizontal) scroll, and reports the page in view.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;

public class PDFView extends FrameLayout {

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private boolean swipeHorizontal;
        private int spacing;
        private OnPageChangeListener onPageChangeListener;
        private OnErrorListener onErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            swipeHorizontal = horizontal;
            return this;
        }

        /** Space between pages, in dp. */
        public Configurator spacing(int dp) {
            spacing = dp;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChangeListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onErrorListener = listener;
            return this;
        }

        public void load() {
            if (getWidth() > 0) {
                show(this);
            } else {
                // If the view is not laid out yet, show waits one message-queue turn. All parsing
                // and the rendering of every page then happen on the UI thread, whereas the
                // library decodes in the background and draws only the visible parts on demand.
                post(() -> show(this));
            }
        }
    }

    private void show(Configurator config) {
        removeAllViews();
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int gap = Math.round(config.spacing * getResources().getDisplayMetrics().density);
        LinearLayout pages = new LinearLayout(getContext());
        pages.setOrientation(config.swipeHorizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        int pageCount;
        PDFBoxResourceLoader.init(getContext());
        try (PDDocument document = PDDocument.load(config.file)) {
            PDFRenderer renderer = new PDFRenderer(document);
            pageCount = document.getNumberOfPages();
            for (int i = 0; i < pageCount; i++) {
                PDPage page = document.getPage(i);
                float pageWidth = page.getRotation() % 180 == 0 ? page.getCropBox().getWidth() : page.getCropBox().getHeight();
                // Each page becomes one bitmap scaled to the view width, so a 1080 px view over a
                // 612-point page gives a scale of about 1.76. The library renders with Pdfium and
                // supports zoom, which these fixed images do not.
                Bitmap bitmap = renderer.renderImage(i, width / Math.max(1f, pageWidth));
                ImageView image = new ImageView(getContext());
                image.setImageBitmap(bitmap);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, bitmap.getHeight());
                if (i > 0) {
                    if (config.swipeHorizontal) params.leftMargin = gap;
                    else params.topMargin = gap;
                }
                pages.addView(image, params);
            }
        } catch (Exception | OutOfMemoryError e) {
            if (config.onErrorListener != null) config.onErrorListener.onError(e);
            return;
        }
        final int count = pageCount;
        final OnPageChangeListener listener = config.onPageChangeListener;
        final ViewGroup scroller = config.swipeHorizontal
                ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        final boolean horizontal = config.swipeHorizontal;
        scroller.getViewTreeObserver().addOnScrollChangedListener(() -> notifyPage(pages, listener, count,
                horizontal ? scroller.getScrollX() : scroller.getScrollY(), horizontal));
        scroller.addView(pages);
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        lastPage = 0;
        if (listener != null && count > 0) listener.onPageChanged(0, count);
    }

    private int lastPage = -1;

    private void notifyPage(LinearLayout pages, OnPageChangeListener listener, int count, int offset, boolean horizontal) {
        if (listener == null) return;
        int page = 0;
        for (int i = 0; i < pages.getChildCount(); i++) {
            View child = pages.getChildAt(i);
            int start = horizontal ? child.getLeft() : child.getTop();
            if (start <= offset) page = i;
        }
        if (page != lastPage) {
            lastPage = page;
            listener.onPageChanged(page, count);
        }
    }
}
