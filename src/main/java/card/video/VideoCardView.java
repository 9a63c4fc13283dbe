/*
 * Callbacks the video presenter uses to push a title and the card entries into the row.
 */
package card.video;

import cube.context.CubeComponent;

import java.util.List;

public interface VideoCardView extends CubeComponent {
    void setTitle(String title);
    void setItems(List<VideoCardDescInfo.VideoCardEntry> items);
}
