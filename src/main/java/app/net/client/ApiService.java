package app.net.client;

import c.j.b.o;

import com.jalmelio.mxwallpaper.net.api.entity.ApiResultEntity;

import i.m0.l;
import i.m0.u;

import java.util.Map;

/**
 * Each call takes its target from the url argument; postJson also sends the given field map.
 */
public interface ApiService {
    @i.m0.e_2
    d.a.g_2<ApiResultEntity<o>> fetchJson(@u String url);

    @i.m0.d_2
    @l
    d.a.g_2<ApiResultEntity<o>> postJson(@u String url, @i.m0.c_2 Map<String, String> fields);
}
