// Stand-in for the mod SDK's module store (core.lib.mod.base.store.ModRepository).
package core.lib.mod.base.store;

public interface ModRepository {
}
