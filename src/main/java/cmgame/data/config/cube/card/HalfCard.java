package cmgame.data.config.cube.card;

/**
 * Reports the half-width card.
 */
public class HalfCard extends CubeCard {
}
