package com.zalmeto.jnhuahua.marketUtil;

/** Tells that the comment benefit was granted and the ad config fetched again. */
public class MarketCommentAdConfigEvent {
}
