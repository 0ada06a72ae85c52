/*
 * Stand-in device: android.opengl.GLES20, whose natives the JVM lacks, handed on to LWJGL's
 * GLES20 on the Mesa context that ShadowMesaGLSurfaceView makes current. Only the calls that the
 * game's GL path makes are stood in for.
 */
package com.quanolia.standin;

import android.opengl.GLES20;

import org.lwjgl.system.MemoryStack;
import org.lwjgl.system.MemoryUtil;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;

import static org.lwjgl.opengles.GLES20.*;

@Implements(GLES20.class)
public class ShadowMesaGLES20 {

    /** The address of a direct buffer's current position. */
    private static long address(Buffer buffer) {
        if (buffer == null) {
            return 0L;
        }
        int elementSize = buffer instanceof ByteBuffer ? 1 : buffer instanceof ShortBuffer ? 2 : 4;
        // Android's GLES20 also accepts array-backed buffers by pinning their arrays. Here the
        // address comes from the buffer's native address, which is what direct buffers carry.
        return MemoryUtil.memAddress0(buffer) + (long) buffer.position() * elementSize;
    }

    @Implementation protected static void glActiveTexture(int texture) { org.lwjgl.opengles.GLES20.glActiveTexture(texture); }
    @Implementation protected static void glAttachShader(int program, int shader) { org.lwjgl.opengles.GLES20.glAttachShader(program, shader); }
    @Implementation protected static void glBindBuffer(int target, int buffer) { org.lwjgl.opengles.GLES20.glBindBuffer(target, buffer); }
    @Implementation protected static void glBindTexture(int target, int texture) { org.lwjgl.opengles.GLES20.glBindTexture(target, texture); }
    @Implementation protected static void glBlendFunc(int s, int d) { org.lwjgl.opengles.GLES20.glBlendFunc(s, d); }
    @Implementation protected static void glBlendFuncSeparate(int sc, int dc, int sa, int da) { org.lwjgl.opengles.GLES20.glBlendFuncSeparate(sc, dc, sa, da); }
    @Implementation protected static void glBufferData(int target, int size, Buffer data, int usage) { nglBufferData(target, size, address(data), usage); }
    @Implementation protected static void glBufferSubData(int target, int offset, int size, Buffer data) { nglBufferSubData(target, offset, size, address(data)); }
    @Implementation protected static void glClear(int mask) { org.lwjgl.opengles.GLES20.glClear(mask); }
    @Implementation protected static void glClearColor(float r, float g, float b, float a) { org.lwjgl.opengles.GLES20.glClearColor(r, g, b, a); }
    @Implementation protected static void glCompileShader(int shader) { org.lwjgl.opengles.GLES20.glCompileShader(shader); }
    @Implementation protected static int glCreateProgram() { return org.lwjgl.opengles.GLES20.glCreateProgram(); }
    @Implementation protected static int glCreateShader(int type) { return org.lwjgl.opengles.GLES20.glCreateShader(type); }
    /**
     * When offset + n runs past the array, copyOfRange pads the copy with zeros, and a null array
     * throws NullPointerException. Android's GLES20 throws IllegalArgumentException in both cases.
     * glDeleteTextures below behaves the same way.
     */
    @Implementation protected static void glDeleteBuffers(int n, int[] buffers, int offset) { org.lwjgl.opengles.GLES20.glDeleteBuffers(Arrays.copyOfRange(buffers, offset, offset + n)); }
    @Implementation protected static void glDeleteBuffers(int n, IntBuffer buffers) { nglDeleteBuffers(n, address(buffers)); }
    @Implementation protected static void glDeleteProgram(int program) { org.lwjgl.opengles.GLES20.glDeleteProgram(program); }
    @Implementation protected static void glDeleteShader(int shader) { org.lwjgl.opengles.GLES20.glDeleteShader(shader); }
    @Implementation protected static void glDeleteTextures(int n, int[] textures, int offset) { org.lwjgl.opengles.GLES20.glDeleteTextures(Arrays.copyOfRange(textures, offset, offset + n)); }
    @Implementation protected static void glDepthMask(boolean flag) { org.lwjgl.opengles.GLES20.glDepthMask(flag); }
    @Implementation protected static void glDisable(int cap) { org.lwjgl.opengles.GLES20.glDisable(cap); }
    @Implementation protected static void glDisableVertexAttribArray(int index) { org.lwjgl.opengles.GLES20.glDisableVertexAttribArray(index); }
    @Implementation protected static void glDrawArrays(int mode, int first, int count) { org.lwjgl.opengles.GLES20.glDrawArrays(mode, first, count); }
    @Implementation protected static void glDrawElements(int mode, int count, int type, int offset) { org.lwjgl.opengles.GLES20.glDrawElements(mode, count, type, offset); }
    @Implementation protected static void glDrawElements(int mode, int count, int type, Buffer indices) { nglDrawElements(mode, count, type, address(indices)); }
    @Implementation protected static void glEnable(int cap) { org.lwjgl.opengles.GLES20.glEnable(cap); }
    @Implementation protected static void glEnableVertexAttribArray(int index) { org.lwjgl.opengles.GLES20.glEnableVertexAttribArray(index); }
    @Implementation protected static void glFinish() { org.lwjgl.opengles.GLES20.glFinish(); }
    @Implementation protected static void glFlush() { org.lwjgl.opengles.GLES20.glFlush(); }
    /**
     * Android's GLES20 throws IllegalArgumentException up front when fewer than n slots follow
     * offset. Here names are generated and stored until a write runs off the array and throws
     * ArrayIndexOutOfBoundsException. glGenTextures behaves the same way.
     */
    @Implementation protected static void glGenBuffers(int n, int[] buffers, int offset) { for (int i = 0; i < n; i++) buffers[offset + i] = org.lwjgl.opengles.GLES20.glGenBuffers(); }
    @Implementation protected static void glGenTextures(int n, int[] textures, int offset) { for (int i = 0; i < n; i++) textures[offset + i] = org.lwjgl.opengles.GLES20.glGenTextures(); }
    @Implementation protected static void glGenerateMipmap(int target) { org.lwjgl.opengles.GLES20.glGenerateMipmap(target); }
    @Implementation protected static int glGetAttribLocation(int program, String name) { return org.lwjgl.opengles.GLES20.glGetAttribLocation(program, name); }
    @Implementation protected static int glGetError() { return org.lwjgl.opengles.GLES20.glGetError(); }
    @Implementation protected static void glGetFloatv(int pname, FloatBuffer params) { nglGetFloatv(pname, address(params)); }
    @Implementation protected static void glGetIntegerv(int pname, IntBuffer params) { nglGetIntegerv(pname, address(params)); }
    @Implementation protected static String glGetProgramInfoLog(int program) { return org.lwjgl.opengles.GLES20.glGetProgramInfoLog(program); }
    @Implementation protected static void glGetProgramiv(int program, int pname, IntBuffer params) { nglGetProgramiv(program, pname, address(params)); }
    @Implementation protected static String glGetShaderInfoLog(int shader) { return org.lwjgl.opengles.GLES20.glGetShaderInfoLog(shader); }
    @Implementation protected static void glGetShaderiv(int shader, int pname, IntBuffer params) { nglGetShaderiv(shader, pname, address(params)); }
    @Implementation protected static String glGetString(int name) { return org.lwjgl.opengles.GLES20.glGetString(name); }
    @Implementation protected static int glGetUniformLocation(int program, String name) { return org.lwjgl.opengles.GLES20.glGetUniformLocation(program, name); }
    @Implementation protected static void glLinkProgram(int program) { org.lwjgl.opengles.GLES20.glLinkProgram(program); }
    @Implementation protected static void glPixelStorei(int pname, int param) { org.lwjgl.opengles.GLES20.glPixelStorei(pname, param); }
    @Implementation protected static void glReadPixels(int x, int y, int w, int h, int format, int type, Buffer pixels) { nglReadPixels(x, y, w, h, format, type, address(pixels)); }
    @Implementation protected static void glScissor(int x, int y, int w, int h) { org.lwjgl.opengles.GLES20.glScissor(x, y, w, h); }
    @Implementation protected static void glShaderSource(int shader, String string) { org.lwjgl.opengles.GLES20.glShaderSource(shader, string); }
    @Implementation protected static void glTexImage2D(int target, int level, int internalformat, int width, int height, int border, int format, int type, Buffer pixels) { nglTexImage2D(target, level, internalformat, width, height, border, format, type, address(pixels)); }
    @Implementation protected static void glTexParameterf(int target, int pname, float param) { org.lwjgl.opengles.GLES20.glTexParameterf(target, pname, param); }
    @Implementation protected static void glTexParameteri(int target, int pname, int param) { org.lwjgl.opengles.GLES20.glTexParameteri(target, pname, param); }
    @Implementation protected static void glTexSubImage2D(int target, int level, int x, int y, int width, int height, int format, int type, Buffer pixels) { nglTexSubImage2D(target, level, x, y, width, height, format, type, address(pixels)); }
    @Implementation protected static void glUniform1f(int location, float x) { org.lwjgl.opengles.GLES20.glUniform1f(location, x); }
    @Implementation protected static void glUniform1i(int location, int x) { org.lwjgl.opengles.GLES20.glUniform1i(location, x); }
    @Implementation protected static void glUniform4f(int location, float x, float y, float z, float w) { org.lwjgl.opengles.GLES20.glUniform4f(location, x, y, z, w); }
    /**
     * A short array gives zero-padded matrices here, whereas Android's GLES20 throws
     * IllegalArgumentException when fewer than 16 * count floats follow offset. LWJGL takes the
     * matrix count from the copied array's length.
     */
    @Implementation protected static void glUniformMatrix4fv(int location, int count, boolean transpose, float[] value, int offset) { org.lwjgl.opengles.GLES20.glUniformMatrix4fv(location, transpose, Arrays.copyOfRange(value, offset, offset + 16 * count)); }
    @Implementation protected static void glUniformMatrix4fv(int location, int count, boolean transpose, FloatBuffer value) { nglUniformMatrix4fv(location, count, transpose, address(value)); }
    @Implementation protected static void glUseProgram(int program) { org.lwjgl.opengles.GLES20.glUseProgram(program); }
    @Implementation protected static void glVertexAttribPointer(int index, int size, int type, boolean normalized, int stride, int offset) { org.lwjgl.opengles.GLES20.glVertexAttribPointer(index, size, type, normalized, stride, offset); }
    @Implementation protected static void glVertexAttribPointer(int index, int size, int type, boolean normalized, int stride, Buffer pointer) { nglVertexAttribPointer(index, size, type, normalized, stride, address(pointer)); }
    @Implementation protected static void glViewport(int x, int y, int w, int h) { org.lwjgl.opengles.GLES20.glViewport(x, y, w, h); }

    @Implementation
    protected static void glGetActiveAttrib(int program, int index, int bufsize, int[] length, int lengthOffset, int[] size, int sizeOffset, int[] type, int typeOffset, byte[] name, int nameOffset) {
        activeVariable(true, program, index, bufsize, length, lengthOffset, size, sizeOffset, type, typeOffset, name, nameOffset);
    }

    @Implementation
    protected static void glGetActiveUniform(int program, int index, int bufsize, int[] length, int lengthOffset, int[] size, int sizeOffset, int[] type, int typeOffset, byte[] name, int nameOffset) {
        activeVariable(false, program, index, bufsize, length, lengthOffset, size, sizeOffset, type, typeOffset, name, nameOffset);
    }

    private static void activeVariable(boolean attribute, int program, int index, int bufsize, int[] length, int lengthOffset, int[] size, int sizeOffset, int[] type, int typeOffset, byte[] name, int nameOffset) {
        try (MemoryStack stack = MemoryStack.stackPush()) {
            IntBuffer l = stack.mallocInt(1);
            IntBuffer s = stack.mallocInt(1);
            IntBuffer t = stack.mallocInt(1);
            ByteBuffer n = stack.malloc(bufsize);
            if (attribute) {
                nglGetActiveAttrib(program, index, bufsize, address(l), address(s), address(t), address(n));
            } else {
                nglGetActiveUniform(program, index, bufsize, address(l), address(s), address(t), address(n));
            }
            if (length != null) length[lengthOffset] = l.get(0);
            size[sizeOffset] = s.get(0);
            type[typeOffset] = t.get(0);
            n.get(name, nameOffset, Math.min(bufsize, name.length - nameOffset));
        }
    }
}
