// Stand-in for an outside SDK's error listener (c.l.a.n.d_2, an obfuscated name): told of a QQ SDK error.
package c.l.a.n;

import com.tencent.tauth.UiError;

public interface d_2 {
    void onError(UiError error);
}
