package com.zalmeto.jnhuahua.marketUtil;

/** Tells the ad utilities that ads are removed for the comment benefit. */
public class MarketCommentRemoveAdEvent {
}
