// Stand-in for Minecraft's HandledScreen.
package net.minecraft;

/**
 * Draws the background, then each slot's stack offset by the screen's left and top, then the
 * foreground hook, which is empty here, whereas Minecraft's draws the title and inventory labels;
 * hover text is the stack's toString rather than the item tooltip.
 */
public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected final class_2561 field_29347 = class_2561.method_43470("Inventory");
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;
    protected int field_25267;
    protected int field_25268;
    protected int field_25269;
    protected int field_25270;

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    public T method_17577() {
        return field_2797;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        for (class_1735 slot : field_2797.field_7761) {
            context.method_51427(slot.method_7677(), field_2776 + slot.field_7873, field_2800 + slot.field_7872);
        }
        context.translate(field_2776, field_2800);
        method_2388(context, mouseX, mouseY);
        context.translate(-field_2776, -field_2800);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
    }

    protected void method_2380(class_332 context, int mouseX, int mouseY) {
        for (class_1735 slot : field_2797.field_7761) {
            int left = field_2776 + slot.field_7873;
            int top = field_2800 + slot.field_7872;
            if (slot.method_7681() && mouseX >= left && mouseX < left + 16 && mouseY >= top && mouseY < top + 16) {
                context.method_51438(field_22793, class_2561.method_43470(slot.method_7677().toString()), mouseX, mouseY);
            }
        }
    }
}
