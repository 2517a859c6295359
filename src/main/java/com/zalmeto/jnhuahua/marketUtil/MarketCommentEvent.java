package com.zalmeto.jnhuahua.marketUtil;

/** Asks the drawing screen to invite a store comment. */
public class MarketCommentEvent {
}
