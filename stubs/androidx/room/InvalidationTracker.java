// Stand-in for androidx.room.InvalidationTracker: keeps the live data made from queries, learns which
// tables each write touched (from the statement's SQL) and, once the writing thread is out of its
// transaction, re-runs the query of every live data that reads one of those tables and posts the result.
package androidx.room;

import android.os.Handler;
import android.os.Looper;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InvalidationTracker {
    // the table a write statement writes: INSERT [OR x] INTO t, UPDATE [OR x] t, DELETE FROM t
    private static final Pattern WRITTEN_TABLE = Pattern.compile(
            "^\\s*(?:INSERT(?:\\s+OR\\s+\\w+)?\\s+INTO|REPLACE\\s+INTO|UPDATE(?:\\s+OR\\s+\\w+)?|DELETE\\s+FROM)\\s+[`\"\\[]?(\\w+)",
            Pattern.CASE_INSENSITIVE);
    // live data queries run here, one after another, so results are posted in the order of the writes
    private static final Executor QUERIES = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "room-live-data");
        thread.setDaemon(true);
        return thread;
    });

    private final Set<String> tables = new HashSet<>();
    private final Map<String, Set<String>> viewTables;
    private final List<QueryLiveData<?>> liveData = new ArrayList<>();
    // tables written by this thread and not yet announced (a transaction announces them at its end)
    private final ThreadLocal<Set<String>> pending = ThreadLocal.withInitial(HashSet::new);
    private volatile SupportSQLiteDatabase database;

    /**
     * The db and shadowTablesMap arguments are ignored in this stub, unlike the library, which
     * uses both.
     */
    public InvalidationTracker(RoomDatabase db, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables, String... tableNames) {
        this.viewTables = viewTables;
        for (String table : tableNames) {
            tables.add(table.toLowerCase(Locale.US));
        }
    }

    // called once the database is open
    public void internalInit(SupportSQLiteDatabase database) {
        this.database = database;
    }

    /**
     * inTransaction is ignored here; the library runs the query inside a transaction when it is
     * true.
     */
    public <T> LiveData<T> createLiveData(String[] tableNames, boolean inTransaction, Callable<T> computeFunction) {
        Set<String> observed = new HashSet<>();
        for (String name : tableNames) {
            String table = name.toLowerCase(Locale.US);
            observed.addAll(viewTables.containsKey(table) ? viewTables.get(table) : Collections.singleton(table));
        }
        // the app's queries all run outside a transaction (inTransaction is false)
        QueryLiveData<T> data = new QueryLiveData<>(observed, computeFunction);
        synchronized (liveData) {
            liveData.add(data);
        }
        return data;
    }

    // a statement with this SQL has just run on the calling thread
    public void notifyWritten(String sql) {
        // Here the written table is found by matching the SQL; the library learns it from triggers
        // it installs on each observed table.
        Matcher matcher = WRITTEN_TABLE.matcher(sql);
        if (matcher.find()) {
            String table = matcher.group(1).toLowerCase(Locale.US);
            if (tables.contains(table)) {
                pending.get().add(table);
            }
        }
        deliverPending();
    }

    // outside a transaction: re-runs the live data that read the tables this thread wrote
    public void deliverPending() {
        if (database == null || database.db.inTransaction()) {
            return;
        }
        Set<String> written = pending.get();
        if (written.isEmpty()) {
            return;
        }
        Set<String> changed = new HashSet<>(written);
        written.clear();
        synchronized (liveData) {
            for (QueryLiveData<?> data : liveData) {
                if (!Collections.disjoint(data.tables, changed)) {
                    data.invalidate();
                }
            }
        }
    }

    // live data of one query: runs it when first observed and again after each write to its tables
    private class QueryLiveData<T> extends LiveData<T> {
        final Set<String> tables;
        private final Callable<T> compute;
        private final List<LifecycleOwner> owners = new CopyOnWriteArrayList<>();
        private volatile boolean stale;

        QueryLiveData(Set<String> tables, Callable<T> compute) {
            this.tables = tables;
            this.compute = compute;
        }

        @Override
        public void observe(LifecycleOwner owner, Observer<? super T> observer) {
            owners.add(owner);
            super.observe(owner, observer);
            // its tables changed while nobody watched: the new observer gets a fresh result
            if (stale) {
                stale = false;
                refresh();
            }
        }

        @Override
        protected void onActive() {
            refresh();
        }

        // its tables changed: on the main thread, re-run now if some owner still observes, else when one comes
        void invalidate() {
            new Handler(Looper.getMainLooper()).post(() -> {
                for (LifecycleOwner owner : owners) {
                    if (!owner.isDestroyed()) {
                        refresh();
                        return;
                    }
                }
                stale = !owners.isEmpty();
            });
        }

        void refresh() {
            QUERIES.execute(() -> postValue(run()));
        }

        private T run() {
            try {
                return compute.call();
            } catch (Exception ex) {
                throw new RuntimeException("Exception while computing database live data.", ex);
            }
        }
    }
}
