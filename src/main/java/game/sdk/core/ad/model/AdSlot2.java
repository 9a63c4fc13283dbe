package game.sdk.core.ad.model;

/**
 * One configured ad slot: which network serves it (adType, the registry key: "穿山甲", "优量汇"),
 * which kind of ad (type: "模板信息流", "模板插屏", "信息流"), its code id (slotId), and what the
 * reports name it by.
 */
public class AdSlot2 {
    public String adType = "";
    public String type = "";
    public String slotId = "";
    public String slotName = "";
    public String accountId = "";
    public int priority;
}
