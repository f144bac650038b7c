/*
 * Pixels are stored as RGB with no alpha, unlike the game's RGBA image.
 */
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

/** Stand-in for Minecraft's NativeImage: an image in memory, written as PNG. */
public class class_1011 implements AutoCloseable {
    private BufferedImage image;

    public class_1011(int width, int height) {
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    }

    public void method_4314(Path path) throws IOException {
        try (OutputStream out = Files.newOutputStream(path)) {
            ImageIO.write(image, "png", out);
        }
    }

    @Override
    public void close() {
        image = null;
    }
}
