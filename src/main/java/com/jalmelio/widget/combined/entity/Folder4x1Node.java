/*
 * Node that holds an ordered, growable list of icon nodes. The list reference is final, but
 * addNode changes its contents, and getIconNodes returns the live list rather than a copy.
 */
package com.jalmelio.widget.combined.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Folder4x1Node extends NodeEntity {
    public final List<IconNode> iconNodes = new ArrayList<>();

    public void addNode(IconNode node) {
        iconNodes.add(node);
    }

    public List<IconNode> getIconNodes() {
        return iconNodes;
    }
}
