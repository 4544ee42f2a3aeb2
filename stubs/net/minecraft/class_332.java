// Stand-in for Minecraft's DrawContext: paints into an image at twice the GUI scale.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class class_332 {
    public final BufferedImage image;
    private final Graphics2D graphics;

    public class_332(int width, int height) {
        image = new BufferedImage(width * 2, height * 2, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.scale(2, 2);
        graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 8));
    }

    public void translate(int x, int y) {
        graphics.translate(x, y);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    /**
     * Ignores the font and shadow arguments and draws with an AWT sans-serif font.
     */
    public void method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        graphics.setColor(new Color(color, true));
        graphics.drawString(text.getString(), x, y + 7);
    }

    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
        method_51439(font, text, centerX - graphics.getFontMetrics().stringWidth(text.getString()) / 2, y, color, true);
    }

    public void method_51438(class_327 font, class_2561 text, int x, int y) {
        int width = graphics.getFontMetrics().stringWidth(text.getString());
        method_25294(x + 9, y - 15, x + 15 + width, y - 3, 0xf0100010);
        method_51439(font, text, x + 12, y - 14, 0xffffffff, false);
    }

    /**
     * Paints a square colored from the id's hash with its first letter, not the item's model.
     */
    public void method_51427(class_1799 stack, int x, int y) {
        if (stack.method_7960()) {
            return;
        }
        method_25294(x, y, x + 16, y + 16, 0xff000000 | stack.id.hashCode() & 0x7f7f7f);
        method_51439(null, class_2561.method_43470(stack.id.substring(0, 1).toUpperCase()), x + 5, y + 4, 0xffffffff, false);
    }
}
