/* Stand-in for the platform's logger: hands each line on to SLF4J. */
package kd.bos.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Log {

    private final Logger logger;

    Log(Class<?> type) {
        logger = LoggerFactory.getLogger(type);
    }

    public void info(String format, Object... args) {
        logger.info(format, args);
    }

    public void error(String format, Object... args) {
        logger.error(format, args);
    }
}
