// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: lays an item's
// text out with its spans (StaticLayout) and draws background, stroke and text.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class SpannedCacheStuffer extends BaseCacheStuffer {

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        if (mProxy != null) {
            mProxy.prepareDrawing(danmaku, fromWorkerThread);
        }
        CharSequence text = danmaku.text == null ? "" : danmaku.text;
        paint.setTextSize(danmaku.textSize);
        paint.setColor(danmaku.textColor);
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        StaticLayout layout = new StaticLayout(text, paint, Math.max(1, width), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        // Here obj holds the StaticLayout itself, and every text is laid out this way after
        // prepareDrawing. In the library, only Spanned text is laid out like this, and only then
        // is prepareDrawing called; the layout is kept in a SoftReference.
        danmaku.obj = layout;
        danmaku.paintWidth = layout.getWidth() + danmaku.padding * 2f;
        danmaku.paintHeight = layout.getHeight() + danmaku.padding * 2f;
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint) {
        if (!(danmaku.obj instanceof StaticLayout)) {
            measure(danmaku, paint, false);
        }
        StaticLayout layout = (StaticLayout) danmaku.obj;
        canvas.save();
        canvas.translate(left, top);
        drawBackground(danmaku, canvas, left, top);
        for (int i = 0; i < layout.getLineCount(); i++) {
            String line = layout.getText().subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString();
            drawStroke(danmaku, line, canvas, danmaku.padding + layout.getLineLeft(i), danmaku.padding + layout.getLineBaseline(i), paint);
        }
        canvas.translate(danmaku.padding, danmaku.padding);
        paint.setTextSize(danmaku.textSize);
        paint.setColor(danmaku.textColor);
        layout.draw(canvas);
        canvas.restore();
    }

    /** Outlines a line of text in a darker colour so it reads on any background. */
    @Override
    public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        Paint stroke = new Paint(paint);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(2f);
        stroke.setColor(0x99000000);
        canvas.drawText(lineText, left, top, stroke);
    }

    @Override
    public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
    }
}
