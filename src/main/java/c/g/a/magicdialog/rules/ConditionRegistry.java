/*
 * Ordered list of the six popup filters. ArrayDeque iterates from the first element added to the
 * last, so NoPictureCondition runs first, and its null-item check protects the rules after it.
 */
package c.g.a.magicdialog.rules;

import c.g.a.magicdialog.conditions.ClickedCondition;
import c.g.a.magicdialog.conditions.Condition;
import c.g.a.magicdialog.conditions.FrequencyCondition;
import c.g.a.magicdialog.conditions.IntervalCondition;
import c.g.a.magicdialog.conditions.NewUserCondition;
import c.g.a.magicdialog.conditions.NoPictureCondition;
import c.g.a.magicdialog.conditions.TimeRangeCondition;

import java.util.ArrayDeque;

/**
 * 热弹过滤条件，按顺序检查，任一条件命中则不展示
 *
 */
public class ConditionRegistry {
    /**
     * Shared static used by every showScenePopups call; changing its contents changes filtering
     * everywhere.
     */
    public static ArrayDeque<Condition> rules;

    static {
        rules = new ArrayDeque<>(12);
        rules.add(new NoPictureCondition());
        rules.add(new NewUserCondition());
        rules.add(new ClickedCondition());
        rules.add(new FrequencyCondition());
        rules.add(new IntervalCondition());
        rules.add(new TimeRangeCondition());
    }
}
