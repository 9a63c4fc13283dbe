/*
 * Lists the three kinds of node: app, time and countdown.
 */
package com.jalmelio.widget.combined.entity;

import androidx.annotation.Keep;

@Keep
public enum NodeType {
    APP,
    TIME,
    COUNT_DOWN
}
