package app.slider;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlinx.coroutines.GlobalScope;

import app.ads.CoroutineUtils;
import app.location.LocationRepository;
import kotlinx.coroutines.Dispatchers;

public final class FacebookRepository {
    /**
     * Created on first getInstance call and kept for the life of the process.
     */
    public static FacebookRepository instance;
    public static final FacebookRepository Companion = null;
    public static String TAG;

    static {
        String simpleName = FacebookRepository.class.getSimpleName();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(simpleName, "FacebookRepository::class.java.simpleName");
        TAG = simpleName;
    }

    public FacebookRepository() {
    }

    public static final FacebookRepository getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from creating two instances. The lock object is
        // LocationRepository.class.
        if (FacebookRepository.instance == null) {
            synchronized (LocationRepository.class) {
                if (FacebookRepository.instance == null) {
                    FacebookRepository.instance = new FacebookRepository();
                }
            }
        }
        FacebookRepository repository = FacebookRepository.instance;
        kotlin.jvm.internal.Intrinsics.checkNotNull(repository);
        return repository;
    }

    /**
     * Opens the Facebook page, as openFacebookPage$default does with the same arguments.
     */
    public static void openFacebookPage(FacebookRepository facebookRepository, Context context, long pageId, int defaultsMask) {
        openFacebookPage$default(facebookRepository, context, pageId, defaultsMask);
    }

    public static void openFacebookPage$default(FacebookRepository facebookRepository, Context context, long pageId, int defaultsMask) {
        // Bit 2 means the caller left pageId out, so the built-in id replaces whatever was passed.
        // For example, mask 2 or 3 ignores pageId, while mask 0 keeps it.
        if ((defaultsMask & 2) != 0) {
            pageId = 107684234144921L;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("fb://page/");
            sb.append(pageId);
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(sb.toString())));
        } catch (ActivityNotFoundException unused) {
            // No Facebook app: open the web page, and tell the user on the main thread if that fails too
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/example-page/"));
            try {
                context.startActivity(intent);
            } catch (Exception ignored) {
                // Mask 2 leaves the start mode at its default. The toast goes to the main
                // dispatcher because this catch may run on any thread.
                CoroutineUtils.launch$default(GlobalScope.INSTANCE, Dispatchers.getMain(), null, new FacebookHomePageFallback(context, (kotlin.coroutines.Continuation) null), 2, null);
            }
        }
    }
}
