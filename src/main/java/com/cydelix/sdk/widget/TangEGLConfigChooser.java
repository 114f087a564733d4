/*
 * Chooses GLSurfaceView's config in two passes. The display is first asked for configs that render
 * OpenGL ES 2 with at least 4 bits per colour channel. That list is then scanned for the first
 * config fitting the requested sizes, and the display's first candidate is the fallback.
 */
package com.cydelix.sdk.widget;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Picks an OpenGL ES 2 config with exactly the requested colour sizes and at least the requested
 * depth and stencil sizes.
 */
public class TangEGLConfigChooser implements GLSurfaceView.EGLConfigChooser {
    /**
     * Bit value for OpenGL ES 2 rendering, which EGL10 does not define.
     */
    private static final int EGL_OPENGL_ES2_BIT = 4;

    private final int red;
    private final int green;
    private final int blue;
    private final int alpha;
    private final int depth;
    private final int stencil;

    public TangEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
        this.depth = depth;
        this.stencil = stencil;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[] spec = {
                EGL10.EGL_RED_SIZE, 4,
                EGL10.EGL_GREEN_SIZE, 4,
                EGL10.EGL_BLUE_SIZE, 4,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_NONE
        };
        int[] count = new int[1];
        // With no array given, this call only fills count, so the array below can be sized
        // exactly.
        egl.eglChooseConfig(display, spec, null, 0, count);
        if (count[0] <= 0) {
            throw new IllegalArgumentException("no EGL config matches");
        }
        EGLConfig[] configs = new EGLConfig[count[0]];
        egl.eglChooseConfig(display, spec, configs, count[0], count);
        for (EGLConfig config : configs) {
            int d = attribute(egl, display, config, EGL10.EGL_DEPTH_SIZE);
            int s = attribute(egl, display, config, EGL10.EGL_STENCIL_SIZE);
            // A config short of the requested depth or stencil is skipped before its colour sizes
            // are read.
            if (d < depth || s < stencil) {
                continue;
            }
            // With a request of 8, 8, 8, 8, a config reporting 8, 8, 8, 0 fails on alpha and the
            // scan moves on.
            if (attribute(egl, display, config, EGL10.EGL_RED_SIZE) == red
                    && attribute(egl, display, config, EGL10.EGL_GREEN_SIZE) == green
                    && attribute(egl, display, config, EGL10.EGL_BLUE_SIZE) == blue
                    && attribute(egl, display, config, EGL10.EGL_ALPHA_SIZE) == alpha) {
                return config;
            }
        }
        // This config meets only the 4-bit and ES 2 spec, not the requested sizes.
        return configs[0];
    }

    private static int attribute(EGL10 egl, EGLDisplay display, EGLConfig config, int name) {
        int[] value = new int[1];
        // A failed query reads as 0, so that attribute passes a request of 0 and fails any larger
        // one.
        return egl.eglGetConfigAttrib(display, config, name, value) ? value[0] : 0;
    }
}
