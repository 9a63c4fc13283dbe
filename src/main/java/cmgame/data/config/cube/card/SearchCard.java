package cmgame.data.config.cube.card;

/**
 * Reports the search card.
 */
public class SearchCard extends CubeCard {
}
