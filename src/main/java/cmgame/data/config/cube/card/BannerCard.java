package cmgame.data.config.cube.card;

/**
 * Reports the banner card.
 */
public class BannerCard extends CubeCard {
}
