package unnamed;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

/**
 * One class serves many call sites. id picks which kind of owner to read, and every case returns
 * the value of getViewModelStore(). The cases differ only in whose store that is.
 */
public final class ViewModelStoreSupplier extends d2.v.b.k implements d2.v.a.a {
    /**
     * Fixed at construction, with valid values 0 to 28. It must agree with the owner's runtime
     * type, since each case casts owner without checking.
     */
    public final int id;
    /**
     * Must be a ComponentActivity for ids 0, 2, 4, 5, 10, 16, 17, 18, 19 and 25, and a Fragment
     * for every other id up to 28. A mismatch surfaces as a ClassCastException on the first call
     * to b(), not here.
     */
    public final Object owner;

    /**
     * Stores both values as given. Nothing here ties id to the owner's type.
     */
    public ViewModelStoreSupplier(int i, Object obj) {
        super(0);
        this.id = i;
        this.owner = obj;
    }

    /**
     * Returns Object, so callers cast the result themselves.
     */
    @Override // d2.v.a.a
    public final Object b() {
        // Nothing is cached. Each call reads the store from owner again, so the result follows
        // whatever owner returns at that moment.
        switch (this.id) {
            case 0:
                // Activity cases return the activity's own store. Ids 0, 2, 4, 5, 10, 16, 17, 18,
                // 19 and 25 all behave identically, so choosing among them changes nothing here.
                y1.q.r0 viewModelStore = ((ComponentActivity) this.owner).getViewModelStore();
                d2.v.b.j.b(viewModelStore, "viewModelStore");
                return viewModelStore;
            case 1:
                // Fragment cases skip the fragment's own store and use its host activity's store,
                // so every fragment case attached to the same activity gets the same store.
                // requireActivity() throws IllegalStateException when the fragment is not
                // attached, so call b() only while it is.
                ComponentActivity requireActivity = ((Fragment) this.owner).requireActivity();
                d2.v.b.j.b(requireActivity, "requireActivity()");
                y1.q.r0 viewModelStore2 = requireActivity.getViewModelStore();
                d2.v.b.j.b(viewModelStore2, "requireActivity().viewModelStore");
                return viewModelStore2;
            case 2:
                y1.q.r0 viewModelStore3 = ((ComponentActivity) this.owner).getViewModelStore();
                d2.v.b.j.b(viewModelStore3, "viewModelStore");
                return viewModelStore3;
            case 3:
                ComponentActivity requireActivity2 = ((Fragment) this.owner).requireActivity();
                d2.v.b.j.b(requireActivity2, "requireActivity()");
                y1.q.r0 viewModelStore4 = requireActivity2.getViewModelStore();
                d2.v.b.j.b(viewModelStore4, "requireActivity().viewModelStore");
                return viewModelStore4;
            case 4:
                y1.q.r0 viewModelStore5 = ((ComponentActivity) this.owner).getViewModelStore();
                d2.v.b.j.b(viewModelStore5, "viewModelStore");
                return viewModelStore5;
            case 5:
                y1.q.r0 viewModelStore6 = ((ComponentActivity) this.owner).getViewModelStore();
                d2.v.b.j.b(viewModelStore6, "viewModelStore");
                return viewModelStore6;
            case 6:
                ComponentActivity requireActivity3 = ((Fragment) this.owner).requireActivity();
                d2.v.b.j.b(requireActivity3, "requireActivity()");
                y1.q.r0 viewModelStore7 = requireActivity3.getViewModelStore();
                d2.v.b.j.b(viewModelStore7, "requireActivity().viewModelStore");
                return viewModelStore7;
            case 7:
                ComponentActivity requireActivity4 = ((Fragment) this.owner).requireActivity();
                d2.v.b.j.b(requireActivity4, "requireActivity()");
                y1.q.r0 viewModelStore8 = requireActivity4.getViewModelStore();
                d2.v.b.j.b(viewModelStore8, "requireActivity().viewModelStore");
                return viewModelStore8;
            case 8:
                ComponentActivity requireActivity5 = ((Fragment) this.owner).requireActivity();
                d2.v.b.j.b(requireActivity5, "requireActivity()");
                y1.q.r0 viewModelStore9 = requireActivity5.getViewModelStore();
                d2.v.b.j.b(viewModelStore9, "requireActivity().viewModelStore");
                return viewModelStore9;
            case 9:
                ComponentActivity requireActivity6 = ((Fragment) this.owner).requireActivity();
                d2.v.b.j.b(requireActivity6, "requireActivity()");
                y1.q.r0 viewModelStore10 = requireActivity6.getViewModelStore();
                d2.v.b.j.b(viewModelStore10, "requireActivity().viewModelStore");
                return viewModelStore10;
            case 10:
                y1.q.r0 viewModelStore11 = ((ComponentActivity) this.owner).getViewModelStore();
                d2.v.b.j.b(viewModelStore11, "viewModelStore");
                return viewModelStore11;
            case 11:
                ComponentActivity requireActivity7 = ((Fragment) this.owner).requireActivity();
                d2.v.b.j.b(requireActivity7, "requireActivity()");
                y1.q.r0 viewModelStore12 = requireActivity7.getViewModelStore();
                d2.v.b.j.b(viewModelStore12, "requireActivity().viewModelStore");
                return viewModelStore12;
            case 12:
                ComponentActivity requireActivity8 = ((Fragment) this.owner).requireActivity();
                d2.v.b.j.b(requireActivity8, "requireActivity()");
                y1.q.r0 viewModelStore13 = requireActivity8.getViewModelStore();
                d2.v.b.j.b(viewModelStore13, "requireActivity().viewModelStore");
                return viewModelStore13;
            case 13:
                ComponentActivity requireActivity9 = ((Fragment) this.owner).requireActivity();
                d2.v.b.j.b(requireActivity9, "requireActivity()");
                y1.q.r0 viewModelStore14 = requireActivity9.getViewModelStore();
                d2.v.b.j.b(viewModelStore14, "requireActivity().viewModelStore");
                return viewModelStore14;
            case 14:
                ComponentActivity requireActivity10 = ((Fragment) this.owner).requireActivity();
                d2.v.b.j.b(requireActivity10, "requireActivity()");
                y1.q.r0 viewModelStore15 = requireActivity10.getViewModelStore();
                d2.v.b.j.b(viewModelStore15, "requireActivity().viewModelStore");
                return viewModelStore15;
            case 15:
                ComponentActivity requireActivity11 = ((Fragment) this.owner).requireActivity();
                d2.v.b.j.b(requireActivity11, "requireActivity()");
                y1.q.r0 viewModelStore16 = requireActivity11.getViewModelStore();
                d2.v.b.j.b(viewModelStore16, "requireActivity().viewModelStore");
                return viewModelStore16;
            case 16:
                y1.q.r0 viewModelStore17 = ((ComponentActivity) this.owner).getViewModelStore();
                d2.v.b.j.b(viewModelStore17, "viewModelStore");
                return viewModelStore17;
            case 17:
                y1.q.r0 viewModelStore18 = ((ComponentActivity) this.owner).getViewModelStore();
                d2.v.b.j.b(viewModelStore18, "viewModelStore");
                return viewModelStore18;
            case 18:
                y1.q.r0 viewModelStore19 = ((ComponentActivity) this.owner).getViewModelStore();
                d2.v.b.j.b(viewModelStore19, "viewModelStore");
                return viewModelStore19;
            case 19:
                y1.q.r0 viewModelStore20 = ((ComponentActivity) this.owner).getViewModelStore();
                d2.v.b.j.b(viewModelStore20, "viewModelStore");
                return viewModelStore20;
            case 20:
                ComponentActivity requireActivity12 = ((Fragment) this.owner).requireActivity();
                d2.v.b.j.b(requireActivity12, "requireActivity()");
                y1.q.r0 viewModelStore21 = requireActivity12.getViewModelStore();
                d2.v.b.j.b(viewModelStore21, "requireActivity().viewModelStore");
                return viewModelStore21;
            case 21:
                ComponentActivity requireActivity13 = ((Fragment) this.owner).requireActivity();
                d2.v.b.j.b(requireActivity13, "requireActivity()");
                y1.q.r0 viewModelStore22 = requireActivity13.getViewModelStore();
                d2.v.b.j.b(viewModelStore22, "requireActivity().viewModelStore");
                return viewModelStore22;
            case 22:
                ComponentActivity requireActivity14 = ((Fragment) this.owner).requireActivity();
                d2.v.b.j.b(requireActivity14, "requireActivity()");
                y1.q.r0 viewModelStore23 = requireActivity14.getViewModelStore();
                d2.v.b.j.b(viewModelStore23, "requireActivity().viewModelStore");
                return viewModelStore23;
            case 23:
                ComponentActivity requireActivity15 = ((Fragment) this.owner).requireActivity();
                d2.v.b.j.b(requireActivity15, "requireActivity()");
                y1.q.r0 viewModelStore24 = requireActivity15.getViewModelStore();
                d2.v.b.j.b(viewModelStore24, "requireActivity().viewModelStore");
                return viewModelStore24;
            case 24:
                ComponentActivity requireActivity16 = ((Fragment) this.owner).requireActivity();
                d2.v.b.j.b(requireActivity16, "requireActivity()");
                y1.q.r0 viewModelStore25 = requireActivity16.getViewModelStore();
                d2.v.b.j.b(viewModelStore25, "requireActivity().viewModelStore");
                return viewModelStore25;
            case 25:
                y1.q.r0 viewModelStore26 = ((ComponentActivity) this.owner).getViewModelStore();
                d2.v.b.j.b(viewModelStore26, "viewModelStore");
                return viewModelStore26;
            case 26:
                ComponentActivity requireActivity17 = ((Fragment) this.owner).requireActivity();
                d2.v.b.j.b(requireActivity17, "requireActivity()");
                y1.q.r0 viewModelStore27 = requireActivity17.getViewModelStore();
                d2.v.b.j.b(viewModelStore27, "requireActivity().viewModelStore");
                return viewModelStore27;
            case 27:
                ComponentActivity requireActivity18 = ((Fragment) this.owner).requireActivity();
                d2.v.b.j.b(requireActivity18, "requireActivity()");
                y1.q.r0 viewModelStore28 = requireActivity18.getViewModelStore();
                d2.v.b.j.b(viewModelStore28, "requireActivity().viewModelStore");
                return viewModelStore28;
            case 28:
                ComponentActivity requireActivity19 = ((Fragment) this.owner).requireActivity();
                d2.v.b.j.b(requireActivity19, "requireActivity()");
                y1.q.r0 viewModelStore29 = requireActivity19.getViewModelStore();
                d2.v.b.j.b(viewModelStore29, "requireActivity().viewModelStore");
                return viewModelStore29;
            // Any id outside 0 to 28 ends here, and throw null raises a NullPointerException.
            default:
                throw null;
        }
    }
}
