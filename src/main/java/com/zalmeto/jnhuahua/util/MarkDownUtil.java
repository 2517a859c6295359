package com.zalmeto.jnhuahua.util;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MarkDownUtil {
    /** A new, changeable list of the colour row's colours. */
    public static List<Integer> getDrawViewColorsData() {
        return new ArrayList<>(Arrays.asList(Color.BLACK, Color.GRAY, Color.RED, 0xFFFF9800, Color.YELLOW,
                Color.GREEN, Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA));
    }
}
