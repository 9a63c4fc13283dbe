/*
 * Category entry for the recommend tab, built from a RecommendTab whose name, key and icons come
 * from app resources.
 */
package app.finger.effect.recommend;

import android.content.Context;

import app.effect.category.CategoryItem;

public class RecommendCategory extends CategoryItem {
    public RecommendCategory(Context ctx) {
        super(new RecommendTab(ctx));
    }
}
