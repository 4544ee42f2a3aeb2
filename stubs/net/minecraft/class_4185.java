// Stand-in for Minecraft's ButtonWidget, which is also its own builder.
package net.minecraft;

import java.util.function.Consumer;

public class class_4185 {
    private class_2561 message;
    private final Consumer<class_4185> onPress;
    public int x;
    public int y;
    public int width;
    public int height;

    private class_4185(class_2561 message, Consumer<class_4185> onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static class_4185 method_46430(class_2561 message, Consumer<class_4185> onPress) {
        return new class_4185(message, onPress);
    }

    public class_4185 method_46434(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public class_4185 method_46431() {
        return this;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void method_25306() {
        onPress.accept(this);
    }

    /**
     * Draws a flat gray box with centered text; Minecraft draws textured button sprites.
     */
    public void render(class_332 context) {
        context.method_25294(x, y, x + width, y + height, 0xff6f6f6f);
        context.method_27534(null, message, x + width / 2, y + (height - 8) / 2, 0xffffffff);
    }
}
