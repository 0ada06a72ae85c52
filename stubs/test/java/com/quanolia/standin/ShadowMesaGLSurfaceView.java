/*
 * Stand-in device: the phone's GL surface. From when the view attaches to its window until it
 * detaches, a render thread of its own holds a Mesa GLES 2 context (EGL surfaceless platform, a
 * pbuffer of the display's size) and drives the view's Renderer as GLSurfaceView's GL thread does
 * on a phone: onSurfaceCreated, onSurfaceChanged, then onDrawFrame about sixty times a second.
 */
package com.quanolia.standin;

import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;

import org.lwjgl.PointerBuffer;
import org.lwjgl.egl.EGL;
import org.lwjgl.egl.EGL10;
import org.lwjgl.egl.EGL15;
import org.lwjgl.opengles.GLES;
import org.lwjgl.opengles.GLES20;
import org.lwjgl.system.Configuration;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

@Implements(GLSurfaceView.class)
public class ShadowMesaGLSurfaceView extends ShadowGLSurfaceView {

    private static final int EGL_PLATFORM_SURFACELESS_MESA = 0x31DD;
    private static final int[] CONFIG_ATTRIBUTES = {EGL15.EGL_RED_SIZE, EGL15.EGL_GREEN_SIZE, EGL15.EGL_BLUE_SIZE,
            EGL15.EGL_ALPHA_SIZE, EGL15.EGL_DEPTH_SIZE, EGL15.EGL_STENCIL_SIZE, EGL15.EGL_SAMPLES};

    @RealObject
    private GLSurfaceView realView;
    private Thread renderThread;
    private volatile boolean running;

    @Implementation
    protected void onAttachedToWindow() {
        if (renderThread != null) {
            return;
        }
        running = true;
        renderThread = new Thread(this::render, "stand-in GL thread");
        renderThread.setDaemon(true);
        renderThread.start();
    }

    @Implementation
    protected void onDetachedFromWindow() {
        running = false;
        if (renderThread != null && renderThread != Thread.currentThread()) {
            try {
                renderThread.join(10000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        renderThread = null;
    }

    private void render() {
        DisplayMetrics metrics = realView.getResources().getDisplayMetrics();
        // The pbuffer takes the display's size, not the view's laid-out size, which
        // GLSurfaceView's own surface follows.
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        Configuration.DISABLE_CHECKS.set(true);
        long display = EGL15.eglGetPlatformDisplay(EGL_PLATFORM_SURFACELESS_MESA, EGL15.EGL_DEFAULT_DISPLAY, (PointerBuffer) null);
        int[] major = new int[1];
        int[] minor = new int[1];
        EGL10.eglInitialize(display, major, minor);
        EGL.createDisplayCapabilities(display, major[0], minor[0]);
        EGL15.eglBindAPI(EGL15.EGL_OPENGL_ES_API);
        PointerBuffer configs = PointerBuffer.allocateDirect(1);
        int[] count = new int[1];
        EGL10.eglChooseConfig(display, new int[] {EGL15.EGL_SURFACE_TYPE, EGL15.EGL_PBUFFER_BIT,
                EGL15.EGL_RENDERABLE_TYPE, EGL15.EGL_OPENGL_ES2_BIT, EGL15.EGL_RED_SIZE, 8, EGL15.EGL_GREEN_SIZE, 8,
                EGL15.EGL_BLUE_SIZE, 8, EGL15.EGL_ALPHA_SIZE, 8, EGL15.EGL_DEPTH_SIZE, 16, EGL15.EGL_NONE}, configs, count);
        long config = configs.get(0);
        long context = EGL10.eglCreateContext(display, config, EGL15.EGL_NO_CONTEXT,
                new int[] {EGL15.EGL_CONTEXT_CLIENT_VERSION, 2, EGL15.EGL_NONE});
        long surface = EGL10.eglCreatePbufferSurface(display, config,
                new int[] {EGL15.EGL_WIDTH, width, EGL15.EGL_HEIGHT, height, EGL15.EGL_NONE});
        EGL10.eglMakeCurrent(display, surface, surface, context);
        GLES.createCapabilities();
        for (int attribute : CONFIG_ATTRIBUTES) {
            int[] value = new int[1];
            EGL10.eglGetConfigAttrib(display, config, attribute, value);
            EGLContext.configAttributes.put(attribute, value[0]);
        }
        try {
            GLSurfaceView.Renderer renderer = renderer();
            // The GL10 given to the Renderer passes only glGetString and glViewport on to GLES 2
            // and returns null for every other call, unlike GLSurfaceView's GL10, which carries
            // out each call.
            GL10 gl10 = (GL10) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {GL10.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("glGetString")) {
                            return GLES20.glGetString((Integer) args[0]);
                        }
                        if (method.getName().equals("glViewport")) {
                            GLES20.glViewport((Integer) args[0], (Integer) args[1], (Integer) args[2], (Integer) args[3]);
                        }
                        return null;
                    });
            renderer.onSurfaceCreated(gl10, new EGLConfig() { });
            renderer.onSurfaceChanged(gl10, width, height);
            // Frames are drawn every 16 ms until detach, whatever render mode is set, whereas
            // GLSurfaceView in RENDERMODE_WHEN_DIRTY draws only when requestRender is called.
            while (running) {
                renderer.onDrawFrame(gl10);
                Thread.sleep(16);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            EGL10.eglMakeCurrent(display, EGL15.EGL_NO_SURFACE, EGL15.EGL_NO_SURFACE, EGL15.EGL_NO_CONTEXT);
            EGL10.eglDestroySurface(display, surface);
            EGL10.eglDestroyContext(display, context);
            GLES.setCapabilities(null);
        }
    }

    private GLSurfaceView.Renderer renderer() throws ReflectiveOperationException {
        Field field = GLSurfaceView.class.getDeclaredField("mRenderer");
        field.setAccessible(true);
        return (GLSurfaceView.Renderer) field.get(realView);
    }
}
