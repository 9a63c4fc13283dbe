package cmgame.data.config.cube.card;

/**
 * Reports the three-and-one card.
 */
public class ThreeOneCard extends CubeCard {
}
