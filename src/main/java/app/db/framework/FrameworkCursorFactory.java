/*
 * Implements the framework cursor-factory hook by forwarding each newCursor call, with all four
 * arguments unchanged, to one of two static entry points on FrameworkSQLiteDatabase. The entry
 * point is picked by the integer tag stored at construction.
 */
package app.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import kotlin.jvm.functions.Function4;

/**
 * Cursor factory that hands cursor creation to {@link FrameworkSQLiteDatabase}; {@code kind} tells
 * whether {@code target} is a {@link SupportSQLiteQuery} or a {@link Function4}.
 */
public final class FrameworkCursorFactory implements SQLiteDatabase.CursorFactory {

    public final int kind; public final Object target;

    public FrameworkCursorFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase sqLiteDatabase, SQLiteCursorDriver sqLiteCursorDriver, String editTable, SQLiteQuery query) {
        // Only 0 selects the SupportSQLiteQuery path. Every other value, negatives included, takes
        // the Function4 path, so target must have the matching type or the cast throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return FrameworkSQLiteDatabase.a((SupportSQLiteQuery) target, sqLiteDatabase, sqLiteCursorDriver, editTable, query);

            default:
                return FrameworkSQLiteDatabase.b((Function4) target, sqLiteDatabase, sqLiteCursorDriver, editTable, query);
        }
    }
}
