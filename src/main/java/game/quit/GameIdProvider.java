/*
 * Supplies the list of game ids a quit dialog can show. Implementations must return a non-null
 * list.
 */
package game.quit;

import androidx.annotation.NonNull;

import java.util.List;

public interface GameIdProvider {

    @NonNull List<String> getGameIds();
    
}
