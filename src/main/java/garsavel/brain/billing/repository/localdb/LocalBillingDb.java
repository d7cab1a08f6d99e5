package garsavel.brain.billing.repository.localdb;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Holds a single shared instance of the billing database.
 */
public abstract class LocalBillingDb extends RoomDatabase {
    private static final String databaseName = "purchase_db";
    /**
     * The field is volatile so that any thread reading a non-null value sees a fully built
     * database.
     */
    private static volatile LocalBillingDb INSTANCE;

    public static final Companion Companion = new Companion();

    public abstract AugmentedSkuDao augmentedSkuDao();

    public abstract PurchaseDao purchaseDao();

    public abstract LevelsUnlockedDao levelsUnlockedDao();

    public static final class Companion {
        public Companion(f.z.c.d_2 marker) { this(); }
        private Companion() {}

        private LocalBillingDb buildDatabase(Context context) {
            RoomDatabase.Builder<LocalBillingDb> builder =
                Room.databaseBuilder(context, LocalBillingDb.class, databaseName);
            builder.e();
            LocalBillingDb dbInstance = builder.d();

            f.z.c.f_2.d(dbInstance, "Room.databaseBuilder(app\u2026                 .build()");
            return dbInstance;
        }

        public LocalBillingDb getDatabase(Context context) {
            f.z.c.f_2.e(context, "context");
            // This is double-checked locking. The lock is taken only while no instance exists, and
            // the second read inside it stops two databases from being built.
            LocalBillingDb tempInstance = INSTANCE;
            if (tempInstance == null) {
                synchronized (this) {
                    tempInstance = INSTANCE;
                    if (tempInstance == null) {
                        // The application context is used instead of the caller's, so the shared
                        // database never holds an activity.
                        Context applicationContext = context.getApplicationContext();
                        f.z.c.f_2.d(applicationContext, "context.applicationContext");
                        tempInstance = Companion.buildDatabase(applicationContext);
                        INSTANCE = tempInstance;
                    }
                }
            }
            return tempInstance;
        }
    }
}
