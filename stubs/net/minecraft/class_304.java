// Stand-in for Minecraft's KeyBinding.
package net.minecraft;

public class class_304 {
    public final String translationKey;
    public final int code;
    public int timesPressed;

    /**
     * The category is ignored; Minecraft stores it.
     */
    public class_304(String translationKey, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.code = code;
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public enum class_11900 {
        field_62559
    }
}
