// Stand-in for the mod SDK's module store (core.lib.mod.base.store.ModRepositoryImpl): an in-memory
// list of modules; nothing is fetched, so it starts empty.
package core.lib.mod.base.store;

import java.util.ArrayList;
import java.util.List;

import core.lib.mod.base.model.ModInfo;

public class ModRepositoryImpl implements ModRepository {
    public final List<ModInfo> mods = new ArrayList<>();

    public List<ModInfo> getMods() {
        return mods;
    }
}
