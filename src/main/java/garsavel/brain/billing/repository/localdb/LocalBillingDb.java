/*
 * Declares the Room database with three DAO accessors and keeps one shared instance, built lazily
 * by Companion.getDatabase() from the application context. The volatile INSTANCE is checked once
 * without a lock and again inside it, so concurrent first calls build the database only once.
 */
package garsavel.brain.billing.repository.localdb;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a single shared instance of the billing database.
 */
public abstract class LocalBillingDb extends RoomDatabase {
    private static final String databaseName = "purchase_db";
    /**
     * volatile makes an instance assigned under the lock visible to threads that read it without
     * locking.
     */
    private static volatile LocalBillingDb INSTANCE;

    public static final Companion Companion = new Companion();

    public abstract AugmentedSkuDao augmentedSkuDao();

    public abstract PurchaseDao purchaseDao();

    public abstract LevelsUnlockedDao levelsUnlockedDao();

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) { this(); }
        private Companion() {}

        private LocalBillingDb buildDatabase(Context context) {
            RoomDatabase.Builder<LocalBillingDb> builder =
                Room.databaseBuilder(context, LocalBillingDb.class, databaseName);
            // When the stored schema version has no matching migration, Room drops and recreates
            // the tables instead of failing, and their rows are lost.
            builder.fallbackToDestructiveMigration();
            LocalBillingDb dbInstance = builder.build();

            Intrinsics.checkNotNullExpressionValue(dbInstance, "Room.databaseBuilder(app\u2026                 .build()");
            return dbInstance;
        }

        public LocalBillingDb getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            LocalBillingDb tempInstance = INSTANCE;
            if (tempInstance == null) {
                synchronized (this) {
                    tempInstance = INSTANCE;
                    if (tempInstance == null) {
                        // The application context is used so the shared instance does not hold on
                        // to the caller's activity or service.
                        Context applicationContext = context.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                        tempInstance = Companion.buildDatabase(applicationContext);
                        INSTANCE = tempInstance;
                    }
                }
            }
            return tempInstance;
        }
    }
}
