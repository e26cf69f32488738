package app.core;

import com.samsung.gpuwatchapp.HtmlDumpProvider;

import logging.Logger;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One recorded dump: a CSV file in DumpFileRegistry.dumpDir named "<package>_<start time>.csv",
 * for example "com.example.game_20240501_123000_250.csv". The name alone tells the package the
 * frames were recorded from and when the recording started.
 */
public final class GpuDumpFile {
    public static final String EXTENSION    = ".csv";
    public static final String TIME_PATTERN = "yyyyMMdd_HHmmss_SSS";

    public final File   file;
    public final String packageName;
    /**
     * Start of the recording, in ms since the epoch.
     */
    public final long   time;

    public GpuDumpFile(File file, String packageName, long time) {
        this.file        = file;
        this.packageName = packageName;
        this.time        = time;
    }

    /**
     * The formatter is not thread-safe, so each call gets its own.
     */
    public static SimpleDateFormat timeFormat() {
        var format = new SimpleDateFormat(TIME_PATTERN, Locale.US);
        format.setLenient(false);
        return format;
    }

    /**
     * The file name of a dump of packageName that starts at time.
     */
    public static String fileName(String packageName, long time) {
        return packageName + "_" + timeFormat().format(new Date(time)) + EXTENSION;
    }

    /**
     * A new dump named fileName (see DumpFileRegistry.getDumpFileName) in dumpDir, which is created
     * here if needed. The file itself is created by whoever writes it.
     */
    public static GpuDumpFile create(String fileName) {
        DumpFileRegistry.dumpDir.mkdirs();
        return parse(new File(DumpFileRegistry.dumpDir, fileName));
    }

    /**
     * Returns null when the name is not that of a dump: no ".csv" extension, no package before the
     * time, or a time that does not parse.
     */
    public static GpuDumpFile parse(File file) {
        var name    = file.getName();
        var timeLen = TIME_PATTERN.length();
        if (!name.endsWith(EXTENSION)) {
            return null;
        }
        var stem = name.substring(0, name.length() - EXTENSION.length());
        // At least one character of package, then '_', then the time.
        if (stem.length() < timeLen + 2 || stem.charAt(stem.length() - timeLen - 1) != '_') {
            return null;
        }
        try {
            var date = timeFormat().parse(stem.substring(stem.length() - timeLen));
            return new GpuDumpFile(file, stem.substring(0, stem.length() - timeLen - 1), date.getTime());
        }
        catch (ParseException e) {
            return null;
        }
    }

    public File getFile() {
        return file;
    }

    /**
     * The row title in the history: the date and time the recording started.
     */
    public CharSequence getDateTime() {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(new Date(time));
    }

    /**
     * The page made from this dump: the same name with ".html", in htmlDir.
     */
    public File getHtmlFile() {
        var name = file.getName();
        return new File(DumpFileRegistry.htmlDir, name.substring(0, name.length() - EXTENSION.length()) + ".html");
    }

    /**
     * Writes the dump as an HTML page (see writeHtml) and asks a viewer to show it through
     * HtmlDumpProvider. The viewer that opens the page becomes the blocked package, so it does not
     * take over as the watched target.
     */
    public void open() {
        try {
            var page = writeHtml();
            var intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(HtmlDumpProvider.toContentUri(page), "text/html");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            Globals.appContext.startActivity(intent);
        }
        catch (IOException | ActivityNotFoundException e) {
            Logger.error(e);
        }
    }

    /**
     * Writes the page: one table row per CSV line, one cell per comma-separated field, all text
     * escaped. The first line and every line starting with '#' are header rows.
     */
    public File writeHtml() throws IOException {
        var page = getHtmlFile();
        DumpFileRegistry.htmlDir.mkdirs();

        try (var in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
             var out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(page), StandardCharsets.UTF_8))) {
            var title = escapeHtml(packageName + " " + getDateTime());
            out.append("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">")
               .append("<meta name=\"viewport\" content=\"width=device-width\">")
               .append("<title>").append(title).append("</title>")
               .append("<style>table{border-collapse:collapse}th,td{border:1px solid #999;padding:2px 6px;")
               .append("white-space:nowrap}th{background:#ddd}</style></head>\n<body><h3>")
               .append(title).append("</h3>\n<table>\n");

            String line;
            var    first = true;
            while ((line = in.readLine()) != null) {
                if (line.isEmpty()) {
                    continue;
                }
                var cell = (first || line.startsWith("#")) ? "th" : "td";
                first = false;
                out.append("<tr>");
                for (var field : line.split(",", -1)) {
                    out.append('<').append(cell).append('>').append(escapeHtml(field))
                       .append("</").append(cell).append('>');
                }
                out.append("</tr>\n");
            }
            out.append("</table>\n</body></html>\n");
        }
        return page;
    }

    public static String escapeHtml(String text) {
        var sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);
            switch (c) {
                case '&':  sb.append("&amp;");  break;
                case '<':  sb.append("&lt;");   break;
                case '>':  sb.append("&gt;");   break;
                case '"':  sb.append("&quot;"); break;
                case '\'': sb.append("&#39;");  break;
                default:   sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Deletes the dump and the page made from it. The registry entry is removed separately
     * (DumpFileRegistry.removeDump).
     */
    public boolean delete() {
        getHtmlFile().delete();
        return file.delete();
    }
}
