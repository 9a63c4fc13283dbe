// Stand-in for the content SDK's widget (com.bytedance.sdk.dp.IDPWidget): the fragment that shows it.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();
}
