package com.zalmeto.jnhuahua.marketUtil;

/** Posted by DrawActivity once ads are removed for the comment benefit. */
public class MarketCommentRemoveAdEvent {
}
