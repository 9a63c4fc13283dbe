/*
 * Lists the six sources an image can be tagged with.
 */
package app.imagecache;

public enum ImageSource {
  NET, LOCAL, UNINSTALL_APK, INSTALL_APK, RESOURCE, NET_ZIP
}
