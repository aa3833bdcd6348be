/*
 * Increments the Integer held in a HomeFragment's counter LiveData each time it runs. The action
 * value picks one of six switch cases, and every one of them does the same read, add one and write
 * on that same field. The target is cast to HomeFragment on each run, so a target of another type
 * fails with ClassCastException when run is called, not when the object is built.
 */
package unnamed;

import app.home.coroutine.HomeFragment;

public final class CounterIncrementRunnable implements Runnable {
    /**
     * Selects the switch case. Only 0 through 5 are handled, and any other value makes run throw a
     * NullPointerException through throw null.
     */
    public final int action;
    /**
     * Stored as Object and cast to HomeFragment inside run.
     */
    public final Object target;

    public CounterIncrementRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kept null so that an empty counter is written back as null instead of being started at
        // one.
        Integer num = null;
        switch (this.action) {
            case 0:
                androidx.lifecycle.MutableLiveData<Integer> counterData = ((HomeFragment) this.target).counter;
                Integer current = counterData.getValue();
                // Example: a stored 4 becomes 5, and a null value stays null. Integer.MAX_VALUE
                // wraps to Integer.MIN_VALUE. LiveData.setValue must be called on the main thread,
                // so run is expected to be posted there.
                counterData.setValue(current != null ? Integer.valueOf(current.intValue() + 1) : num);
                return;
            case 1:
                androidx.lifecycle.MutableLiveData<Integer> counterData2 = ((HomeFragment) this.target).counter;
                Integer current2 = counterData2.getValue();
                counterData2.setValue(current2 != null ? Integer.valueOf(current2.intValue() + 1) : num);
                return;
            case 2:
                androidx.lifecycle.MutableLiveData<Integer> counterData3 = ((HomeFragment) this.target).counter;
                Integer current3 = counterData3.getValue();
                counterData3.setValue(current3 != null ? Integer.valueOf(current3.intValue() + 1) : num);
                return;
            case 3:
                androidx.lifecycle.MutableLiveData<Integer> counterData4 = ((HomeFragment) this.target).counter;
                Integer current4 = counterData4.getValue();
                counterData4.setValue(current4 != null ? Integer.valueOf(current4.intValue() + 1) : num);
                return;
            case 4:
                androidx.lifecycle.MutableLiveData<Integer> counterData5 = ((HomeFragment) this.target).counter;
                Integer current5 = counterData5.getValue();
                counterData5.setValue(current5 != null ? Integer.valueOf(current5.intValue() + 1) : num);
                return;
            case 5:
                androidx.lifecycle.MutableLiveData<Integer> counterData6 = ((HomeFragment) this.target).counter;
                Integer current6 = counterData6.getValue();
                counterData6.setValue(current6 != null ? Integer.valueOf(current6.intValue() + 1) : num);
                return;
            default:
                throw null;
        }
    }
}
