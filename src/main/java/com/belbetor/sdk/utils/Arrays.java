package com.belbetor.sdk.utils;

/**
 * Static helpers for arrays.
 */
public class Arrays {
    public static boolean contain(Object[] array, Object element) {
        boolean result = false;

        if (array == null || array.length == 0) {
            return result;
        }

        // A null or empty array yields false; otherwise each element's equals is tested against
        // the target, and a null element matches only a null target.
        for (Object ele : array) {
            if (ele == null ? element == null : ele.equals(element)) {
                result = true;
                break;
            }
        }

        return result;
    }
}
