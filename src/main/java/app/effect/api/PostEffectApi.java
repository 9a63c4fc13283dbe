package app.effect.api;

import f.f0;

import i.m0.l;
import i.m0.q;
import i.m0.u;

/**
 * Each call takes the full target URL and sends the given id under the name "id".
 */
public interface PostEffectApi {

    @l
    i.b_2<f0> fetchPostEffect(@u String url, @q("id") String id);
}
