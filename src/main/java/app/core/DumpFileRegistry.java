package app.core;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The dump history: every dump in dumpDir, grouped by the package it was recorded from. It is
 * filled from the folder once, when created, and kept in step by addDump and the remove methods.
 */
public final class DumpFileRegistry {
    /**
     * The CSV dumps ("dumps" in the app's files dir) and the HTML pages made from them ("html").
     * Set by the constructor; each folder is created when the first file is written into it.
     */
    public static File dumpDir;
    public static File htmlDir;

    /**
     * Package name to its dumps, newest first. A package stays here only while it has dumps.
     */
    public final Map<String, List<GpuDumpFile>> packages = new TreeMap<>();

    public DumpFileRegistry() {
        var filesDir = Globals.appContext.getFilesDir();
        dumpDir = new File(filesDir, "dumps");
        htmlDir = new File(filesDir, "html");

        var files = dumpDir.listFiles();
        if (files != null) {
            var dumps = new ArrayList<GpuDumpFile>(files.length);
            for (var file : files) {
                var dump = GpuDumpFile.parse(file);
                if (dump != null) {
                    dumps.add(dump);
                }
            }
            // Oldest first, so that addDump puts each newer one in front.
            dumps.sort(Comparator.comparingLong(d -> d.time));
            for (var dump : dumps) {
                addDump(dump);
            }
        }
    }

    /**
     * The name of a new dump of the current target, starting now.
     */
    public String getDumpFileName() {
        var target = Globals.gpuStatProcess.getPackageName();
        return GpuDumpFile.fileName(target != null ? target : "unknown", System.currentTimeMillis());
    }

    public Map<String, List<GpuDumpFile>> getPackageMap() {
        return packages;
    }

    public Iterable<GpuDumpFile> getDumps(String packageName) {
        var dumps = packages.get(packageName);
        return dumps != null ? dumps : Collections.emptyList();
    }

    public void addDump(GpuDumpFile dump) {
        packages.computeIfAbsent(dump.packageName, k -> new ArrayList<>()).add(0, dump);
    }

    /**
     * Forgets the dump (its files are deleted by GpuDumpFile.delete).
     */
    public void removeDump(GpuDumpFile dump) {
        var dumps = packages.get(dump.packageName);
        if (dumps != null) {
            dumps.remove(dump);
            if (dumps.isEmpty()) {
                packages.remove(dump.packageName);
            }
        }
    }

    /**
     * Deletes every dump of the package and forgets the package.
     */
    public void removePackage(String packageName) {
        var dumps = packages.remove(packageName);
        if (dumps != null) {
            for (var dump : dumps) {
                dump.delete();
            }
        }
    }

    /**
     * Deletes every dump.
     */
    public void removeAll() {
        for (var dumps : packages.values()) {
            for (var dump : dumps) {
                dump.delete();
            }
        }
        packages.clear();
    }
}
