package com.zalmeto.jnhuahua.custom.draw;

/** The drawing layers' kinds of stroke. */
public class MyDrawView {
    public enum TypeEnum {LINE, STRAIT, ARROW, RECTANGLE, CIRCLE, TRIANGLE, ERASER}
}
