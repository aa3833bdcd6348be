/*
 * Supplies a ViewModelStore on demand as a Kotlin zero-argument function, with id deciding how
 * owner is read. Each id returns an activity's store: some ids treat owner as a ComponentActivity
 * and return its own store, the rest treat it as a Fragment and return its host activity's store.
 * The lookup happens on each invoke, not at construction. The supplier can therefore be built
 * early, as long as invoke waits until the activity is created or the fragment is attached.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

public final class ViewModelStoreSupplier extends kotlin.jvm.internal.Lambda<androidx.lifecycle.ViewModelStore> implements kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> {
    /**
     * Fixes the type owner must have. A Fragment passed for an activity id, or the reverse, fails
     * with ClassCastException at invoke, and ids outside 0 to 28 throw a NullPointerException.
     */
    public final int id;
    public final Object owner;

    public ViewModelStoreSupplier(int i, Object obj) {
        // Arity 0 for the Kotlin Lambda base, matching Function0 and the argument-less invoke.
        super(0);
        this.id = i;
        this.owner = obj;
    }

    @Override // d2.v.a.a
    public final androidx.lifecycle.ViewModelStore invoke() {
        switch (this.id) {
            case 0:
                // ComponentActivity throws IllegalStateException when asked for its store before
                // it is attached to the Application, so invoke must not run before onCreate.
                androidx.lifecycle.ViewModelStore viewModelStore = ((ComponentActivity) this.owner).getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "viewModelStore");
                // The activity keeps the same store across configuration changes, so ViewModels
                // held in it outlive a rotation.
                return viewModelStore;
            case 1:
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity, so fragment ids can only be invoked while attached.
                ComponentActivity requireActivity = ((Fragment) this.owner).requireActivity();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
                // A fragment id returns the host activity's store, not the fragment's own.
                // ViewModels obtained with it are shared with the activity and with other
                // fragments using the same store and key, and they outlive this fragment.
                androidx.lifecycle.ViewModelStore viewModelStore2 = requireActivity.getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore2, "requireActivity().viewModelStore");
                return viewModelStore2;
            // Id 2 expects a ComponentActivity owner and takes the same path as id 0.
            case 2:
                androidx.lifecycle.ViewModelStore viewModelStore3 = ((ComponentActivity) this.owner).getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore3, "viewModelStore");
                return viewModelStore3;
            // Id 3 expects a Fragment owner and reads the host activity's store as id 1 does.
            case 3:
                ComponentActivity requireActivity2 = ((Fragment) this.owner).requireActivity();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(requireActivity2, "requireActivity()");
                androidx.lifecycle.ViewModelStore viewModelStore4 = requireActivity2.getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore4, "requireActivity().viewModelStore");
                return viewModelStore4;
            // Ids 4 and 5 both expect a ComponentActivity owner.
            case 4:
                androidx.lifecycle.ViewModelStore viewModelStore5 = ((ComponentActivity) this.owner).getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore5, "viewModelStore");
                return viewModelStore5;
            case 5:
                androidx.lifecycle.ViewModelStore viewModelStore6 = ((ComponentActivity) this.owner).getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore6, "viewModelStore");
                return viewModelStore6;
            // Ids 6 through 9 all expect a Fragment owner, and each needs it attached when
            // invoked.
            case 6:
                ComponentActivity requireActivity3 = ((Fragment) this.owner).requireActivity();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(requireActivity3, "requireActivity()");
                androidx.lifecycle.ViewModelStore viewModelStore7 = requireActivity3.getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore7, "requireActivity().viewModelStore");
                return viewModelStore7;
            case 7:
                ComponentActivity requireActivity4 = ((Fragment) this.owner).requireActivity();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(requireActivity4, "requireActivity()");
                androidx.lifecycle.ViewModelStore viewModelStore8 = requireActivity4.getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore8, "requireActivity().viewModelStore");
                return viewModelStore8;
            case 8:
                ComponentActivity requireActivity5 = ((Fragment) this.owner).requireActivity();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(requireActivity5, "requireActivity()");
                androidx.lifecycle.ViewModelStore viewModelStore9 = requireActivity5.getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore9, "requireActivity().viewModelStore");
                return viewModelStore9;
            case 9:
                ComponentActivity requireActivity6 = ((Fragment) this.owner).requireActivity();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(requireActivity6, "requireActivity()");
                androidx.lifecycle.ViewModelStore viewModelStore10 = requireActivity6.getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore10, "requireActivity().viewModelStore");
                return viewModelStore10;
            // Id 10 expects a ComponentActivity owner.
            case 10:
                androidx.lifecycle.ViewModelStore viewModelStore11 = ((ComponentActivity) this.owner).getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore11, "viewModelStore");
                return viewModelStore11;
            // Ids 11 through 15 all expect a Fragment owner.
            case 11:
                ComponentActivity requireActivity7 = ((Fragment) this.owner).requireActivity();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(requireActivity7, "requireActivity()");
                androidx.lifecycle.ViewModelStore viewModelStore12 = requireActivity7.getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore12, "requireActivity().viewModelStore");
                return viewModelStore12;
            case 12:
                ComponentActivity requireActivity8 = ((Fragment) this.owner).requireActivity();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(requireActivity8, "requireActivity()");
                androidx.lifecycle.ViewModelStore viewModelStore13 = requireActivity8.getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore13, "requireActivity().viewModelStore");
                return viewModelStore13;
            case 13:
                ComponentActivity requireActivity9 = ((Fragment) this.owner).requireActivity();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(requireActivity9, "requireActivity()");
                androidx.lifecycle.ViewModelStore viewModelStore14 = requireActivity9.getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore14, "requireActivity().viewModelStore");
                return viewModelStore14;
            case 14:
                ComponentActivity requireActivity10 = ((Fragment) this.owner).requireActivity();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(requireActivity10, "requireActivity()");
                androidx.lifecycle.ViewModelStore viewModelStore15 = requireActivity10.getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore15, "requireActivity().viewModelStore");
                return viewModelStore15;
            case 15:
                ComponentActivity requireActivity11 = ((Fragment) this.owner).requireActivity();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(requireActivity11, "requireActivity()");
                androidx.lifecycle.ViewModelStore viewModelStore16 = requireActivity11.getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore16, "requireActivity().viewModelStore");
                return viewModelStore16;
            // Ids 16 through 19 all expect a ComponentActivity owner and return its own store.
            case 16:
                androidx.lifecycle.ViewModelStore viewModelStore17 = ((ComponentActivity) this.owner).getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore17, "viewModelStore");
                return viewModelStore17;
            case 17:
                androidx.lifecycle.ViewModelStore viewModelStore18 = ((ComponentActivity) this.owner).getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore18, "viewModelStore");
                return viewModelStore18;
            case 18:
                androidx.lifecycle.ViewModelStore viewModelStore19 = ((ComponentActivity) this.owner).getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore19, "viewModelStore");
                return viewModelStore19;
            case 19:
                androidx.lifecycle.ViewModelStore viewModelStore20 = ((ComponentActivity) this.owner).getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore20, "viewModelStore");
                return viewModelStore20;
            // Ids 20 through 24 all expect a Fragment owner.
            case 20:
                ComponentActivity requireActivity12 = ((Fragment) this.owner).requireActivity();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(requireActivity12, "requireActivity()");
                androidx.lifecycle.ViewModelStore viewModelStore21 = requireActivity12.getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore21, "requireActivity().viewModelStore");
                return viewModelStore21;
            case 21:
                ComponentActivity requireActivity13 = ((Fragment) this.owner).requireActivity();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(requireActivity13, "requireActivity()");
                androidx.lifecycle.ViewModelStore viewModelStore22 = requireActivity13.getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore22, "requireActivity().viewModelStore");
                return viewModelStore22;
            case 22:
                ComponentActivity requireActivity14 = ((Fragment) this.owner).requireActivity();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(requireActivity14, "requireActivity()");
                androidx.lifecycle.ViewModelStore viewModelStore23 = requireActivity14.getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore23, "requireActivity().viewModelStore");
                return viewModelStore23;
            case 23:
                ComponentActivity requireActivity15 = ((Fragment) this.owner).requireActivity();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(requireActivity15, "requireActivity()");
                androidx.lifecycle.ViewModelStore viewModelStore24 = requireActivity15.getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore24, "requireActivity().viewModelStore");
                return viewModelStore24;
            case 24:
                ComponentActivity requireActivity16 = ((Fragment) this.owner).requireActivity();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(requireActivity16, "requireActivity()");
                androidx.lifecycle.ViewModelStore viewModelStore25 = requireActivity16.getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore25, "requireActivity().viewModelStore");
                return viewModelStore25;
            // Id 25 is the highest id that expects a ComponentActivity owner.
            case 25:
                androidx.lifecycle.ViewModelStore viewModelStore26 = ((ComponentActivity) this.owner).getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore26, "viewModelStore");
                return viewModelStore26;
            // Ids 26, 27 and 28 expect a Fragment owner; a detached fragment makes each of them
            // throw from requireActivity.
            case 26:
                ComponentActivity requireActivity17 = ((Fragment) this.owner).requireActivity();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(requireActivity17, "requireActivity()");
                androidx.lifecycle.ViewModelStore viewModelStore27 = requireActivity17.getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore27, "requireActivity().viewModelStore");
                return viewModelStore27;
            case 27:
                ComponentActivity requireActivity18 = ((Fragment) this.owner).requireActivity();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(requireActivity18, "requireActivity()");
                androidx.lifecycle.ViewModelStore viewModelStore28 = requireActivity18.getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore28, "requireActivity().viewModelStore");
                return viewModelStore28;
            case 28:
                ComponentActivity requireActivity19 = ((Fragment) this.owner).requireActivity();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(requireActivity19, "requireActivity()");
                androidx.lifecycle.ViewModelStore viewModelStore29 = requireActivity19.getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore29, "requireActivity().viewModelStore");
                return viewModelStore29;
            default:
                throw null;
        }
    }
}
