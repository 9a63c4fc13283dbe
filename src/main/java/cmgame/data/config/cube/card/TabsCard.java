package cmgame.data.config.cube.card;

/**
 * Reports the tabs card.
 */
public class TabsCard extends CubeCard {
}
