/*
 * Supplies GLSurfaceView with its EGL contexts: createContext asks EGL for a client version 2
 * context that shares with no other context, and destroyContext throws when EGL reports that
 * destroying one failed.
 */
package com.cydelix.sdk.widget;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Creates the OpenGL ES 2 contexts the view's native plugin draws with.
 */
public class TangEGLContextFactory implements GLSurfaceView.EGLContextFactory {
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

    private final GLSurfaceView view;

    public TangEGLContextFactory(GLSurfaceView view) {
        this.view = view;
    }

    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
        // EGL reads this list as key and value pairs closed by EGL_NONE; the one pair sets the
        // client version to 2.
        int[] attributes = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
        return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attributes);
    }

    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        if (!egl.eglDestroyContext(display, context)) {
            // The view only names the surface in the message, next to the EGL error code.
            throw new RuntimeException("eglDestroyContext failed on " + view + ": " + egl.eglGetError());
        }
    }
}
