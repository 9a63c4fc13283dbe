package cmgame.data.config.cube.card;

/**
 * Reports the video card.
 */
public class VideoCard extends CubeCard {
}
