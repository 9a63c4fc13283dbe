/*
 * Filter contract that every ConditionRegistry rule implements over a pooled PopState.
 */
package c.g.a.magicdialog.conditions;

import game.sdk.core.magicdialog.conditions.state.PopState;

/**
 * 热弹过滤条件，返回 true 表示不展示该热弹
 *
 */
public interface Condition {
   boolean matches(PopState popItemBean);
}
