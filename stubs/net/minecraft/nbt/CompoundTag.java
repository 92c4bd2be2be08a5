// Stand-in of Minecraft's CompoundTag: named values; a missing or mistyped one reads as 0, false, "" or empty.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Reads need the exact stored Java type, so a putLong value reads 0 through getInt, while the game
 * converts between numeric tags.
 */
public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    private <T> T get(String key, Class<T> type, T fallback) {
        Object value = tags.get(key);
        return type.isInstance(value) ? type.cast(value) : fallback;
    }

    public void put(String key, Tag value) { tags.put(key, value); }
    public void putInt(String key, int value) { tags.put(key, value); }
    public void putLong(String key, long value) { tags.put(key, value); }
    public void putDouble(String key, double value) { tags.put(key, value); }
    public void putBoolean(String key, boolean value) { tags.put(key, value); }
    public void putString(String key, String value) { tags.put(key, value); }
    public void putUUID(String key, UUID value) { tags.put(key, value); }

    public int getInt(String key) { return get(key, Integer.class, 0); }
    public long getLong(String key) { return get(key, Long.class, 0L); }
    public double getDouble(String key) { return get(key, Double.class, 0.0); }
    public boolean getBoolean(String key) { return get(key, Boolean.class, false); }
    public String getString(String key) { return get(key, String.class, ""); }
    public UUID getUUID(String key) { return get(key, UUID.class, new UUID(0, 0)); }
    public CompoundTag getCompound(String key) { return get(key, CompoundTag.class, new CompoundTag()); }

    /** The list under the key when its elements are of the given type, else an empty list. */
    public ListTag getList(String key, int type) {
        ListTag list = get(key, ListTag.class, new ListTag());
        // Any type id other than compound gives an empty list.
        return type == TAG_COMPOUND && list.stream().allMatch(CompoundTag.class::isInstance) ? list : new ListTag();
    }

    public Set<String> getAllKeys() { return tags.keySet(); }
}
