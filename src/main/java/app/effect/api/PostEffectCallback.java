package app.effect.api;

import f.f0;

import i.d_2;
import i.e0;

/**
 * Both outcomes only format a text of the result or error with the running thread's name.
 */
public final class PostEffectCallback implements d_2<f0> {

    @Override
    public void a(i.b_2<f0> call, e0<f0> response) {
        final String s = "postEffectLoad=onResponse="+response+", thread="+Thread.currentThread().getName();
    }

    @Override
    public void a(i.b_2<f0> call, Throwable t) {
        final String s = "postEffectLoad=onFailure="+t+", thread="+Thread.currentThread().getName();
    }
}
