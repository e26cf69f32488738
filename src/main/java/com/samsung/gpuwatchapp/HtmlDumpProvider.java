/*
 * Content provider that serves HTML dump files read-only from the dump HTML directory.
 * toContentUri turns a file into a content URI using the authority captured in attachInfo;
 * openFile and query map the URI path back to a file through resolveFile, which refuses anything
 * outside that directory. Opening a file also posts the caller's package to the main handler,
 * where it is marked as blocked for the stats process. Insert, delete and update change nothing.
 */
package com.samsung.gpuwatchapp;

import app.core.DumpFileRegistry;
import app.core.Globals;
import logging.Logger;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Binder;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Objects;

public final class HtmlDumpProvider extends ContentProvider {
    public static final String[] DEFAULT_PROJECTION = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
    /**
     * Set from the provider's manifest entry in attachInfo; before that, toContentUri builds URIs
     * with a null authority.
     */
    public static       String   authority          = null;

    /**
     * Keeps the first count entries; a count above values.length makes arraycopy throw.
     */
    public static Object[] copyObjects(Object[] values, int count) {
        var copy = new Object[count];
        System.arraycopy(values, 0, copy, 0, count);
        return copy;
    }

    public static String[] copyStrings(String[] values, int count) {
        var copy = new String[count];
        System.arraycopy(values, 0, copy, 0, count);
        return copy;
    }

    /**
     * Resolves path under htmlDir, canonicalizes it (resolving ".." and links) and throws
     * SecurityException when the result is outside; for example "../x.html" resolves next to
     * htmlDir and is rejected. A failed canonicalization becomes IllegalArgumentException.
     */
    public static File resolveFile(String path) {
        var baseDir = DumpFileRegistry.htmlDir;
        var file    = new File(baseDir, path);

        try {
            file = file.getCanonicalFile();
            if (!file.getAbsolutePath().startsWith(baseDir.getCanonicalPath())) {
                throw new SecurityException();
            }
        }
        catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }

        return file;
    }

    /**
     * Only the file name goes into the URI path, so the URI can be opened again only for a file
     * lying directly in htmlDir; an I/O failure is logged and gives null.
     */
    public static Uri toContentUri(File file) {
        try {
            file = file.getCanonicalFile();
            if (!file.getAbsolutePath().startsWith(DumpFileRegistry.htmlDir.getCanonicalPath())) {
                throw new SecurityException();
            }
            return new Uri.Builder()
                    .scheme(ContentResolver.SCHEME_CONTENT)
                    .authority(authority)
                    .encodedPath(file.getName())
                    .build();
        }
        catch (IOException e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * Runs on the main handler and only while the controller is running. The opener's package is
     * marked blocked so a later switch to it only resumes sampling; if it is already the tracked
     * package, sampling resumes now.
     */
    public static void handleOpenedFile(String pkgName) {
        var watchers = Globals.controller;
        if (watchers.isRunning()) {
            var gpuProc = Globals.gpuStatProcess;
            gpuProc.setBlockedPackage(pkgName);
            if (Objects.equals(gpuProc.getPackageName(), pkgName)) {
                watchers.resumeSampling();
            }
        }
    }

    public static void setAuthority(String authority) {
        HtmlDumpProvider.authority = authority;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        setAuthority(info.authority);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Dumps cannot be changed through this provider, so delete, insert and update report
        // nothing done.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "text/html";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        var file    = resolveFile(uri.getEncodedPath());
        // The calling uid is only valid on the binder thread of this call, so the package name is
        // taken here, before posting to the main handler.
        var pkgName = getContext().getPackageManager().getNameForUid(Binder.getCallingUid());

        // Only notify when the application context is set
        if (App.isContextSet()) {
            Globals.mainHandler.post(() -> handleOpenedFile(pkgName));
        }

        // Always read-only, whatever mode the caller asks for.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        var file = resolveFile(uri.getEncodedPath());
        // A null projection means both display name and size.
        if (projection == null) {
            projection = DEFAULT_PROJECTION;
        }

        var cols = new String[projection.length];
        var vals = new Object[projection.length];
        var idx  = 0;

        // Unrecognized columns are skipped and idx counts only the recognized ones; for example
        // {size, _data} yields the single column size.
        for (var column : projection) {
            if (OpenableColumns.DISPLAY_NAME.equals(column)) {
                cols[idx] = OpenableColumns.DISPLAY_NAME;
                vals[idx] = file.getName();
                ++idx;
            }
            else if (OpenableColumns.SIZE.equals(column)) {
                cols[idx] = OpenableColumns.SIZE;
                vals[idx] = file.length();
                ++idx;
            }
        }

        // Trims both arrays to the idx filled entries so the one-row cursor has no empty columns.
        cols = copyStrings(cols, idx);
        vals = copyObjects(vals, idx);

        var cursor = new MatrixCursor(cols, 1);
        cursor.addRow(vals);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
