/*
 * Adds a spacing decoration to the quit dialog's recycler, sized from a dimension resource.
 * Because it is a Runnable it can be posted to run later, but dialog.recycler must be non-null by
 * the time it runs.
 */
package game.quit;

import game.sdk.core.DimenRes;
import game.sdk.core.util.SpacingDecoration;

public class ItemSpacingRunnable implements Runnable {
    public final QuitDialog dialog;

    public ItemSpacingRunnable(QuitDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 设置列表项之间的间距
     */
    @Override public void run() {
        // getDimensionPixelOffset converts the dimension to whole pixels by truncation, so 12.7 px
        // becomes 12.
        int itemDecoration = dialog.getResources().getDimensionPixelOffset(DimenRes.cmgame_sdk_dialog_game_quit_none_ad_rec_game_width);
        // Each run adds another decoration, so running this twice applies the spacing twice.
        dialog.recycler.addItemDecoration(new SpacingDecoration(itemDecoration));
    }
}
