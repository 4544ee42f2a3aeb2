// Stand-in for Minecraft's NbtIo: compounds written to files as JSON.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class class_2507 {
    /**
     * Reads and writes JSON text, where Minecraft's NbtIo uses binary NBT.
     */
    public static class_2487 method_10633(Path path) throws IOException {
        return (class_2487) fromJson(JsonParser.parseString(Files.readString(path)));
    }

    public static void method_10630(class_2487 compound, Path path) throws IOException {
        Files.writeString(path, new Gson().toJson(compound));
    }

    private static Object fromJson(JsonElement json) {
        if (json.isJsonObject()) {
            class_2487 compound = new class_2487();
            json.getAsJsonObject().entrySet().forEach(entry -> compound.put(entry.getKey(), fromJson(entry.getValue())));
            return compound;
        }
        if (json.isJsonArray()) {
            class_2499 list = new class_2499();
            json.getAsJsonArray().forEach(entry -> list.add((class_2520) fromJson(entry)));
            return list;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        // Every number comes back as an int.
        return primitive.isBoolean() ? primitive.getAsBoolean() : primitive.isNumber() ? (Object) primitive.getAsInt() : primitive.getAsString();
    }
}
