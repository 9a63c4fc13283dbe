// Stand-in for the content SDK's ad callbacks (com.bytedance.sdk.dp.IDPAdListener): the base of its
// listeners; the app overrides none of its callbacks.
package com.bytedance.sdk.dp;

public abstract class IDPAdListener {
}
