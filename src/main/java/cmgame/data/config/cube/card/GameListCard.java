package cmgame.data.config.cube.card;

/**
 * Reports the game list card.
 */
public class GameListCard extends CubeCard {
}
