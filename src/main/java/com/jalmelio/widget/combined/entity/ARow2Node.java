/*
 * A row of four icon slots, each an IconNode. The setters for the first three slots return this so
 * they can be chained; setN_4 returns nothing and must be called as a separate statement. @Keep
 * stops code shrinking from removing or renaming the class and its members.
 */
package com.jalmelio.widget.combined.entity;

import androidx.annotation.Keep;

@Keep
public class ARow2Node extends NodeEntity {

    public IconNode n_1, n_2, n_3, n_4;

    public IconNode getN_1() {
        return n_1;
    }

    public IconNode getN_2() {
        return n_2;
    }

    public IconNode getN_3() {
        return n_3;
    }

    public IconNode getN_4() {
        return n_4;
    }

    public ARow2Node setN_1(IconNode node1) {
        this.n_1 = node1;
        return this;
    }

    public ARow2Node setN_2(IconNode node2) {
        this.n_2 = node2;
        return this;
    }

    public ARow2Node setN_3(IconNode node3) {
        this.n_3 = node3;
        return this;
    }

    public void setN_4(IconNode node4) {
        this.n_4 = node4;
    }

    @Override
    public String toString() {
        return "ARow2Node{" +
                "n_1=" + n_1 +
                ", n_2=" + n_2 +
                ", n_3=" + n_3 +
                ", n_4=" + n_4 +
                '}';
    }
}
