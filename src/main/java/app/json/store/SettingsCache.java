/*
 * Holds config items in a two-level map, from scene to place to item list, behind a lazily created
 * singleton. It serves the content of the first item for a scene and place as text for JsonCache
 * to parse.
 */
package app.json.store;

import com.cmcm.cmgame.config.item.ConfigItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 这个类主要是给 JsonCache 获取数据的
 */
public class SettingsCache {
    public ConcurrentHashMap<Integer, ConcurrentHashMap<String, List<ConfigItem>>> itemsByScene
            = new ConcurrentHashMap<>();
    public final Object lock = new Object();

    /**
     * The volatile field plus the second null check inside the class lock give concurrent first
     * callers one shared, fully built instance.
     */
    public static volatile SettingsCache instance;
    public SettingsCache(){

    }

    public static SettingsCache getInstance(){
        if(instance == null){
            synchronized (SettingsCache.class){
                if(instance == null){
                    instance = new SettingsCache();
                }
            }
        }

        return instance;
    }

    /**
     * Scene and place must be non-null, since ConcurrentHashMap.get rejects null keys. The place's
     * list is copied before reading, and only its first item is used. The method returns "" when
     * the scene or place is missing, the list is empty, or the first item or its content is null.
     */
    public String getFirstText(Integer scene, String place){
        List<ConfigItem> items = new ArrayList<>();
        ConcurrentHashMap<String,List<ConfigItem>> map = itemsByScene.get(scene);
        List<ConfigItem> textList = null;
        if(map != null){
            List<ConfigItem> list = new ArrayList<>();
            List<ConfigItem> textItems = map.get(place);
            if(textItems != null){
                list.addAll(textItems);
            }
            if(list.size() > 0){
                textList = list;
            }
        }
        if(textList !=null){
            items.addAll(textList);
        }
        if(items.size() < 1){
            return "";
        }else {
            ConfigItem v = items.get(0);
            return v!=null && v.getContent() !=null ? v.getContent():"";
        }
    }



}
