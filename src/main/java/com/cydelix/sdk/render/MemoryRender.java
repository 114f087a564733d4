/*
 * Connects a native meeting SDK's memory-render callbacks to an Android GL surface view.
 * Background frames and whiteboard graphic commands arrive through the IMemeoryRender overrides
 * and are passed to whichever view is attached at that moment. setSurfaceView swaps the view: it
 * releases the old one, resets the cached size and registers this render on the new one.
 * releaseOnIdle detaches the view, after which render calls do nothing until a new view is set.
 * Surface size comes from the view's change listener and is reported to the native side through
 * GetRectSize; render, swap and release methods lock on this instance.
 */
package com.cydelix.sdk.render;

import android.graphics.Bitmap;

import com.cydelix.sdk.manager.RenderManager;
import com.cydelix.sdk.widget.TangGLSurfaceView;
import com.tang.meetingsdk.GraphicType;
import com.tang.meetingsdk.IAddGraphicData;
import com.tang.meetingsdk.IAddGraphicsData;
import com.tang.meetingsdk.IAddPageData;
import com.tang.meetingsdk.IClearData;
import com.tang.meetingsdk.IEnableWatermark;
import com.tang.meetingsdk.IGraphicData;
import com.tang.meetingsdk.IGraphicDataHelper;
import com.tang.meetingsdk.IGraphicToolTypeData;
import com.tang.meetingsdk.IImageBuffer;
import com.tang.meetingsdk.ILaserPointerData;
import com.tang.meetingsdk.IMemeoryRender;
import com.tang.meetingsdk.IMemoryRenderEvent;
import com.tang.meetingsdk.IMouseCursorsInfo;
import com.tang.meetingsdk.IPenColorData;
import com.tang.meetingsdk.IPenWidthData;
import com.tang.meetingsdk.IRemoveGraphicData;
import com.tang.meetingsdk.IRemoveGraphicsData;
import com.tang.meetingsdk.ISavePageData;
import com.tang.meetingsdk.IWatermarkContent;
import com.tang.meetingsdk.IWatermarkParam;
import com.tang.meetingsdk.PointerHelper;
import com.tang.meetingsdk.QSStreamType;
import com.tang.meetingsdk.ReferenceHelper;
import com.tang.meetingsdk.SWIGTYPE_p_unsigned_int;
import com.tang.meetingsdk.res.IResource;
import com.tang.meetingsdk.utils.TangLogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Render object whose native counterpart is addressed through getCPtr; it holds at most one
 * attached view and a list of registered render events.
 */
public class MemoryRender extends IMemeoryRender implements IResource {
    private TangGLSurfaceView surfaceView;
    private QSStreamType streamType;
    private long           streamId;
    /**
     * Events in registration order; GetRenderEvent exposes only the first one.
     */
    private List<IMemoryRenderEvent> renderEvents = new ArrayList<>();
    /**
     * Zero means not yet known, in which case getSurfaceSize falls back to the view's layout size.
     */
    private int surfaceWidth  = 0;
    private int surfaceHeight = 0;

    /**
     * Limits the background log to the first ten frames of this instance; it is not reset when the
     * view is swapped.
     */
    private int  logCount = 0;

    /**
     * surfaceView must be non-null here because it is dereferenced directly after setSurfaceView.
     * The stream type is stored first so that setSurfaceView hands the right type to the view.
     */
    public MemoryRender(long streamId, TangGLSurfaceView surfaceView, QSStreamType streamType) {
        setStreamId(streamId);
        setStreamType(streamType);
        setSurfaceView(surfaceView);
        surfaceView.setStreamType(streamType);
        surfaceView.setRender(this);
        // The hex value is the native pointer, so log lines can be matched with the delete and
        // finalize messages.
        TangLogUtil.d(String.format(Locale.getDefault(),
              "MemoryRender:%s %s, surface:%s, stm:%s %d", this, Long.toHexString(getCPtr(this)), surfaceView, streamType, streamId),
            true);
    }

    public long getStreamId() {
        return streamId;
    }

    public void setStreamId(long streamId) {
        this.streamId = streamId;
    }

    public void setStreamType(QSStreamType streamType) {
        this.streamType = streamType;
    }

    public synchronized TangGLSurfaceView getSurfaceView() {
        return surfaceView;
    }

    /**
     * Passing null only releases the current view and clears the size. Passing a view resets the
     * size to zero so the next GetRectSize queries the new view instead of reusing the old one's
     * dimensions.
     */
    public synchronized void setSurfaceView(TangGLSurfaceView surfaceView) {
        if (this.surfaceView != null) {
            this.surfaceView.releaseOnIdle();
        }
        this.surfaceView = surfaceView;
        surfaceWidth = 0;
        surfaceHeight = 0;
        if (this.surfaceView != null) {
            // The listener writes the size fields from the view's callback without taking this
            // object's lock.
            this.surfaceView.setSurfaceChangeListener(new TangGLSurfaceView.SurfaceChangeListener() {
                @Override
                public void onSurfaceChanged(int width, int height) {
                    surfaceWidth = width;
                    surfaceHeight = height;
                }
            });
            this.surfaceView.setStreamType(streamType);
            this.surfaceView.setRender(this);
        }
    }

    @Override
    public synchronized void OnRenderBackgroud(IImageBuffer background) {
        if (logCount < 10) {
            TangLogUtil.d(String.format(Locale.getDefault(),
                    "OnRenderBackgroud:%s, stm:%s %d", this, streamType, streamId), true);
            logCount += 1;
        }
        try {
            if (this.surfaceView == null) {
                return;
            }
            // The background is switched on before every upload, because releaseOnIdle switches it
            // off.
            this.surfaceView.enableBackground(true);
            this.surfaceView.updateBackground(PointerHelper.Pointer4UnsignedChar(background.Data()),
                    (int)background.Size(), background.Width(), background.Height(),
                    2);
        } catch (Throwable e) {
            TangLogUtil.e("MemoryRender-->OnRenderBackgroud error:" + e, true);
            // Errors are logged and then rethrown, unlike OnRenderGraphic, which swallows them.
            throw e;
        }
    }

    @Override
    public void AddRenderEvent(IMemoryRenderEvent event) {
        renderEvents.add(event);
    }

    @Override
    public void RemoveRenderEvent(IMemoryRenderEvent event) {
        renderEvents.remove(event);
    }

    @Override
    public boolean GetRectSize(SWIGTYPE_p_unsigned_int width, SWIGTYPE_p_unsigned_int height) {

        Size size = getSurfaceSize();
        ReferenceHelper.AssignUINT32(width, size.width);
        ReferenceHelper.AssignUINT32(height, size.height);
        return true;
    }

    /**
     * Returns null when nothing is registered; otherwise returns the earliest registered event.
     */
    public IMemoryRenderEvent GetRenderEvent() {
        if (renderEvents.isEmpty()) return null;
        return renderEvents.get(0);
    }

    @Override
    public synchronized void OnRenderGraphic(IGraphicData graphic, long lTid) {
        if (this.surfaceView == null) {
            return;
        }
        // Graphics are enabled for every command, including tool-type and unknown ones, as long as
        // a view is attached.
        this.surfaceView.enableGraphic(true);
        try {
            GraphicType type = graphic.Type();
            // The tool type is only logged; the view is not told about it.
            if (type == GraphicType.toolType) {
                IGraphicToolTypeData data = IGraphicDataHelper.convert2IGraphicToolTypeData(graphic);
                if (data != null) {
                    TangLogUtil.i("toolType\t\t" + data.ToolType(), true);
                }
            } else if (type == GraphicType.penColor) {
                IPenColorData data = IGraphicDataHelper.convert2IPenColorData(graphic);
                if (data != null) {
                    this.surfaceView.setPenColor(data);
                    TangLogUtil.i("setPenColor:" + data.Color(), true);
                }
            } else if (type == GraphicType.penWidth) {
                IPenWidthData data = IGraphicDataHelper.convert2IPenWidthData(graphic);
                if (data != null) {
                    this.surfaceView.setPenWidth(data);
                    TangLogUtil.i("setPenWidh:" + (int) data.Width(), true);
                }
            } else if (type == GraphicType.savePage) {
                ISavePageData data = IGraphicDataHelper.convert2ISavePageData(graphic);
                if (data != null) {
                    TangLogUtil.i("save:\t\tFileName=" + data.FileName() + "\t\tPageID=" + data
                            .PageID(), true);
                    this.surfaceView.save(data);
                }
            } else if (type == GraphicType.addPage) {
                IAddPageData data = IGraphicDataHelper.convert2IAddPageData(graphic);
                if (data != null) {
                    this.surfaceView.addPage(data);
                    TangLogUtil.i(
                            "addPage:\t\tPageID=" + data.PageID() + "\t\tWidth=" + data.Width()
                                    + "\t\tHeight=" + data.Height() + "\t\tUserID=" + data.UserID()
                            , true);
                }
            } else if (type == GraphicType.addGraphic) {
                IAddGraphicData data = IGraphicDataHelper.convert2IAddGraphicData(graphic);
                if (data != null) {
                    this.surfaceView.addGraphic(data);
                    TangLogUtil.i("addGraphic:" + "\t\tGraphicID=" + data.GraphicID(), true);
                }
            } else if (type == GraphicType.addGraphics) {
                IAddGraphicsData data = IGraphicDataHelper.convert2IAddGraphicsData(graphic);
                if (data != null) {
                    this.surfaceView.addGraphics(data);
                    TangLogUtil.i("addGraphics:\t\tCount=" + data.Count(), true);
                }
            } else if (type == GraphicType.removeGraphic) {
                IRemoveGraphicData data = IGraphicDataHelper.convert2IRemoveGraphicData(graphic);
                if (data != null) {
                    this.surfaceView.removeGraphic(data);
                    TangLogUtil.i("removeGraphic:\t\tGraphicID=" + data.GraphicID(), true);
                }
            } else if (type == GraphicType.removeGraphics) {
                IRemoveGraphicsData data = IGraphicDataHelper.convert2IRemoveGraphicsData(graphic);
                if (data != null) {
                    this.surfaceView.removeGraphics(data);
                    TangLogUtil.i(
                            "removeGraphics:" + "\t\tCount=" + data.Count(), true);
                }
            } else if (type == GraphicType.clearGraphic) {
                IClearData data = IGraphicDataHelper.convert2IClearData(graphic);
                if (data != null) {
                    this.surfaceView.clearPage(data);
                    TangLogUtil.i("clearGraphic:" + "\t\tPageID=" + data.PageID(), true);
                }
            } else if (type == GraphicType.updateLaserPointer) {
                ILaserPointerData data = IGraphicDataHelper.convert2ILaserPointerData(graphic);
                if (data != null) {
                    this.surfaceView.updateLaser(data);
                    TangLogUtil.i("updateLaserPointer:" + "\t\tPageID=" + data.PageID(), true);
                }
            } else if (type == GraphicType.enableWatermark) {
                IEnableWatermark data = IGraphicDataHelper.convert2IEnableWatermark(graphic);
                if (data != null) {
                    this.surfaceView.enableWatermark(data);
                    TangLogUtil.i("enableWatermark:" + "\t\tEnable=" + data.Enable(), true);
                }
            } else if (type == GraphicType.watermarkParams) {
                IWatermarkParam data = IGraphicDataHelper.convert2IWatermarkParam(graphic);
                if (data != null) {
                    this.surfaceView.updateWatermarkParams(data);
                    TangLogUtil.i("watermarkParams:" + "\t\tFontName=" + data.FontName() +
                            "FontSize=" + "\t\t" + data.FontSize(), true);
                }
            } else if (type == GraphicType.watermarkContent) {
                IWatermarkContent data = IGraphicDataHelper.convert2IWatermarkContent(graphic);
                if (data != null) {
                    this.surfaceView.updateWatermarkContent(data);
                    TangLogUtil.i("watermarkContent:" + "\t\tContent=" + data.Content(), true);
                }
            } else if (type == GraphicType.mouseCursorsInfo) {
                // Mouse cursor updates are passed to the view without a log line.
                IMouseCursorsInfo data = IGraphicDataHelper.convert2IMouseCursorsInfo(graphic);
                if (data != null) {
                    this.surfaceView.updateMouseCursorsInfo(data);
                }
            } else if (type == GraphicType.undo) {
                this.surfaceView.undo();
                TangLogUtil.i("undo", true);
            } else if (type == GraphicType.redo) {
                this.surfaceView.redo();
                TangLogUtil.i("redo", true);
            } else {
                TangLogUtil.i("unknown type " + type, true);
            }
        } catch (Exception e) {
            TangLogUtil.e(String.format("OnRenderGraphic error=%s.", e.getMessage()), e, true);
        }
    }

    @Override
    public void OnRenderGraphic(IGraphicData graphicData) {
        OnRenderGraphic(graphicData, 0l);
    }

    @Override
    public void OnSave(String path) { // 回调
        TangGLSurfaceView view = getSurfaceView();
        if (view == null) {
            return;
        }
        Bitmap bitmap = view.getBitmap();
        if (bitmap == null) {
            return;
        }
        File filePath = new File(path);
        // mkdir creates only the last path level; if parent directories are missing it fails and
        // the stream creation below throws, which is caught and logged.
        if (!filePath.exists()) {
            filePath.mkdir();
        }

        // The file name is the current time in milliseconds with no extension, and any existing
        // file of that name is replaced.
        File file = new File(path, String.valueOf(System.currentTimeMillis()));
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // For PNG the quality value 90 is ignored by Android because the format is lossless.
            // On failure the partial file is deleted.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)) {
                fos.close();
                file.delete();
                TangLogUtil.e(String.format("MemeoryRender OnSave%s", "Failed"), true);
                return;
            }
            fos.flush();
            fos.close();
            TangLogUtil.e(String.format("MemeoryRender OnSave%s", "Success"), true);
        } catch (IOException e) {
            TangLogUtil.e(String.format("MemeoryRender OnSave%s", e.getMessage()), e, true);
        } finally {
            // Closing again here covers exceptions thrown before the explicit close calls; closing
            // a stream that is already closed has no effect.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }


    @Override
    public synchronized void rebuildIfNeed() {
        if (this.surfaceView == null) {
            return;
        }
        this.surfaceView.rebuildIfNeed();
    }

    @Override
    public synchronized void releaseOnIdle() {
        if (this.surfaceView == null) {
            return;
        }
        // Stack index 3 is taken as the caller's method name; shorter traces leave "unknown".
        StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
        String caller = "unknown";
        if (stackElements.length > 3) {
           caller = stackElements[3].getMethodName();
        }
        TangLogUtil.e("DeadLock:  MemoryRender releaseOnIdle " + this + " streamId=" + streamId + " surface=" + surfaceView + " caller=" + caller, true);
        this.surfaceView.enableBackground(false);
        this.surfaceView.releaseOnIdle();
        this.surfaceView = null;
    }

    @Override
    public synchronized void delete() {
        StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
        String caller = "unknown";
        if (stackElements.length > 3) {
            caller = stackElements[3].getMethodName();
        }
        TangLogUtil.w(
                String.format(Locale.getDefault(), "%s delete:ox%s caller=%s", getClass().getSimpleName(), Long.toHexString(getCPtr(this)), caller), true);
        super.delete();
    }

    @Override
    protected void finalize() {
        renderEvents.clear();
        RenderManager.printDebugInfo();
        TangLogUtil.w(
                String.format(Locale.getDefault(), "%s finalize:ox%s", getClass().getSimpleName(), Long.toHexString(getCPtr(this))), true);

        super.finalize();
    }

    /**
     * Example: if the listener has not fired yet and the view is laid out at 1080x720, both fields
     * become 1080 and 720 and are reused until the listener overwrites them. If no view is
     * attached the result stays 0x0. Exceptions are ignored, so the cached values are returned as
     * they are.
     */
    private Size getSurfaceSize(){
        try {
            // Fall back to the view's size until the surface reports one
            if (this.surfaceWidth == 0 || this.surfaceHeight == 0) {
                if (this.surfaceView != null) {
                    this.surfaceWidth = this.surfaceView.getWidth();
                    this.surfaceHeight = this.surfaceView.getHeight();
                }
            }
        } catch (Exception e) {
        }
        return new Size(this.surfaceWidth, this.surfaceHeight);
    }

    /**
     * Pair of ints returned by getSurfaceSize; GetRectSize reads its fields directly.
     */
    private class Size {
        private int width;
        private int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
