/*
 * Abstract holder of a CategoryPojo; the pager adapter reads its key and passes it to tabs.
 */
package app.effect.category;

import com.jalmelio.mxwallpaper.feature.finger.pojo.CategoryPojo;

public abstract class CategoryItem {

    public CategoryPojo category;

    public CategoryItem(CategoryPojo category) {
        this.category = category;
    }
}
