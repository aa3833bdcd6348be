/*
 * Kotlin one-argument function that ignores its argument and releases the object held in owner,
 * chosen by type. Type 0 unlocks a coroutine Mutex, type 1 releases a Semaphore permit, and types
 * 2 to 4 cancel a Retrofit Call. Each returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UsageRatingUpload extends Lambda implements Function1 {
    public final int type;
    public final Object owner;

    public UsageRatingUpload(int i, Object obj) {
        super(1);
        this.type = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.type) {
            case 0:
                ((kotlinx.coroutines.sync.Mutex) this.owner).unlock(null);
                return unit;
            case 1:
                ((kotlinx.coroutines.sync.Semaphore) this.owner).release();
                return unit;
            case 2:
                ((retrofit2.Call) this.owner).cancel();
                return unit;
            case 3:
                ((retrofit2.Call) this.owner).cancel();
                return unit;
            case 4:
                ((retrofit2.Call) this.owner).cancel();
                return unit;
            default:
                throw null;
        }
    }
}
