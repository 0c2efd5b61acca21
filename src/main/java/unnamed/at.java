package unnamed;

import android.arch.persistence.room.InvalidationTracker;
import android.support.annotation.NonNull;

import java.util.Set;

/**
 * Stands for android.arch.persistence.room.InvalidationTracker under its obfuscated name:
 * b(observer) = addWeakObserver. at.b stands for InvalidationTracker.Observer, with
 * a(tables) = onInvalidated.
 */
public class at {
    private final InvalidationTracker tracker;

    at(InvalidationTracker tracker) {
        this.tracker = tracker;
    }

    public void b(b observer) {
        tracker.addWeakObserver(observer);
    }

    public abstract static class b extends InvalidationTracker.Observer {
        protected b(@NonNull String firstTable, String... rest) {
            super(firstTable, rest);
        }

        public abstract void a(@NonNull Set<String> tables);

        @Override
        public void onInvalidated(@NonNull Set<String> tables) {
            a(tables);
        }
    }
}
