package com.cmcm.cmgame.membership.bean;

import com.cmcm.cmgame.bean.CommonRes;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of vip/base/info.
 */
public class MemberInfoRes {
    @SerializedName("resp_common")
    public CommonRes respCommon;
    @SerializedName("is_vip")
    public boolean vip;
    @SerializedName("is_first")
    public boolean first;
    @SerializedName("base")
    public Base base = new Base();
    @SerializedName("tool_benefits")
    public Benefit[] toolBenefits;
    public long uid;

    public CommonRes getRespCommon() {
        return respCommon;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isFirst() {
        return first;
    }

    public Base getBase() {
        return base;
    }

    public Benefit[] getToolBenefits() {
        return toolBenefits;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public static class Base {
        public int level;
        public long deadline;

        public int getLevel() {
            return level;
        }

        public long getDeadline() {
            return deadline;
        }
    }
}
