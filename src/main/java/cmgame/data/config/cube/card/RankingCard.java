package cmgame.data.config.cube.card;

/**
 * Reports the ranking card.
 */
public class RankingCard extends CubeCard {
}
