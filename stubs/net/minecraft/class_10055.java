// Stand-in for Minecraft's PlayerEntityRenderState.
package net.minecraft;

public class class_10055 {
    public class_1799 field_55309 = class_1799.field_8037;
    public class_1799 field_53418 = class_1799.field_8037;
    public class_1799 field_53419 = class_1799.field_8037;
    public class_1799 field_53420 = class_1799.field_8037;
}
