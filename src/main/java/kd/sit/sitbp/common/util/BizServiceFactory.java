/*
 * Returns the first ServiceLoader provider of a type; with none registered, next throws
 * NoSuchElementException.
 */
package kd.sit.sitbp.common.util;

import java.util.ServiceLoader;

public class BizServiceFactory {

    public static <T> T lookup(Class<T> type) {
        return ServiceLoader.load(type).iterator().next();
    }
}
