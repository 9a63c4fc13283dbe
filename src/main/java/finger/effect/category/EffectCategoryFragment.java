/*
 * Thin subclass that passes an online category record unchanged to the CategoryItem constructor
 * and adds nothing.
 */
package finger.effect.category;

import app.effect.category.CategoryItem;

import com.jalmelio.mxwallpaper.feature.finger.online.OnlineCategoryPojo;

public class EffectCategoryFragment extends CategoryItem {

    public EffectCategoryFragment(OnlineCategoryPojo cItem) {
        super(cItem);
    }
}
