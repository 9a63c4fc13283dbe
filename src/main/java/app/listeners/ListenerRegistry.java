/*
 * Keeps one process-wide list of change listeners, created on first use of InstanceHolder. Adding
 * skips null and any listener already present by equals, and notifyListeners calls onChanged on
 * each non-null entry. All three methods lock the registry, so callbacks run while that lock is
 * held.
 */
package app.listeners;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要定义Listener的增删、事件通知
 */
public class ListenerRegistry {
    public List<Listener> listeners;

    public static final class InstanceHolder{
        public static final ListenerRegistry instance = new ListenerRegistry();
    }

    private ListenerRegistry(){
        listeners = new ArrayList<>();
    }

    public synchronized void addListener(Listener listener){
        if(listener == null){
            return;
        }

        if(!listeners.contains(listener)){
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(Listener listener){
        if(listener == null){
            return;
        }

        listeners.remove(listener);
    }

    public synchronized void notifyListeners(){
        // Iterating a copy lets onChanged add or remove listeners without a
        // ConcurrentModificationException; those changes apply from the next notification.
        for(Listener l: new ArrayList<>(listeners)){
            if(l != null){
                l.onChanged();
            }
        }
    }


    //数据改变通知
    public interface Listener {
        void onChanged();
    }
}
