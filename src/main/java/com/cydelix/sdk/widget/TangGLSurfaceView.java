/*
 * A GLSurfaceView that is also its own renderer and drives a native view plugin through the handle
 * kept in nativeObject. The plugin is created on the GL thread when the surface is created, or
 * later on a frame after rebuildIfNeed(). Public drawing and page calls check readiness on the
 * caller's thread, queue the native call onto the GL thread with queueEvent, check readiness again
 * there, and most then request a frame. onDrawFrame, onSurfaceChanged, onSurfaceCreated and
 * setSurfaceBackgroundColor use nativeFunctionLock around the handle, and releaseViewPlugin zeroes
 * the handle and drops every listener and the render.
 */
package com.cydelix.sdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.cydelix.sdk.utils.CommonUtil;
import com.tang.meetingsdk.IAddGraphicData;
import com.tang.meetingsdk.IAddGraphicsData;
import com.tang.meetingsdk.IAddPageData;
import com.tang.meetingsdk.IClearData;
import com.tang.meetingsdk.IEnableWatermark;
import com.tang.meetingsdk.ILaserPointerData;
import com.tang.meetingsdk.IMemeoryRender;
import com.tang.meetingsdk.IMouseCursorsInfo;
import com.tang.meetingsdk.IPenColorData;
import com.tang.meetingsdk.IPenWidthData;
import com.tang.meetingsdk.IRemoveGraphicData;
import com.tang.meetingsdk.IRemoveGraphicsData;
import com.tang.meetingsdk.ISavePageData;
import com.tang.meetingsdk.IVirtualViewEvent;
import com.tang.meetingsdk.IWatermarkContent;
import com.tang.meetingsdk.IWatermarkParam;
import com.tang.meetingsdk.Point;
import com.tang.meetingsdk.QSStreamType;
import com.tang.meetingsdk.Rect;
import com.tang.meetingsdk.ReferenceHelper;
import com.tang.meetingsdk.SWIGTYPE_p_std__vectorT_unsigned_char_t;
import com.tang.meetingsdk.SWIGTYPE_p_unsigned_short;
import com.tang.meetingsdk.Size;
import com.tang.meetingsdk.bean.MouseCursorInfo;
import com.tang.meetingsdk.res.IResource;
import com.tang.meetingsdk.utils.TangLogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

public class TangGLSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer, IResource {
  private static final String TAG = "TangGLSurfaceView";
  /**
   * Native plugin handle; 0 means no plugin exists. createViewPlugin sets it and releaseViewPlugin
   * resets it, and every readiness check starts from it.
   */
  private long nativeObject = 0;
  /**
   * Last cursor info that was sent. onSurfaceCreated sends it to each newly created plugin so the
   * cursor survives a surface rebuild.
   */
  private MouseCursorInfo mouseCursorInfo;
  /**
   * Callback object whose native pointer is handed to createViewPlugin. The field keeps it
   * strongly reachable for as long as the plugin exists, and releaseViewPlugin drops it.
   */
  private VirtualViewEvent virtualViewEvent;
  /**
   * Set on a caller's thread and read on the GL thread, hence volatile. While it is true,
   * isSurfaceStateReady refuses work until onDrawFrame has rebuilt the plugin.
   */
  private volatile boolean rebuildIfNeed = false;
  /**
   * Raised before the release is queued, so calls made between queuing and the release on the GL
   * thread are turned away by isSurfaceStateReady.
   */
  private volatile boolean releaseOnIdle = false;
  /**
   * Serializes the handle between the GL thread (create, draw, resize) and
   * setSurfaceBackgroundColor, which runs on the caller's thread.
   */
  private ReentrantLock nativeFunctionLock = new ReentrantLock();
  /**
   * True from onSurfaceCreated until the view is detached. ReDraw, rebuildIfNeed, releaseOnIdle
   * and updateBackground all require it.
   */
  private boolean surfaceCreated = false;
  /**
   * Records a size change that arrived while no plugin existed. onDrawFrame sends the current
   * width and height once a plugin is there, then clears the flag.
   */
  private boolean viewChangedNotify = false;
  /**
   * Cached enable states, written only on the GL thread after the native call succeeds, so
   * repeated enables with the same value skip the native call.
   */
  private boolean isWatermarkEnabled;
  private boolean isGraphicEnabled;
  private boolean isBackgroundEnabled;
  private IMemeoryRender render;
  /**
   * Copy-on-write lists let listeners be added or removed while another thread is iterating them.
   */
  private List<SurfaceCreateListener> mSurfaceCreateListeners = new CopyOnWriteArrayList<>();
  private List<RenderBackgroundInfoListener> mRenderBackgroundListeners = new CopyOnWriteArrayList<>();

  public boolean isSurfaceCreated() {
    return surfaceCreated;
  }

  private SurfaceResetListener mSurfaceResetListener;
  private SurfaceReleaseListener surfaceReleaseListener;
  private SurfaceChangeListener surfaceChangeListener;
  private QSStreamType streamType;
  private SurfaceRenderListener mSurfaceRenderListener;

  public QSStreamType getStreamType() {
    return streamType;
  }

  /**
   * The whiteboard type turns on hasBackGround at once, so onDrawFrame paints without waiting for
   * a background frame. Setting any other type leaves the flag as it was.
   */
  public void setStreamType(QSStreamType streamType) {
    this.streamType = streamType;
    if (streamType == QSStreamType.whiteboard) {
      this.hasBackGround = true;
    }
  }

  /**
   * Logs the render's native pointer in hex so the render and this surface can be matched in logs.
   * releaseViewPlugin sets render back to null.
   */
  public void setRender(IMemeoryRender render) {
    this.render = render;
    TangLogUtil.i(String.format(Locale.getDefault(), "surface:%s  render:%s 0x%s", this, render,
      Long.toHexString(CommonUtil.getSwigPointer(render))), true);
  }

  public IMemeoryRender getRender() {
    return render;
  }

  // 自动适配父布局大小，默认开启
  private boolean isObserverSizeChange = true;
  public boolean isObserverSizeChange() {
    return isObserverSizeChange;
  }

  /**
   * When false, onSurfaceChanged still notifies surfaceChangeListener but no longer passes the new
   * size to the plugin.
   */
  public void setObserverSizeChange(boolean observerSizeChange) {
    isObserverSizeChange = observerSizeChange;
  }

  public void setSurfaceResetListener(SurfaceResetListener surfaceResetListener) {
    mSurfaceResetListener = surfaceResetListener;
  }

  public void setSurfaceReleaseListener(SurfaceReleaseListener surfaceReleaseListener) {
    this.surfaceReleaseListener = surfaceReleaseListener;
  }

  public interface SurfaceResetListener {
    void onSurfaceReset();
    void onBackgroundFrameChanged(Rect rect);
  }

  public interface SurfaceChangeListener {
    void onSurfaceChanged(int width, int height);
  }

  public void setSurfaceChangeListener(SurfaceChangeListener surfaceChangeListener) {
    this.surfaceChangeListener = surfaceChangeListener;
  }

  public void setSurfaceRenderListener(SurfaceRenderListener listener) {
    mSurfaceRenderListener = listener;
  }

  public interface SurfaceRenderListener {
    /**
     * this method will be called back when the render has new image data
     */
    void onSurfaceRender(IMemeoryRender iMemeoryRender, QSStreamType streamType);
  }

  public interface SurfaceReleaseListener {
    void onSurfaceRelease();
  }

  public interface RenderBackgroundInfoListener {
    void onBackgroundListener(long width, long height);
  }

  public void addRenderBackgroundListener(RenderBackgroundInfoListener listener) {
    mRenderBackgroundListeners.add(listener);
  }

  public void removeRenderBackgroundListener(RenderBackgroundInfoListener listener) {
    mRenderBackgroundListeners.remove(listener);
  }

  public void removeAllBackgroundListener() {
    mRenderBackgroundListeners.clear();
  }

  public interface SurfaceCreateListener {
    boolean onSurfaceCreate();
  }

  public void removeSurfaceCreateListener(SurfaceCreateListener listener) {
    this.mSurfaceCreateListeners.remove(listener);
  }

  /**
   * If the surface already exists, the listener runs immediately on the calling thread. A true
   * return marks it as one-shot and removes it at once. Otherwise it stays registered and runs
   * again from the posted loop in onSurfaceCreated.
   */
  public void addSurfaceCreateListener(SurfaceCreateListener listener) {
    this.mSurfaceCreateListeners.add(listener);
    if (surfaceCreated) {
      if (listener.onSurfaceCreate()) {
        removeSurfaceCreateListener(listener);
        return;
      }
    }
  }

  public TangGLSurfaceView(Context context, AttributeSet attribute) {
    super(context, attribute);
    this.init(false, 0, 0);
    TangLogUtil.d("construct2");
  }

  public TangGLSurfaceView(Context context) {
    super(context);
    this.init(false, 0, 0);
    TangLogUtil.d("construct");
  }

  public TangGLSurfaceView(Context context, boolean translucent, int depth, int stencil) {
    super(context);
    this.init(translucent, depth, stencil);
  }

  /**
   * GLSurfaceView requires the context factory and the config chooser to be set before
   * setRenderer, so their order here matters. The translucent path asks for a config with a
   * nonzero fourth size and a changed holder format, and the opaque path asks for none.
   */
  private void init(boolean translucent, int depth, int stencil) {
    if (translucent) {
      this.getHolder().setFormat(-3);
    }

    this.setEGLContextFactory(new TangEGLContextFactory(this) {
      @Override
      public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        TangLogUtil.d("TangGlSurfaceView destroyContext");
        super.destroyContext(egl, display, context);
      }
    });
    TangEGLConfigChooser chooser;
    if (translucent) {
      chooser = new TangEGLConfigChooser(8, 8, 8, 8, depth, stencil);
    } else {
      chooser = new TangEGLConfigChooser(5, 6, 5, 0, depth, stencil);
    }

    this.setEGLConfigChooser(chooser);
    this.setRenderer(this);
    // Frames are drawn only when requestRender is called, which is why nearly every mutator below
    // ends with ReDraw.
    this.setRenderMode(RENDERMODE_WHEN_DIRTY);
  }

  /**
   * Only acts when the surface exists but the plugin was released. The plugin is not created here:
   * the flag plus a requested frame make onDrawFrame create it on the GL thread.
   */
  @Override
  public void rebuildIfNeed() {
    if (surfaceCreated && 0 == nativeObject) {
      this.rebuildIfNeed = true;
      this.requestRender();
    }
  }

  /**
   * The flag is set first, so new calls fail readiness immediately. The release itself runs on the
   * GL thread after the events already queued, so earlier queued native calls still see a valid
   * handle.
   */
  @Override
  public void releaseOnIdle() {
    TangLogUtil.e("DeadLock: TangGLSurfaceView releaseOnIdle surface=" + this + " nativeObject=" + nativeObject, true);
    if (surfaceCreated && 0 != nativeObject) {
      this.releaseOnIdle = true;
      queueEvent(new Runnable() {
        @Override
        public void run() {
          releaseViewPlugin();
        }
      });
    }
  }


  private int surfaceBackgroundColor = Color.WHITE;

  /**
   * Each native entry point takes the plugin handle as its first argument. The wrappers below pass
   * the current nativeObject.
   */
  native void onPaint(long nativeObject);

  native void viewChanged(long nativeObject, int width, int height);

  native long createViewPlugin(long eventPointer);

  native void releaseViewPlugin(long nativeObject);

  native void selectToolbox(long nativeObject, int toolboxType);

  native void scale(long nativeObject, int focusX, int focusY, float scale);

  native void transition(long nativeObject, int dx, int dy);

  native void updateMouseCursorsInfo(long nativeObject, String cursorName, String hotSpots,
                                     String resFolder);

  native void onActionUp(long nativeObject, int x, int y);

  native void onActionDown(long nativeObject, int x, int y);

  native void onActionMove(long nativeObject, int x, int y);

  native void onPointerMove(long nativeObject, int x, int y);

  native void setStretchMode(long nativeObject, int mode);

  native void updateBackground(long nativeObject, long bufferAddress, int bufferSize, long width, long height, int pixelFormat);

  native void addPage(long nativeObject, int pageId, int width, int height);

  native void removePage(long nativeObject, int pageId);

  native void clearPage(long nativeObject, int pageId);

  native void setPenColor(long nativeObject, long color);

  native void setPenWidth(long nativeObject, short width);

  native void setBgColor(long nativeObject, int color);

  native void enableBackground(long nativeObject, boolean enable);

  native void enableGraphic(long nativeObject, boolean enable);

  native void enableWatermark(long nativeObject, boolean enable);

  native void activePage(long nativeObject, int pageId);

  native void addGraphic(long nativeObject, int pageId, int graphicType, long graphicId, long color, short penWidth, short lineStyle, int[] xPoints, int[] yPoints, long pointCount);

  native void eraseGraphic(long nativeObject, int undoType, int pageId, long graphicId);

  native void updateLaser(long nativeObject, int pageId, long graphicId, int x, int y);

  native void updateWatermarkParams(long nativeObject, String fontName, long fontSize, long textColor, float angle, long columnSpace, long lineSpace);

  native void updateWatermarkContent(long nativeObject, String content);

  native void save(long nativeObject, String fileName, int pageId);

  native void redo(long nativeObject);

  native void undo(long nativeObject);

  private boolean isGestureEnable = true;
  private boolean isCommentEnable = false;

  public boolean isGestureEnable() {
    return isGestureEnable;
  }

  public void setGestureEnable(boolean gestureEnable) {
    isGestureEnable = gestureEnable;
  }

  public boolean isCommentEnable() {
    return isCommentEnable;
  }

  public void setCommentEnable(boolean commentEnable) {
    isCommentEnable = commentEnable;
  }

  public int getSurfaceBackgroundColor() {
    return surfaceBackgroundColor;
  }

  /**
   * 设置surface的背景颜色，默认为白色
   */
  public void setSurfaceBackgroundColor(int color) {
    // Equal colors return early without taking the lock. With no plugin, the stored color is still
    // updated, and createViewPlugin applies it when the plugin is created.
    if (this.surfaceBackgroundColor == color) {
      return;
    }
    nativeFunctionLock.lock();
    try {
      this.surfaceBackgroundColor = color;
      if (0 != nativeObject) {
        this.setBgColor(nativeObject, color);
      }
    } finally {
      nativeFunctionLock.unlock();
    }
  }

  private void glClean() {
    // glClear fills the buffer with the color set by the previous glClearColor call, so a new
    // background color shows up on the clear of the following frame.
    GLES20.glClear(16384);
    GLES20.glClearColor((float) Color.red(surfaceBackgroundColor) / 255f, (float) Color.green(surfaceBackgroundColor) / 255f,
      (float) Color.blue(surfaceBackgroundColor) / 255f, (float) Color.alpha(surfaceBackgroundColor) / 255f);
  }

  /**
   * Stays false until updateBackground runs or the whiteboard stream type is set. Until then
   * frames are only cleared and the plugin is never asked to paint.
   */
  private boolean hasBackGround = false;
  @Override
  public void onDrawFrame(GL10 gl) {
    // The lock is taken without try, so each branch unlocks by hand. A new exit path must unlock
    // too, or setSurfaceBackgroundColor and onSurfaceChanged will block forever.
    nativeFunctionLock.lock();
    // Rebuild path: after releaseOnIdle zeroed the handle, rebuildIfNeed() set the flag. This
    // frame creates the plugin and sends the current view size, then returns without clearing or
    // painting. The next requested frame draws.
    if (rebuildIfNeed && 0 == nativeObject) {
      createViewPlugin();
      if (surfaceCreated) {
        this.viewChanged(nativeObject, this.getWidth(), this.getHeight());
      }
      rebuildIfNeed = false;
      nativeFunctionLock.unlock();
      return;
    }

    if (0 != nativeObject && surfaceCreated) {
      try {
        // Sends a size that onSurfaceChanged deferred because no plugin existed at that time.
        if (this.viewChangedNotify) {
          this.viewChanged(nativeObject, this.getWidth(), this.getHeight());
          this.viewChangedNotify = false;
        }
        glClean();
        if (hasBackGround) {
          this.onPaint(this.nativeObject);
        }
      } finally {
        nativeFunctionLock.unlock();
      }
    } else {
      // With no plugin, or with the surface gone, the frame is still cleared to the background
      // color so stale content is not shown.
      glClean();
      nativeFunctionLock.unlock();
    }
  }

  @Override
  public void onSurfaceChanged(GL10 gl, int width, int height) {
    // The listener is notified before the size-observing switch is checked, so it hears every size
    // change, even when the plugin does not.
    if (surfaceChangeListener != null) {
      surfaceChangeListener.onSurfaceChanged(width, height);
    }

    if (!isObserverSizeChange) {
      return;
    }
    nativeFunctionLock.lock();
    try {
      // With no plugin, the size is not lost: viewChangedNotify makes onDrawFrame send getWidth
      // and getHeight later.
      if (0 != nativeObject) {
        this.viewChanged(nativeObject, width, height);
        this.viewChangedNotify = false;
      } else {
        this.viewChangedNotify = true;
      }
    } finally {
      nativeFunctionLock.unlock();
    }
  }

  @Override
  public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    TangLogUtil.i("onSurfaceCreated nativeObject=" + nativeObject + " " + Thread.currentThread(), true);
    nativeFunctionLock.lock();
    surfaceCreated = true;
    // An existing plugin is released before a new one is created. That release also empties the
    // listener lists and clears render, so the posted loop below only sees listeners added after
    // this point.
    if (0 != nativeObject) {
      releaseViewPlugin();
    }
    createViewPlugin();
    // Sends the cursor kept in mouseCursorInfo to the new plugin. The overload returns early when
    // it is null.
    updateMouseCursorsInfo(mouseCursorInfo);

    // Listeners run on the UI thread through post, not on this GL thread, and only after this
    // method has returned and unlocked.
    post(new Runnable() {
      @Override
      public void run() {
        // iterate over a copy, listeners may be removed while notifying
        for (SurfaceCreateListener listener : new ArrayList<>(mSurfaceCreateListeners)) {
          if (listener.onSurfaceCreate()) {
            removeSurfaceCreateListener(listener);
          }
        }

      }
    });
    glClean();
    nativeFunctionLock.unlock();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // The plugin is not released here. Clearing the flag stops ReDraw, rebuildIfNeed and
    // updateBackground until the surface is created again.
    this.surfaceCreated = false;
  }

  /**
   * Requests a frame only when both the surface and the plugin exist. Otherwise the request is
   * dropped and nothing is queued.
   */
  public void ReDraw() {
    if (!surfaceCreated) {
      return;
    }
    if (0 != nativeObject) {
      this.requestRender();
    }
  }

  /**
   * 设置surface的背景颜色，同{@link #setSurfaceBackgroundColor(int)}
   *
   * @param color surface的背景颜色
   */
  @Override
  public void setBackgroundColor(int color) {
    setSurfaceBackgroundColor(color);
  }

  /**
   * A new callback object is made for every plugin, and its pointer is passed to the native
   * create. The stored background color is then applied so the new plugin starts with the current
   * color.
   */
  public void createViewPlugin() {
    this.virtualViewEvent = new VirtualViewEvent(this);
    this.nativeObject = this.createViewPlugin(this.virtualViewEvent.getCPtr());
    this.setBgColor(nativeObject, this.surfaceBackgroundColor);
    TangLogUtil.i(String.format(Locale.getDefault(), "surface:%s, render:%s, plugin:%d, event:%d", this, render, nativeObject, virtualViewEvent.getCPtr()), true);
  }

  /**
   * Besides the native release, this drops render and all listeners. Callers must register them
   * again after a rebuild. The watermark cache is not reset here.
   */
  public void releaseViewPlugin() {
    TangLogUtil.d("TangGLSurfaceView releaseViewPlugin surface=" + this + ", nativeObject=" + nativeObject, true);
    if (0 != nativeObject) {
      releaseViewPlugin(nativeObject);
    }

    this.virtualViewEvent = null;
    this.nativeObject = 0;
    this.releaseOnIdle = false;
    // A new plugin starts from the same state as the first one, so enable calls reach it again.
    this.isGraphicEnabled = false;
    this.isBackgroundEnabled = false;

    mSurfaceCreateListeners.clear();
    mRenderBackgroundListeners.clear();
    mSurfaceRenderListener = null;
    mSurfaceResetListener = null;
    render = null;
  }

  private boolean isSurfaceStateReady() {
    // Not ready when no plugin exists, when a release is pending, or when a rebuild is pending.
    // Each of these makes the wrappers skip their native call.
    if (0 == nativeObject || releaseOnIdle || rebuildIfNeed) {
      StackTraceElement[] elements = Thread.currentThread().getStackTrace();
      // Logs the method name at stack index 3 as the caller. The length check keeps short traces
      // from throwing.
      if (elements.length > 3) {
        String caller = elements[3].getMethodName();
        TangLogUtil.i(String.format(Locale.getDefault(), "surface not ready plugin=%s, release?=%s rebuild?=%s, caller=%s",
          Long.toHexString(nativeObject), releaseOnIdle, rebuildIfNeed, caller), true);
      }
      return false;
    }
    return true;
  }

  private int toolboxType;

  /**
   * Pattern shared by the wrappers below: synchronized orders callers against each other but not
   * against the GL thread. Readiness is checked again inside the runnable because a release or
   * rebuild can run between queuing and execution. toolboxType is recorded even if that second
   * check later skips the native call.
   */
  public synchronized void selectToolbox(final int type) {
    if (!isSurfaceStateReady()) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        selectToolbox(nativeObject, type);
      }
    });
    toolboxType = type;
  }

  /**
   * Scale and scroll forward raw values to the plugin and then request a frame so the new view
   * transform is drawn.
   */
  public synchronized void surfaceScale(final int focusX, final int focusY, final float scale) {
    if (!isSurfaceStateReady()) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        scale(nativeObject, focusX, focusY, scale);
      }
    });
    ReDraw();
  }

  public synchronized void surfaceScroll(final int lastX, final int lastY) {
    if (!isSurfaceStateReady()) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        transition(nativeObject, lastX, lastY);
      }
    });
    ReDraw();
  }

  /**
   * pData is a native buffer address read later on the GL thread, so the buffer must stay valid
   * until the queued event runs. The render and background listeners are notified on this thread
   * before the native update happens. After that, hasBackGround makes onDrawFrame start painting.
   */
  public synchronized void updateBackground (final long pData, final int nSize, final long uWidth, final long uHeight, final int eFormat) {
    if (!isSurfaceCreated() || !isSurfaceStateReady()) {
      return;
    }
    if (mSurfaceRenderListener != null) {
      mSurfaceRenderListener.onSurfaceRender(render, streamType);
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceCreated() || !isSurfaceStateReady()) {
          return;
        }
        updateBackground(nativeObject, pData, nSize, uWidth, uHeight, eFormat);
      }
    });
    for (RenderBackgroundInfoListener listener : mRenderBackgroundListeners) {
      listener.onBackgroundListener(uWidth, uHeight);
    }
    this.hasBackGround = true;
    this.ReDraw();
  }

  public synchronized void addPage(final int pageID, final int nWidth, final int nHeight) {
    if (!isSurfaceStateReady()) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        addPage(nativeObject, pageID, nWidth, nHeight);
      }
    });
    this.ReDraw();
  }

  /**
   * The event object's getters are read on the GL thread when the runnable runs, not when this
   * method is called.
   */
  public synchronized void addPage(final IAddPageData event) {
    if (!isSurfaceStateReady()) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        addPage(nativeObject, event.PageID(), event.Width(), event.Height());
      }
    });
    this.ReDraw();
  }

  /**
   * Passes 0 as the undo type, unlike eraseGraphic below, where the caller chooses it.
   */
  public synchronized void removeGraphic(final IRemoveGraphicData event) {
    if (!isSurfaceStateReady()) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        eraseGraphic(nativeObject, 0, event.PageID(), event.GraphicID());
      }
    });
    this.ReDraw();
  }

  public synchronized void removeGraphics(final IRemoveGraphicsData event) {
    // A null or empty batch returns before anything is queued. Count is read again inside the
    // runnable, and each entry gives its own page and graphic id.
    if (!isSurfaceStateReady() || event == null || event.Count() <= 0) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        for (int i = 0; i < event.Count(); i++) {
          eraseGraphic(nativeObject, 0, event.GetAt(i).PageID(), event.GetAt(i).GraphicID());
        }
      }
    });

    this.ReDraw();
  }

  /**
   * Only the page id is taken from the graphic-removal event, and the whole page is removed.
   */
  public synchronized void removePage(final IRemoveGraphicData event) {
    if (!isSurfaceStateReady()) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        removePage(nativeObject, event.PageID());
      }
    });
    this.ReDraw();
  }

  /**
   * This batch form does not check for null or an empty count before queuing. An empty batch
   * queues a runnable that does nothing.
   */
  public synchronized void removePage(final IRemoveGraphicsData event) {
    if (!isSurfaceStateReady()) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        for (int i = 0; i < event.Count(); i++) {
          removePage(nativeObject, event.GetAt(i).PageID());
        }
      }
    });
    this.ReDraw();
  }

  public synchronized void clearPage(final IClearData event) {
    if (!isSurfaceStateReady()) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        clearPage(nativeObject, event.PageID());
      }
    });
    this.ReDraw();
  }

  public synchronized void clearPage(final int pageID) {
    if (!isSurfaceStateReady()) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        clearPage(nativeObject, pageID);
      }
    });
    this.ReDraw();
  }

  public synchronized void setPenColor(final IPenColorData event) {
    if (!isSurfaceStateReady()) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        setPenColor(nativeObject, event.Color());
      }
    });
    this.ReDraw();
  }

  public synchronized void setPenWidth(final IPenWidthData event) {
    if (!isSurfaceStateReady()) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        setPenWidth(nativeObject, event.Width());
      }
    });
    this.ReDraw();
  }

  /**
   * Boolean is unboxed in the comparison, so a null argument throws NullPointerException. Example:
   * with the cache at false, two quick enableGraphic(true) calls both queue, because the cache
   * changes only on the GL thread. The first sets the cache to true, and the second finds true and
   * returns.
   */
  public synchronized void enableGraphic(final Boolean enable) {
    if (!isSurfaceStateReady() || (isGraphicEnabled == enable)) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        if (isGraphicEnabled == enable) {
          return;
        }
        enableGraphic(nativeObject, enable);
        isGraphicEnabled = enable;
      }
    });
    this.ReDraw();
  }

  public synchronized void enableBackground(final Boolean enable) {
    if (!isSurfaceStateReady() || (isBackgroundEnabled == enable)) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        if (isBackgroundEnabled == enable) {
          return;
        }
        enableBackground(nativeObject, enable);
        isBackgroundEnabled = enable;
      }
    });
    this.ReDraw();
  }

  public synchronized void eraseGraphic(final int uUndoType, final int uPageID, final long uGraphicID) {
    if (!isSurfaceStateReady()) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        eraseGraphic(nativeObject, uUndoType, uPageID, uGraphicID);
      }
    });
    this.ReDraw();
  }

  public synchronized void activePage(final int uPageID) {
    if (!isSurfaceStateReady()) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        activePage(nativeObject, uPageID);
      }
    });
    this.ReDraw();
  }

  public synchronized void addGraphic(final IAddGraphicData graphicData) {
  }

  public synchronized void addGraphics(final IAddGraphicsData addGraphicsData) {
  }

  /**
   * Two native 16-bit holders are allocated, filled by event.Point with the laser coordinates,
   * read as ints, then freed in the same runnable.
   */
  public synchronized void updateLaser(final ILaserPointerData event) {
    if (!isSurfaceStateReady()) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        SWIGTYPE_p_unsigned_short sw1 = ReferenceHelper.CreateUINT16();
        SWIGTYPE_p_unsigned_short sw2 = ReferenceHelper.CreateUINT16();
        event.Point(sw1, sw2);
        updateLaser(nativeObject, event.PageID(), event.GraphicID(),
          ReferenceHelper.Value4UINT16(sw1), ReferenceHelper.Value4UINT16(sw2));
        ReferenceHelper.DeleteUINT16(sw1);
        ReferenceHelper.DeleteUINT16(sw2);
      }
    });
    this.ReDraw();
  }

  public synchronized void enableWatermark(final IEnableWatermark data) {
    this.enableWatermark(data.Enable());
  }

  /**
   * Unlike the graphic and background caches, isWatermarkEnabled is not reset by
   * releaseViewPlugin. After a rebuild, enabling it again with the same value is skipped.
   */
  public synchronized void enableWatermark(final boolean enable) {
    if (!isSurfaceStateReady()) {
      return;
    }
    if (isWatermarkEnabled == enable) {
      return;
    }
    queueEvent(new Runnable() {
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        if (isWatermarkEnabled == enable) {
          return;
        }
        enableWatermark(nativeObject, enable);
        isWatermarkEnabled = enable;
      }
    });
    this.ReDraw();
  }

  public synchronized void updateWatermarkParams(final IWatermarkParam data) {
    if (!isSurfaceStateReady()) {
      return;
    }
    queueEvent(new Runnable() {
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        updateWatermarkParams(nativeObject, data.FontName(), data.FontSize(),
          data.Color(), data.Angle(), data.ColumnSpace(), data.LineSpace());
      }
    });
    this.ReDraw();
  }

  public synchronized void updateWatermarkParams(final String pFontName, final long uFontSize, final long uTextColor, final float fAngle, final long uColumnSpace, final long uLineSpace) {
    if (!isSurfaceStateReady()) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        updateWatermarkParams(nativeObject, pFontName, uFontSize, uTextColor, fAngle, uColumnSpace, uLineSpace);
      }
    });
    this.ReDraw();
  }

  public synchronized void updateWatermarkContent(final IWatermarkContent data) {
    if (!isSurfaceStateReady()) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        updateWatermarkContent(nativeObject, data.Content());
      }
    });
    this.ReDraw();
  }

  public synchronized void updateWatermarkContent(final String data) {
    if (!isSurfaceStateReady()) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        updateWatermarkContent(nativeObject, data);
      }
    });
    this.ReDraw();
  }

  /**
   * Saving does not change what is drawn, so no frame is requested.
   */
  public synchronized void save(final ISavePageData event) {
    if (!isSurfaceStateReady()) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        save(nativeObject, event.FileName(), event.PageID());
      }
    });
  }

  public synchronized void redo() {
    if (!isSurfaceStateReady()) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        redo(nativeObject);
      }
    });
    this.ReDraw();
  }

  public synchronized void undo() {
    if (!isSurfaceStateReady()) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        undo(nativeObject);
      }
    });
    this.ReDraw();
  }

  /**
   * The fields are read on the GL thread, and mouseCursorInfo is updated there as well, so
   * onSurfaceCreated can send this cursor again to a later plugin.
   */
  public synchronized void updateMouseCursorsInfo(final IMouseCursorsInfo info) {
    if (!isSurfaceStateReady()) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }

        String cursorName = info.CusorName();
        String hotspot = info.Hotspots();
        String folder = info.ResFolder();
        mouseCursorInfo = new MouseCursorInfo(cursorName, hotspot, folder);

        updateMouseCursorsInfo(nativeObject, cursorName, hotspot, folder);
      }
    });
  }

  /**
   * A null info is ignored, which allows onSurfaceCreated to pass a cursor that was never set.
   * mouseCursorInfo is stored on the caller's thread after queuing, even if the queued call is
   * later skipped.
   */
  public synchronized void updateMouseCursorsInfo(final MouseCursorInfo info) {
    if (!isSurfaceStateReady() || info == null) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        updateMouseCursorsInfo(nativeObject, info.getCursorName(), info.getHotSpots(),
          info.getResFolder());
      }
    });
    this.mouseCursorInfo = info;
  }

  /**
   * The touch forwarders do not request a frame themselves. They only queue the coordinates to the
   * plugin.
   */
  public synchronized void onActionUp(final int x, final int y) {
    if (!isSurfaceStateReady()) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        onActionUp(nativeObject, x, y);
      }
    });
  }

  public synchronized void onActionDown(final int x, final int y) {
    if (!isSurfaceStateReady()) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        onActionDown(nativeObject, x, y);
      }
    });
  }

  public synchronized void onActionMove(final int x, final int y) {
    if (!isSurfaceStateReady()) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        onActionMove(nativeObject, x, y);
      }
    });
  }

  public synchronized void onPointerMove(final int x, final int y) {
    if (!isSurfaceStateReady()) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        onPointerMove(nativeObject, x, y);
      }
    });
  }

  public synchronized void setStretchMode(final int mode) {
    if (!isSurfaceStateReady()) {
      return;
    }
    queueEvent(new Runnable() {
      @Override
      public void run() {
        if (!isSurfaceStateReady()) {
          return;
        }
        setStretchMode(nativeObject, mode);
      }
    });
  }

  /**
   * Receives native callbacks for the plugin. It holds the view weakly, so the callback object
   * does not keep the view alive, and callbacks return early once the view is collected.
   */
  private static class VirtualViewEvent extends IVirtualViewEvent {
    private WeakReference<TangGLSurfaceView> mTangGLSurfaceView;

    private VirtualViewEvent(TangGLSurfaceView view) {
      if (view != null) {
        TangLogUtil.i("VirtualViewEvent create " + Long.toHexString(getCPtr()) + " " + view.streamType, true);
        mTangGLSurfaceView = new WeakReference<>(view);
      }
    }

    private long getCPtr() {
      return IVirtualViewEvent.getCPtr(this);
    }

    @Override
    public void OnNotifyDisplay(Rect rect) {
      TangLogUtil.i("VirtualViewEvent OnNotifyDisplay ", true);
    }

    @Override
    public void OnCurveGraphicCreated(com.tang.meetingsdk.Color color, long width, Point point, long graphicId) {
      TangLogUtil.i("VirtualViewEvent OnCurveGraphicCreated", true);
    }

    @Override
    public void OnGraphicRequestDelete(long graphicId) {
      TangLogUtil.i("VirtualViewEvent OnGraphicRequestDelete", true);
    }

    @Override
    public void OnMouseCursorChanged(SWIGTYPE_p_std__vectorT_unsigned_char_t rabgb, Size size, Point hotSpot) {
      TangLogUtil.i("VirtualViewEvent OnMouseCursorChanged", true);
    }

    @Override
    public void OnLaserPointChanged(Point laserPoint) {
      TangLogUtil.i("VirtualViewEvent OnLaserPointChanged", true);
    }

    /**
     * Resets the stored scale to 1 so it matches the plugin's reset, then tells
     * mSurfaceResetListener.
     */
    @Override
    public void OnResetScale() {
      TangLogUtil.i("VirtualViewEvent OnResetScale", true);
      TangGLSurfaceView view = mTangGLSurfaceView.get();
      if (null == view) {
        return;
      }
      view.preScale = 1f;
      if (view.mSurfaceResetListener != null) {
        view.mSurfaceResetListener.onSurfaceReset();
      }
    }

    /**
     * Forwards the plugin's background rectangle to mSurfaceResetListener when the view is still
     * alive.
     */
    @Override
    public void OnBackgroundFrameChanged(Rect rcRect) {
      TangLogUtil.d("rcRect= " + rcRect.getM_nLeft() + rcRect.getM_nTop());
      TangGLSurfaceView view = mTangGLSurfaceView.get();
      if (null == view) {
        return;
      }
      if (view.mSurfaceResetListener != null) {
        view.mSurfaceResetListener.onBackgroundFrameChanged(rcRect);
      }
    }
  }

  private int NONE = 0;
  private int DRAG = 1;
  private int ZOOM = 2;
  private int state = NONE;
  private float mLastX;
  private float mLastY;

  /**
   * Current scale factor, which OnResetScale resets to 1. maxScale cannot go below minScale.
   */
  private float preScale = 1.0f;
  private float minScale = 1.0f;
  private float maxScale = 4.0f;

  public void setMaxScale(float maxScale) {
    // Clamps to minScale. With minScale 1, setMaxScale(0.5f) stores 1 and setMaxScale(3f) stores
    // 3.
    this.maxScale = maxScale < minScale ? minScale : maxScale;
  }

  /**
   * Always returns null.
   */
  @Deprecated
  public Bitmap getBitmap() {
    return null;
  }
}
