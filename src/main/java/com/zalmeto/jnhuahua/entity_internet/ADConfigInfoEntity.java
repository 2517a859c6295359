package com.zalmeto.jnhuahua.entity_internet;

/** The server's ad config: the ad placements' switches and ids, and the market-comment settings. */
public class ADConfigInfoEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public boolean ad_boo2, ad_boo5, ad_boo_draw, ad_boo_exit, ad_boo_reward;
        public String showAdId2, showAdId5, showAdIdDraw, showAdIdExit, showAdIdReward;
        public int popupTimes_draw;
        public int adSceneFloatStatus;
        public String marketCommentPraise;
        public int marketCommentBenefit;
        public String adSceneConfigId;
    }
}
