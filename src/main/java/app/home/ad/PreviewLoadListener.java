/*
 * Receives the result of the amount-based request from HomeAdLoader's second constructor. Like
 * ItemLoadListener, it frees the owner with idle = true, counts empty or failed results in
 * failCount and clears the count on success. It stores ads only when type is TYPE_PREVIEW,
 * replacing previewAds and calling onDataChanged. Errors notify nobody.
 */
package app.home.ad;

import com.jalmelio.orex.open.AbstractGoldListenerlv2;
import com.jalmelio.orex.open.GoldNativelv2;
import com.jalmelio.orex.open.XError;

import java.util.List;

public class PreviewLoadListener extends AbstractGoldListenerlv2 {
    public final HomeAdLoader owner;

    public PreviewLoadListener(HomeAdLoader owner){
        this.owner = owner;
    }

    @Override
    public void goldLoaded(List<GoldNativelv2> ads) {
        owner.idle = true;
        if (ads != null && ads.size() > 0) {
            owner.failCount = 0;
            switch (owner.type){
                case HomeAdLoader.TYPE_PREVIEW:
                    owner.previewAds = ads;
                    if(owner.listener!=null){
                        owner.listener.onDataChanged();
                    }
                    break;
            }
        } else {
            owner.failCount++;
        }
    }

    @Override
    public void onAdExposed(GoldNativelv2 ad) {

    }

    @Override
    public void onAdClicked(GoldNativelv2 ad) {

    }

    @Override
    public void loadFail(XError error) {
        owner.idle = true;
        owner.failCount++;
        error.getErrorMessage();
    }
}
