package cmgame;

import com.cmcm.cmgame.bean.PlayGameBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The Gson type of the stored last-played list.
 */
public class GameListTypeToken extends TypeToken<List<PlayGameBean>> {
    public final Type listType = getType();
}
