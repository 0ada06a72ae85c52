/*
 * Stand-in device: replaces android-all's EGLContext, whose EGL answers through native code that
 * the JVM lacks. Its EGL answers what libGDX's AndroidGraphics asks before and while the surface
 * is created; the real context is made by the GLSurfaceView stand-in (ShadowMesaGLSurfaceView),
 * which fills configAttributes from the Mesa config it chose. No LWJGL here: only the sandbox
 * may load it.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {

    /** Attribute values of the config in use, by EGL attribute name. */
    public static final Map<Integer, Integer> configAttributes = new ConcurrentHashMap<>();

    private static final EGLDisplay DISPLAY = new EGLDisplay() { };
    private static final EGLConfig CONFIG = new EGLConfig() { };
    private static final EGLContext CURRENT = new EGLContext() {
        @Override
        public GL getGL() {
            return null;
        }
    };

    /**
     * Only the calls listed here are answered, and any other EGL10 call throws. eglChooseConfig
     * always yields the one config whatever attributes are asked for, and eglInitialize always
     * reports 1.4, unlike Android's EGL, which asks the driver.
     */
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "eglGetDisplay":
                        return DISPLAY;
                    case "eglGetCurrentContext":
                        return CURRENT;
                    case "eglInitialize":
                        int[] version = (int[]) args[1];
                        if (version != null) {
                            version[0] = 1;
                            version[1] = 4;
                        }
                        return true;
                    case "eglChooseConfig":
                        EGLConfig[] configs = (EGLConfig[]) args[2];
                        if (configs != null && configs.length > 0) {
                            configs[0] = CONFIG;
                        }
                        ((int[]) args[4])[0] = 1;
                        return true;
                    case "eglGetConfigAttrib":
                        ((int[]) args[3])[0] = configAttributes.getOrDefault((Integer) args[2], 0);
                        return true;
                    case "eglTerminate":
                        return true;
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == args[0];
                    default:
                        throw new UnsupportedOperationException(method.getName() + " is not stood in for");
                }
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
