/*
 * Copies the current back buffer into a pixmap and writes it as a PNG file under
 * AndroidLauncher.Base_Dir, named by the Constants screenshot name.
 */
package com.quanolia.relaxbird.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.quanolia.relaxbird.AndroidLauncher;

/**
 * Saves the current frame as the PNG that the twitter share attaches. Reads the frame buffer, so
 * it must run on the render thread.
 */
public class ScreenshotFactory {

    public static void saveScreenshot() {
        int width = Gdx.graphics.getBackBufferWidth();
        int height = Gdx.graphics.getBackBufferHeight();
        // Flipped, because the frame buffer's first row is the bottom of the screen.
        byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, width, height, true);
        // The pixmap has the buffer's size at 4 bytes a pixel, so the bytes read fill it exactly:
        // a 480 by 800 buffer gives 1,536,000 bytes.
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
        PixmapIO.writePNG(Gdx.files.absolute(AndroidLauncher.Base_Dir + "/" + Constants.SCREENSHOT_NAME01), pixmap);
        // The pixmap holds native memory, so it is disposed once the PNG is written.
        pixmap.dispose();
    }
}
