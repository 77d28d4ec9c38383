/*
 * Part of the backend stand-in (stands in for the company's captcha service and image host):
 * draws the login captcha for a given code, and a plain picture for a seed image path (icons,
 * banners, avatars, photos) that has no uploaded file behind it. No fonts are needed.
 */
package stubs.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Random;
import javax.imageio.ImageIO;

final class Images {

    /** Seven-segment masks, bit 0 = top, then top right, bottom right, bottom, bottom left, top left, middle. */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    private Images() {
    }

    static byte[] captcha(String digits) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(100, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 100, 36);
        Random random = new Random(digits.hashCode());
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(0xFFFFFF)));
            g.drawLine(random.nextInt(100), random.nextInt(36), random.nextInt(100), random.nextInt(36));
        }
        g.setColor(new Color(0x1F4E99));
        for (int i = 0; i < digits.length(); i++) {
            int mask = SEGMENTS[digits.charAt(i) - '0'];
            int x = 12 + i * 22;
            int y = 6;
            int[][] rects = {{x + 3, y, 8, 3}, {x + 11, y + 3, 3, 8}, {x + 11, y + 13, 3, 8}, {x + 3, y + 21, 8, 3},
                    {x, y + 13, 3, 8}, {x, y + 3, 3, 8}, {x + 3, y + 10, 8, 3}};
            for (int s = 0; s < 7; s++) {
                if ((mask & (1 << s)) != 0) {
                    g.fillRect(rects[s][0], rects[s][1], rects[s][2], rects[s][3]);
                }
            }
        }
        g.dispose();
        return png(image);
    }

    /** A 64x64 picture whose colour follows the path, so each seed image looks different. */
    static byte[] placeholder(String path) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(path.hashCode() & 0x7F7F7F | 0x404040));
        g.fillRect(0, 0, 64, 64);
        g.setColor(Color.WHITE);
        g.fillOval(16, 16, 32, 32);
        g.dispose();
        return png(image);
    }

    private static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
