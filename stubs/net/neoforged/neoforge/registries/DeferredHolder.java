// Stand-in of NeoForge's DeferredHolder: the entry of a DeferredRegister, bound once registered.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceLocation id;
    private T value;

    DeferredHolder(ResourceLocation id) { this.id = id; }

    @SuppressWarnings("unchecked")
    void bind(R registered) { value = (T) registered; }

    public ResourceLocation getId() { return id; }

    @Override
    public T get() {
        // This stub throws IllegalStateException for an unbound value, whereas NeoForge throws
        // NullPointerException.
        if (value == null) throw new IllegalStateException("Trying to access unbound value: " + id);
        return value;
    }
}
