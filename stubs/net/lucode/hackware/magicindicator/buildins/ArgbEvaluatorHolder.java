// Stands in for MagicIndicator's net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder
// (not served): blends two colours, handed on to Android's ArgbEvaluator.
package net.lucode.hackware.magicindicator.buildins;

import android.animation.ArgbEvaluator;

public class ArgbEvaluatorHolder {
    public static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    public static int eval(float fraction, int startValue, int endValue) {
        return (Integer) EVALUATOR.evaluate(fraction, startValue, endValue);
    }
}
