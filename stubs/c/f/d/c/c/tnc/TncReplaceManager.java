// Stand-in for the content SDK's TNC host replacement (c.f.d.c.c.tnc.TncReplaceManager): swaps a url's
// host by the config's map, unless the replacement host has failed MAX_ERRORS times in a row.
package c.f.d.c.c.tnc;

import com.sdk.net.client.core.config.TncConfig;

import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;

public class TncReplaceManager {
    public static final int MAX_ERRORS = 3;
    public final ConcurrentHashMap<String, Integer> hostErrorCountMap = new ConcurrentHashMap<>();

    public String replaceHost(String url, TncConfig config) {
        if (url == null || config == null || config.hostReplaceMap == null) return url;
        try {
            String host = new URL(url).getHost();
            String to = config.hostReplaceMap.get(host);
            if (to == null || to.isEmpty()) return url;
            Integer errors = hostErrorCountMap.get(to);
            if (errors != null && errors >= MAX_ERRORS) return url;
            if (errors == null) hostErrorCountMap.put(to, 0);
            return url.replaceFirst("://" + java.util.regex.Pattern.quote(host), "://" + to);
        } catch (Exception e) {
            return url;
        }
    }
}
