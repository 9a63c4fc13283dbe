// Stand-in for the X5 WebView's load error (com.tencent.smtt.export.external.interfaces.WebResourceError).
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
    int getErrorCode();

    CharSequence getDescription();
}
