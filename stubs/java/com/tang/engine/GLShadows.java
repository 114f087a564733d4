/*
 * Stand-in for the phone's OpenGL ES surfaces under the engine's renderer (TangGLSurfaceView and
 * the native view plugin it draws through). No GL exists on the JVM: a GLSurfaceView gets no GL
 * thread; once attached to a window its surface counts as created at the view's size, and render
 * requests and queued GL events run on the main looper, where the GL thread would run them. The
 * view plugin is a handle that draws nothing.
 */
package com.tang.engine;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

public final class GLShadows {
  private GLShadows() {
  }

  @Implements(GLSurfaceView.class)
  public static class ShadowGLSurface extends ShadowSurfaceView {
    @RealObject
    private GLSurfaceView real;
    private GLSurfaceView.Renderer renderer;
    private int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
    private final Handler main = new Handler(Looper.getMainLooper());

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
      this.renderer = renderer;
    }

    /** Also stands for SurfaceView's (whose shadow does nothing there): it must not call the original. */
    @Implementation
    protected void onAttachedToWindow() {
      main.post(() -> {
        if (renderer == null || !real.isAttachedToWindow()) return;
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, real.getWidth(), real.getHeight());
        renderer.onDrawFrame(null);
      });
    }

    @Implementation
    protected void setRenderMode(int renderMode) {
      this.renderMode = renderMode;
    }

    @Implementation
    protected int getRenderMode() {
      return renderMode;
    }

    @Implementation
    protected void requestRender() {
      queueEvent(() -> renderer.onDrawFrame(null));
    }

    @Implementation
    protected void queueEvent(Runnable r) {
      main.post(() -> {
        if (real.isAttachedToWindow()) r.run();
      });
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onResume() {
    }
  }

  /** The renderer's native view plugin: a handle per surface; it draws nothing. */
  @Implements(className = "com.cydelix.sdk.widget.TangGLSurfaceView")
  public static class ShadowTangGLSurfaceView extends ShadowGLSurface {
    @Implementation
    protected long createViewPlugin(long eventPointer) {
      return new Engine.Cell(eventPointer).h;
    }

    @Implementation
    protected void releaseViewPlugin(long nativeObject) {
      Engine.free(nativeObject);
    }
  }
}
