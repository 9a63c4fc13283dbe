// Stand-in for the mod SDK's module record (core.lib.mod.base.model.ModInfo): package name and status.
package core.lib.mod.base.model;

public class ModInfo {
    public String pkgname;
    public int status;

    public String getPkgname() {
        return pkgname;
    }

    public int getStatus() {
        return status;
    }
}
