/*
 * Enum holding four ROM family constants, the last being OTHER.
 */
package rom;

public enum  RomType {
    MIUI, FLYME, EMUI, OTHER
}
