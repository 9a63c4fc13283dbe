package app.gameactivity;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the host app's listeners about game events ("exit_game", ...).
 */
public class GameEventNotifier {
    public static final GameEventNotifier instance = new GameEventNotifier();
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public static GameEventNotifier getInstance() {
        return instance;
    }

    public void notifyEvent(String event) {
        for (Listener listener : listeners) {
            listener.onGameEvent(event);
        }
    }

    public interface Listener {
        void onGameEvent(String event);
    }
}
