/*
 * Hosts the feedback form: five option labels, a suggestion field with a remaining-character
 * counter, an email field, a three-column picture grid and a submit button, all backed by a lazily
 * obtained FeedbackViewModel. onViewCreated wires the parts together. OptionClickListener,
 * SuggestionWatcher and EmailWatcher write into the view model's feedbackData and its enabled and
 * consent state, and SubmitEnabledObserver mirrors submitEnabled onto the button.
 * FeedbackResultObserver reports the outcome through the progress dialog that the submit click
 * creates. Every helper finds views through _$_findCachedViewById, so they only work while the
 * fragment has a view.
 */
package app.feedback.ui;

import com.miderex.vpnmaster.R;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.CoroutineUtils;
import app.ads2.BaseFragment;
import app.ads2.BasePermissionActivity;
import app.util.LayoutInflaterUtil;
import app.language.ui.PicturesAdapter;
import app.slider.FeedbackUploadCoroutine;
import app.slider.FeedbackViewModel;

import com.miderex.vpnmaster.slider.model.Picture;
import com.miderex.vpnmaster.widget.OkConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.MultiAnimatorUpdateListener;
import unnamed.ViewModelStoreSupplier;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.collections.CollectionsKt;

public final class FeedbackFragment extends BaseFragment {
    public static final int defaultIndex = 0;
    /**
     * Set by the submit click and read by FeedbackResultObserver to show success or failure; it
     * stays null until the first submit.
     */
    public LoadingDialogFragment progressDialog;
    /**
     * Created in the constructor and resolved on the first getViewModel call, so the view model is
     * only obtained when first needed.
     */
    public final kotlin.Lazy viewModel$delegate;
    /**
     * Maps view ids to looked-up views; it is created on the first lookup and emptied when the
     * view is destroyed.
     */
    public HashMap _$_findViewCache;
    public View rootView;

    @Override
    public void clearViewCache() {
        HashMap cache = this._$_findViewCache;
        if(cache != null) {
            cache.clear();
        }

    }

    /**
     * Returns the view with the given id under the fragment's root, caching each result by id.
     * While getView is null it returns null without caching anything. An id that finds no view
     * stores null, so it is looked up again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            View root = this.getView();
            if(root == null) {
                return null;
            }

            view = root.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    public View findCachedViewById(int id) {
        return _$_findCachedViewById(id);
    }

    /**
     * Empties the form: both text fields and the picked pictures, then selects the first option
     * again.
     */
    public final void clearAll() {
        EditText suggestion = (EditText) _$_findCachedViewById(R.id.ev_feedback_suggestion);
        if (suggestion != null) {
            // Setting the text runs SuggestionWatcher, which updates the counter, the enabled
            // state and the stored suggestion just as typing would.
            suggestion.setText("");
        }
        EditText email = (EditText) _$_findCachedViewById(R.id.et_feedback_email);
        if (email != null) {
            // This likewise runs EmailWatcher: an empty address hides the error and sets consent
            // to true.
            email.setText("");
        }
        getViewModel().feedbackData.getPictures().clear();
        RecyclerView picsView = (RecyclerView) _$_findCachedViewById(R.id.rv_pics);
        if (picsView != null) {
            // A fresh adapter replaces the old one, starting again from a single new Picture entry
            // as in onViewCreated.
            picsView.setAdapter(new PicturesAdapter(CollectionsKt.mutableListOf(new Picture[]{new Picture()}), (BasePermissionActivity) (this.getActivity() instanceof BasePermissionActivity ? this.getActivity() : null), this.getViewModel(), picsView, 3));
        }
        TextView firstOption = (TextView) _$_findCachedViewById(R.id.tv_feedback_other);
        if (firstOption != null) {
            // The click runs OptionClickListener, which reselects the first option and, with the
            // suggestion now empty, sets the enabled state to false.
            firstOption.callOnClick();
        }
    }

    /**
     * Sets up the lazy view model lookup, with FactoryProducer supplying the base fragment's
     * getViewModelFactory when the view model is first created.
     */
    public FeedbackFragment() {
        // Supplies the view model factory of the base fragment
        final class FactoryProducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public FactoryProducer() {
                super(0);
            }

            @Override
            public Object invoke() {
                return FeedbackFragment.this.getViewModelFactory();
            }
        }
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FeedbackViewModel.class), new ViewModelStoreSupplier(21, this), new FactoryProducer());
    }

    /**
     * Every listener and observer of this fragment goes through here, so they all act on the same
     * view model instance.
     */
    public final FeedbackViewModel getViewModel() {
        return (FeedbackViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 is handled here; all other results go only to the base class.
        if(requestCode == 200) {
            // -1 is Activity.RESULT_OK. On success the returned URI is offered to the view model's
            // image URIs, or null when no Intent came back; any other result also offers null.
            if(resultCode == -1) {
                Uri uri;
                if(data != null) {
                    uri = data.getData();
                } else {
                    uri = null;
                }

                this.getViewModel().getImageUris().offer(uri);
            } else {
                this.getViewModel().getImageUris().offer(null);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflaterUtil.inflate(inflater, "inflater", R.layout.fragment_feedback, container, false,
                "inflater.inflate(R.layou\u2026edback, container, false)");
        // The inflated layout is kept in rootView, and a null result ends in an
        // uninitialized-property error rather than a null return.
        this.rootView = view;
        if(view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
            throw null;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache after the view is gone keeps lookups from returning views of the old
        // layout once a new view is created.
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Order matters here, because a label's position in this list is its index into hint_resId
        // and the option value stored in feedbackData. Both lists must stay aligned.
        ArrayList options = CollectionsKt.arrayListOf(new TextView[]{(TextView)_$_findCachedViewById(R.id.tv_feedback_other), (TextView)_$_findCachedViewById(R.id.tv_feedback_connect), (TextView)_$_findCachedViewById(R.id.tv_feedback_speed), (TextView)_$_findCachedViewById(R.id.tv_feedback_disconnect), (TextView)_$_findCachedViewById(R.id.tv_feedback_ads)});
        ArrayList hint_resId = CollectionsKt.arrayListOf(new Integer[]{R.string.feedback_hint_suggestion, R.string.feedback_hint_connect, R.string.feedback_hint_speed, R.string.feedback_hint_speed, R.string.feedback_hint_ads});
        int index = 0;

        // Each label gets its own listener carrying its index, the shared label list and the hint
        // list.
        for(Iterator iterator = options.iterator(); iterator.hasNext(); ++index) {
            Object item = iterator.next();
            TextView textView = (TextView)item;
            textView.setOnClickListener(new OptionClickListener(textView, index, this, options, hint_resId));
        }

        // The keyframes 0, 1, 0, 1 over 600 ms give two rise-and-fall pulses; SuggestionWatcher
        // starts this one for whitespace-only input.
        ValueAnimator focusAnimator = ObjectAnimator.ofFloat(new float[]{0.0F, 1.0F, 0.0F, 1.0F});
        focusAnimator.setDuration(600L);
        focusAnimator.addUpdateListener(new MultiAnimatorUpdateListener(3, this));
        ValueAnimator errorAnimator = ObjectAnimator.ofFloat(new float[]{0.0F, 1.0F, 0.0F, 1.0F});
        errorAnimator.setDuration(600L);
        errorAnimator.addUpdateListener(new MultiAnimatorUpdateListener(4, this));
        TextView tv_feedback_suggestion_left_count = (TextView)_$_findCachedViewById(R.id.tv_feedback_suggestion_left_count);
        Intrinsics.checkNotNullExpressionValue(tv_feedback_suggestion_left_count, "tv_feedback_suggestion_left_count");
        // The counter starts at 200, the same limit SuggestionWatcher subtracts the text length
        // from.
        tv_feedback_suggestion_left_count.setText(String.valueOf(200));
        ((EditText)_$_findCachedViewById(R.id.ev_feedback_suggestion)).addTextChangedListener(new SuggestionWatcher(this, focusAnimator, options));
        TextView emailError = (TextView)_$_findCachedViewById(R.id.tv_feedback_email_error);
        Intrinsics.checkNotNullExpressionValue(emailError, "tv_feedback_email_error");
        // 8 is View.GONE, so the email error stays hidden until EmailWatcher sees an address that
        // fails the pattern.
        emailError.setVisibility(8);
        ((EditText)_$_findCachedViewById(R.id.et_feedback_email)).addTextChangedListener(new EmailWatcher(this, errorAnimator));
        EditText suggestionText = (EditText)_$_findCachedViewById(R.id.ev_feedback_suggestion);
        Intrinsics.checkNotNullExpressionValue(suggestionText, "ev_feedback_suggestion");
        ArrayList suggestionFilters = new ArrayList(2);
        // ControlCharFilter goes first, and the field's existing filters, such as any set in the
        // layout, are appended after it so they still apply. The email field below gets the same
        // chain.
        suggestionFilters.add(new FeedbackFragment.ControlCharFilter());
        InputFilter[] existingFilters = ((EditText)_$_findCachedViewById(R.id.ev_feedback_suggestion)).getFilters();
        Intrinsics.checkNotNullExpressionValue(existingFilters, "ev_feedback_suggestion.filters");
        if(existingFilters.length > 0) {
            suggestionFilters.ensureCapacity(suggestionFilters.size() + existingFilters.length);
            Collections.addAll(suggestionFilters, existingFilters);
        }

        suggestionText.setFilters((InputFilter[])suggestionFilters.toArray(new InputFilter[0]));
        EditText emailText = (EditText)_$_findCachedViewById(R.id.et_feedback_email);
        Intrinsics.checkNotNullExpressionValue(emailText, "et_feedback_email");
        ArrayList emailFilters = new ArrayList(2);
        emailFilters.add(new FeedbackFragment.ControlCharFilter());
        InputFilter[] existingEmailFilters = ((EditText)_$_findCachedViewById(R.id.et_feedback_email)).getFilters();
        Intrinsics.checkNotNullExpressionValue(existingEmailFilters, "et_feedback_email.filters");
        if(existingEmailFilters.length > 0) {
            emailFilters.ensureCapacity(emailFilters.size() + existingEmailFilters.length);
            Collections.addAll(emailFilters, existingEmailFilters);
        }

        emailText.setFilters((InputFilter[])emailFilters.toArray(new InputFilter[0]));
        RecyclerView picsList = (RecyclerView)_$_findCachedViewById(R.id.rv_pics);
        Intrinsics.checkNotNullExpressionValue(picsList, "rv_pics");
        Context context = this.getContext();
        picsList.setLayoutManager(new GridLayoutManager(context, 3));
        RecyclerView picsView = (RecyclerView)_$_findCachedViewById(R.id.rv_pics);
        Intrinsics.checkNotNullExpressionValue(picsView, "rv_pics");
        // The adapter starts with one empty Picture entry. It receives the host activity only when
        // that is a BasePermissionActivity, and null otherwise.
        PicturesAdapter adapter = new PicturesAdapter(CollectionsKt.mutableListOf(new Picture[]{new Picture()}), (BasePermissionActivity)(this.getActivity() instanceof BasePermissionActivity ? this.getActivity() : null), this.getViewModel(), (RecyclerView)_$_findCachedViewById(R.id.rv_pics), 3);
        picsView.setAdapter(adapter);
        ((TextView)_$_findCachedViewById(R.id.tv_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Starts the upload in the view model's scope on the main dispatcher, so the
                // upload is tied to the view model rather than to this view, and then shows the
                // loading dialog. The dialog is kept in progressDialog so that
                // FeedbackResultObserver can report into it.
                FeedbackViewModel viewModel = FeedbackFragment.this.getViewModel();
                CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                CoroutineUtils.launch(scope, Dispatchers.getMain(), null, new FeedbackUploadCoroutine(viewModel, null), 2, null);
                LoadingDialogFragment dialog = new LoadingDialogFragment();
                dialog.show(FeedbackFragment.this.getChildFragmentManager(), LoadingDialogFragment.TAG);
                String submitting = FeedbackFragment.this.getString(R.string.feedback_submitting);
                Intrinsics.checkNotNullExpressionValue(submitting, "getString(R.string.feedback_submitting)");
                dialog.setLoadingText(submitting);
                FeedbackFragment.this.progressDialog = dialog;
            }
        });
        // Both observers follow the view lifecycle, so they stop when the view is destroyed and
        // are registered again for the next view.
        this.getViewModel().submitEnabled.observe(this.getViewLifecycleOwner(), new SubmitEnabledObserver<>(this));
        this.getViewModel().feedbackTextResponse.observe(this.getViewLifecycleOwner(), new FeedbackResultObserver<>(this));
        ((OkConstraintLayout)_$_findCachedViewById(R.id.cl_feedback)).addOnLayoutChangeListener(new FeedbackLayoutListener(this));
        // Selecting the first option last sets its hint and the initial enabled state once every
        // listener and observer is in place.
        TextView firstOption = (TextView)_$_findCachedViewById(R.id.tv_feedback_other);
        if(firstOption != null) {
            firstOption.callOnClick();
        }

    }

    // Rejects input that contains surrogate characters or other symbols such as emoji
    public final class ControlCharFilter implements InputFilter {

        /**
         * Only the inserted range start..end is scanned. Returning "" drops the whole inserted
         * text if any character fails, so pasting "ok" plus one such symbol inserts nothing, while
         * null keeps the input unchanged.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Intrinsics.checkNotNullParameter(dest, "dest");

            for(int i = start; i < end; ++i) {
                int type = Character.getType(source.charAt(i));
                if(type == 19 || type == 28) {
                    return "";
                }
            }

            return null;
        }
    }
}
