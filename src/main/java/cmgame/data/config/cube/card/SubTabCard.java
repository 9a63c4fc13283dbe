package cmgame.data.config.cube.card;

/**
 * Reports a sub tab.
 */
public class SubTabCard extends CubeCard {
}
