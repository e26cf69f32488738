/*
 * Counts CPUs by reading /proc/cpuinfo and counting lines that begin with "processor". Any read
 * error is logged and returns 0, so callers can't tell a failure from a file with no such lines.
 */
package gamesdk;

import logging.Logger;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class CpuCoreCounter {
    public static int countProcessors() {
        try {
            String content = new String(Files.readAllBytes(Paths.get("/proc/cpuinfo")), StandardCharsets.UTF_8);
            int count = 0;
            for (String line : content.split("\n")) {
                if (line.startsWith("processor")) {
                    count++;
                }
            }
            return count;
        } catch (IOException exception) {
            Logger.exception(exception);
            return 0;
        }
    }
}
