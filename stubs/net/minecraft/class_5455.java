// Stand-in for Minecraft's DynamicRegistryManager.
package net.minecraft;

public final class class_5455 {
}
