package unnamed;

import app.home.coroutine.HomeFragment;

/**
 * All six actions do the same increment on the target's counter. target must be a HomeFragment.
 */
public final class CounterIncrementRunnable implements Runnable {
    public final int action;
    public final Object target;

    public CounterIncrementRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Integer num = null;
        switch (this.action) {
            case 0:
                y1.q.a0<Integer> counterData = ((HomeFragment) this.target).counter;
                // A null current value is written back as null rather than starting at 1.
                // Integer.MAX_VALUE + 1 wraps to Integer.MIN_VALUE.
                Integer current = counterData.d();
                counterData.j(current != null ? Integer.valueOf(current.intValue() + 1) : num);
                return;
            case 1:
                y1.q.a0<Integer> counterData2 = ((HomeFragment) this.target).counter;
                Integer current2 = counterData2.d();
                counterData2.j(current2 != null ? Integer.valueOf(current2.intValue() + 1) : num);
                return;
            case 2:
                y1.q.a0<Integer> counterData3 = ((HomeFragment) this.target).counter;
                Integer current3 = counterData3.d();
                counterData3.j(current3 != null ? Integer.valueOf(current3.intValue() + 1) : num);
                return;
            case 3:
                y1.q.a0<Integer> counterData4 = ((HomeFragment) this.target).counter;
                Integer current4 = counterData4.d();
                counterData4.j(current4 != null ? Integer.valueOf(current4.intValue() + 1) : num);
                return;
            case 4:
                y1.q.a0<Integer> counterData5 = ((HomeFragment) this.target).counter;
                Integer current5 = counterData5.d();
                counterData5.j(current5 != null ? Integer.valueOf(current5.intValue() + 1) : num);
                return;
            case 5:
                y1.q.a0<Integer> counterData6 = ((HomeFragment) this.target).counter;
                Integer current6 = counterData6.d();
                counterData6.j(current6 != null ? Integer.valueOf(current6.intValue() + 1) : num);
                return;
            // Actions outside 0–5 throw NullPointerException.
            default:
                throw null;
        }
    }
}
