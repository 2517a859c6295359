package com.zalmeto.jnhuahua.activity;

/** The member centre as opened from the drawing screen's VIP prompt, for a result. */
public class MemberCenter2Activity extends MemberCenterActivity {
}
