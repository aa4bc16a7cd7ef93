package hu.bellalia.poker.framework.util;

import java.util.List;
import java.util.stream.Collectors;

/**
 * String helpers.
 * 
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * Joins the String representations of the items with the separator.
     * 
     * @param list of the items
     * @param separator between two items
     * @return the joined String, empty for an empty list
     */
    public static String join(List<?> list, String separator) {
        return list.stream().map(Object::toString).collect(Collectors.joining(separator));
    }
}
