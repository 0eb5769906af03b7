package com.weltario.distanceday.utils;

import java.util.Random;

/**
 * 计算工具
 */
public class CalcUtils {

    private static final Random RANDOM = new Random();

    /**
     * A random whole number from 1 to n, both included.
     */
    public static int getRandom(int n) {
        return RANDOM.nextInt(n) + 1;
    }
}
