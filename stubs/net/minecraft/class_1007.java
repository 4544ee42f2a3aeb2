// Stand-in for Minecraft's PlayerEntityRenderer.
package net.minecraft;

public class class_1007 {
    /**
     * Fills only armor stacks; Minecraft's renderer sets much more state.
     */
    public void method_62604(class_11890 player, class_10055 state, float tickDelta) {
        state.field_55309 = player.method_6118(class_1304.field_6169);
        state.field_53418 = player.method_6118(class_1304.field_6174);
        state.field_53419 = player.method_6118(class_1304.field_6172);
        state.field_53420 = player.method_6118(class_1304.field_6166);
    }
}
