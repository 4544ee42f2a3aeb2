/*
 * Keeps each player's cosmetic inventory in memory, keyed by UUID. Each one is loaded lazily from
 * an NBT file in the world save and written back when the player leaves, every 6000 server ticks,
 * and at shutdown. start must run before any load, save or join, because file paths come from the
 * stored server. Every inventory gets a listener that sends a Sync of its four stacks and hidden
 * mask to all online players, and joining players also receive everyone else's state. Unknown item
 * entries and unused fields from a file are written back unchanged.
 */
package com.sybero;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2507;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.class_6903;
import net.minecraft.server.MinecraftServer;

public final class CosmeticManager {
    public static final CosmeticManager INSTANCE = new CosmeticManager();

    private final Map<UUID, Data> players = new HashMap<>();
    private MinecraftServer server;
    private int ticks;

    public void start(MinecraftServer server) {
        this.server = server;
        ticks = 0;
    }

    public void stop() {
        saveAll();
        players.clear();
        server = null;
    }

    public void tick() {
        ticks++;
        // 20 * 60 * 5 is 6000. Resetting the counter makes the save repeat every 6000 calls.
        if (ticks >= 20 * 60 * 5) {
            ticks = 0;
            saveAll();
        }
    }

    /**
     * Loads from disk on first access. Later calls return the same object until leave or stop
     * removes it.
     */
    public CosmeticInventory inventory(UUID uuid) {
        return players.computeIfAbsent(uuid, this::load).inventory;
    }

    /**
     * The joining player first receives the state of every other online player. The broadcast then
     * sends their own state to everyone, themselves included.
     */
    public void join(class_3222 player) {
        Data data = players.computeIfAbsent(player.method_5667(), this::load);
        for (class_3222 other : server.method_3760().method_14571()) {
            if (other != player) {
                send(player, other.method_5667(), inventory(other.method_5667()));
            }
        }
        broadcast(player.method_5667(), data.inventory);
    }

    public void leave(class_3222 player) {
        // The entry is removed before saving, so a later inventory call reloads from the file just
        // written.
        Data data = players.remove(player.method_5667());
        if (data != null) {
            save(player.method_5667(), data);
        }
    }

    public void setHidden(class_3222 player, int slot, boolean hidden) {
        if (slot < 0 || slot >= 4) {
            return;
        }
        inventory(player.method_5667()).setHidden(slot, hidden);
    }

    public void dropOnDeath(class_3222 player) {
        // Nothing drops when the keepThroughDeath config flag or the checked world game rule is
        // on. Otherwise each non-empty slot spawns a copy of its stack 0.3 above the player's y
        // position, and the slot is then emptied.
        if (CosmeticArmorMod.keepThroughDeath
                || player.method_51469().method_64395().method_76185(class_1928.field_19389)) {
            return;
        }
        CosmeticInventory inventory = inventory(player.method_5667());
        for (int slot = 0; slot < 4; slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (!stack.method_7960()) {
                class_1542 entity = new class_1542(player.method_51469(), player.method_23317(),
                        player.method_23318() + 0.3, player.method_23321(), stack.method_7972());
                player.method_51469().method_8649(entity);
                inventory.method_5447(slot, class_1799.field_8037);
            }
        }
    }

    public void saveAll() {
        for (Map.Entry<UUID, Data> entry : players.entrySet()) {
            save(entry.getKey(), entry.getValue());
        }
    }

    private void broadcast(UUID uuid, CosmeticInventory inventory) {
        // The server is null before start and after stop, so nothing is sent then.
        if (server == null) {
            return;
        }
        for (class_3222 player : server.method_3760().method_14571()) {
            send(player, uuid, inventory);
        }
    }

    private void send(class_3222 player, UUID uuid, CosmeticInventory inventory) {
        // Copies go into the payload, so it does not hold the live stacks.
        class_1799[] stacks = new class_1799[4];
        for (int slot = 0; slot < 4; slot++) {
            stacks[slot] = inventory.method_5438(slot).method_7972();
        }
        ServerPlayNetworking.send(player, new CosmeticPackets.Sync(uuid, stacks, inventory.hiddenMask()));
    }

    /**
     * One file per player, named after the UUID with a .sybero suffix.
     */
    private Path path(UUID uuid) {
        return server.method_27050(class_5218.field_24182).resolve(uuid + ".sybero");
    }

    /**
     * Falls back to a fresh empty inventory when the file is absent. Size is kept at 4 or more and
     * defaults to 11, so a stored Size of 2 reads as 4. Entries whose Slot is 0 to 3 fill the
     * inventory: a stack that fails to parse becomes empty, and isSkinArmor marks the slot hidden.
     * Every other entry, including one with no Slot (read as -1), is kept as a copy in extra.
     */
    private Data load(UUID uuid) {
        Data data = new Data();
        Path path = path(uuid);
        if (!Files.exists(path)) {
            data.inventory.setChangeListener(() -> broadcast(uuid, data.inventory));
            return data;
        }
        try {
            class_2487 root = class_2507.method_10633(path);
            data.size = Math.max(4, root.method_68083("Size", 11));
            data.legacyHidden = root.method_68564("Hidden", "");
            class_6903<class_2520> ops = class_6903.method_46632(class_2509.field_11560, server.method_30611());
            class_2499 items = root.method_68569("Items");
            for (int i = 0; i < items.size(); i++) {
                class_2487 item = items.method_10602(i).orElse(null);
                if (item == null) {
                    continue;
                }
                int slot = item.method_68083("Slot", -1);
                if (slot >= 0 && slot < 4) {
                    class_1799 stack = class_1799.field_24671.parse(ops, item)
                            .result()
                            .orElse(class_1799.field_8037);
                    data.inventory.loadSlot(slot, stack, item.method_68566("isSkinArmor", false));
                } else {
                    data.extra.add(item.method_10553());
                }
            }
        } catch (Exception error) {
            // Marks the data so that save skips it, which keeps the unreadable file from being
            // overwritten with a partial inventory.
            data.readFailed = true;
            CosmeticArmorMod.LOGGER.error("Failed to load cosmetic armor data for {}", uuid, error);
        }
        // Attached after loading, and loadSlot suppresses notifications anyway, so reading a file
        // sends no Sync.
        data.inventory.setChangeListener(() -> broadcast(uuid, data.inventory));
        return data;
    }

    /**
     * Writes to a .tmp sibling and then moves it over the real file, so a failure while writing
     * leaves the previous file in place.
     */
    private void save(UUID uuid, Data data) {
        if (data.readFailed) {
            return;
        }
        Path path = path(uuid);
        Path temp = path.resolveSibling(path.getFileName() + ".tmp");
        try {
            Files.createDirectories(path.getParent());
            class_6903<class_2520> ops = class_6903.method_46632(class_2509.field_11560, server.method_30611());
            class_2499 items = new class_2499();
            for (int slot = 0; slot < 4; slot++) {
                class_1799 stack = data.inventory.method_5438(slot);
                // A slot is written only if it holds a stack or is hidden. For example, an empty
                // hidden slot 1 is written as just Slot 1 with isSkinArmor true.
                if (stack.method_7960() && !data.inventory.isHidden(slot)) {
                    continue;
                }
                class_2487 item = stack.method_7960()
                        ? new class_2487()
                        : (class_2487) class_1799.field_24671.encodeStart(ops, stack).getOrThrow();
                item.method_10569("Slot", slot);
                if (data.inventory.isHidden(slot)) {
                    item.method_10556("isSkinArmor", true);
                }
                items.add(item);
            }
            // Entries kept from load are written back unchanged, followed by the Size and Hidden
            // values as they were read.
            for (class_2520 extra : data.extra) {
                items.add(extra.method_10707());
            }
            class_2487 root = new class_2487();
            root.method_10566("Items", items);
            root.method_10569("Size", data.size);
            root.method_10582("Hidden", data.legacyHidden);
            class_2507.method_10630(root, temp);
            Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception error) {
            CosmeticArmorMod.LOGGER.error("Failed to save cosmetic armor data for {}", uuid, error);
        }
    }

    /**
     * extra, legacyHidden and size are kept only to round-trip file contents that this code never
     * uses.
     */
    private static final class Data {
        final CosmeticInventory inventory = new CosmeticInventory();
        final class_2499 extra = new class_2499();
        String legacyHidden = "";
        int size = 11;
        boolean readFailed;
    }
}
