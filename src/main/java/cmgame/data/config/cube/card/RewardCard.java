package cmgame.data.config.cube.card;

/**
 * Reports the reward card.
 */
public class RewardCard extends CubeCard {
}
