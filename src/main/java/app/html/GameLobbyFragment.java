/*
 * Hosts a WebView that it builds in code, loads the url passed in the arguments and keeps its own
 * list of visited urls so that goBack can step back one page at a time. loadUrl and
 * shouldOverrideUrlLoading both append to urlHistory and skip a repeat of the last entry.
 * onReceivedError sets loadFailed and shows a retry layout; while that flag is set, goBack
 * declines and onPageFinished keeps the WebView hidden. A posted progress runnable drives the bar
 * until onPageFinished sets it to 100, and the WebView is paused, resumed and destroyed along with
 * the fragment. If the WebView cannot be created, the url is handed to another app and the
 * activity finishes.
 */
package app.html;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miderex.vpnmaster.R;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.GlobalScope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ads.CoroutineUtils;
import app.analysis.AnalysisRepository;
import app.analysis.GameLobbySuccessTask;
import app.ads2.BaseFragment;
import app.datasource.ServerPrefs;
import app.datasource.net.NetworkRepository;
import app.util.LayoutInflaterUtil;
import app.web.WebBridge;
import unnamed.ViewActionClickListener;
import kotlin.collections.CollectionsKt;

public final class GameLobbyFragment extends BaseFragment {
   public static final String TAG;
   /**
    * Set only by onReceivedError for a main-frame failure, and cleared by shouldOverrideUrlLoading
    * and reloadCurrentPage. While it is true, goBack returns false and onPageFinished leaves the
    * WebView invisible.
    */
   public boolean loadFailed;
   /**
    * Starting page, read from the arguments in onCreate. When it is null or empty, onViewCreated
    * finishes the activity instead of loading anything.
    */
   public String url;
   /**
    * Created in onCreateView and set back to null in onDestroyView, which is why every use checks
    * it for null first.
    */
   public WebView webView;
   public View rootView;
   /**
    * The no-argument Handler binds to the looper of the constructing thread, so the fragment has
    * to be built on a thread that has one, normally the main thread.
    */
   public Handler handler = new Handler();
   public ProgressRunnable progressRunnable = new ProgressRunnable(this);
   /**
    * Percentage shown by the loading bar. startProgress resets it to 0 before posting
    * progressRunnable.
    */
   public int progress;
   /**
    * Visited urls, oldest first, with no two equal entries next to each other. goBack swaps in a
    * new list object, so a reference held elsewhere goes stale after a back step.
    */
   public List<String> urlHistory = new ArrayList<>();
   /**
    * Map from view id to the view found under getView(). It is created lazily and emptied in
    * onDestroyView.
    */
   public HashMap _$_findViewCache;
   public final String logTag = TAG;

   static {
      String simpleName = GameLobbyFragment.class.getSimpleName();
      Intrinsics.checkNotNullExpressionValue(simpleName, "GameLobbyFragment::class.java.simpleName");
      TAG = simpleName;
   }

   /**
    * Empties the failure container first, so the next error inflates a fresh layout into an empty
    * container, and then sets it to GONE (8). Each step looks the container up again and does
    * nothing when it is absent, for example while the fragment has no view.
    */
   public final void hideLoadingFailView() {
      FrameLayout flGameLobbyLoadingFail = (FrameLayout)this._$_findCachedViewById(R.id.fl_game_lobby_loading_fail);
      if (flGameLobbyLoadingFail != null) {
         flGameLobbyLoadingFail.removeAllViews();
      }

      flGameLobbyLoadingFail = (FrameLayout)this._$_findCachedViewById(R.id.fl_game_lobby_loading_fail);
      if (flGameLobbyLoadingFail != null) {
         flGameLobbyLoadingFail.setVisibility(8);
      }

   }

   /**
    * Fires a VIEW intent for url through context. A null context does nothing, and when no
    * activity can handle the link the exception is swallowed, so the caller gets no signal either
    * way.
    */
   public final void openExternalUrl(Context context, String url) {
      Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
      if (context != null) {
         try {
            context.startActivity(intent);
         } catch (ActivityNotFoundException exception) {
            // no app can open the link
         }
      }

   }

   /**
    * Hands url to the WebView as given, resumes the WebView because onReceivedError may have
    * paused it, and appends only a trimmed copy to urlHistory. A null url does nothing at all,
    * while a null webView still records the url. Example: with history ending in "A", loadUrl(" A
    * ") reloads the page and leaves the history unchanged, but loadUrl("B") appends "B".
    */
   public final void loadUrl(String url) {
      if (url != null) {
         WebView currentWebView = this.webView;
         if (currentWebView != null) {
            currentWebView.loadUrl(url);
         }

         currentWebView = this.webView;
         if (currentWebView != null) {
            currentWebView.onResume();
         }

         String currentUrl = StringsKt.trim(url).toString();
         String ago = CollectionsKt.lastOrNull(this.urlHistory);
         // only record the url when it differs from the latest history entry
         if (!Intrinsics.areEqual(currentUrl, ago != null ? StringsKt.trim(ago).toString() : null)) {
            this.urlHistory.add(StringsKt.trim(url).toString());
         }

      }
   }

   /**
    * Removes the current page and reloads the one before it, returning true when it did so.
    * Example: [A, B, C] becomes [A, B] and B is loaded; loadUrl does not add B again because B is
    * already last. With [A], with an empty list, or while loadFailed is set, the list ends up as
    * it was and false is returned, leaving the back press to the caller.
    */
   public final boolean goBack() {
      String ago = CollectionsKt.lastOrNull(this.urlHistory);
      List<String> history = this.urlHistory;
      boolean handled = true;
      this.urlHistory = CollectionsKt.toMutableList(CollectionsKt.dropLast(history, 1));
      if (this.urlHistory.size() > 0 && !this.loadFailed) {
         this.startProgress();
         this.loadUrl(CollectionsKt.last(this.urlHistory));
      } else {
         // Puts back the entry removed above, so a single or failed page stays current. ago is
         // null only when the history was already empty.
         if (ago != null) {
            this.urlHistory.add(ago);
         }

         handled = false;
      }

      return handled;
   }

   /**
    * A new fragment that shows the page at url.
    */
   public static GameLobbyFragment instance(String url) {
      GameLobbyFragment fragment = new GameLobbyFragment();
      Bundle arguments = new Bundle();
      // onCreate of both fragments reads the url back under this exact key, so the two places must
      // use the same string.
      arguments.putString("com.miderex.core.KEY_HTML_URL", url);
      fragment.setArguments(arguments);
      return fragment;
   }

   /**
    * Hides the failure view and loads the latest page of the history again, as the retry button
    * of that view does.
    */
   public final void reloadCurrentPage() {
      // loadUrl finds this entry already last, so the history does not grow. With an empty history
      // lastOrNull gives null and nothing loads, yet the flag, the bar and the failure view are
      // still reset.
      loadUrl(CollectionsKt.lastOrNull(this.urlHistory));
      this.loadFailed = false;
      startProgress();
      hideLoadingFailView();
   }

   /**
    * Hides only the failure view; the progress bar is left as it is.
    */
   public final void hideLoadingView() {
      hideLoadingFailView();
   }

   /**
    * Goes through the same id cache, so it returns null when the fragment has no view or the id is
    * not in it.
    */
   public View findCachedView(int id) {
      return _$_findCachedViewById(id);
   }

   /**
    * Restarts the bar from 0 by posting progressRunnable on handler. It is called before every
    * load that this fragment starts or lets the WebView start.
    */
   public final void startProgress() {
      this.progress = 0;
      this.handler.post(this.progressRunnable);
   }

   /**
    * Copies the page url out of the arguments set by instance. Without arguments url stays null,
    * and onViewCreated then finishes the activity.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         this.url = arguments.getString("com.miderex.core.KEY_HTML_URL");
      }

   }

   /**
    * Inflates the layout and adds a WebView built in code to the fl_h5 container. That container
    * is only looked up when the root is a FrameLayout; otherwise the WebView is created but never
    * attached.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.rootView = LayoutInflaterUtil.inflate(inflater, "inflater", R.layout.fragment_game_lobby, container, false,
            "inflater.inflate(R.layou\u2026_lobby, container, false)");

      try {
         // Any exception here moves to the fallback below. If the constructor itself threw,
         // webView is still null, and onViewCreated then skips every WebView step through its null
         // checks.
         this.webView = new WebView(this.getContext());
         View root = this.rootView;
         // rootView was assigned by the inflate call just above; this check throws if that call
         // left it null.
         if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
            throw null;
         }

         FrameLayout let = (FrameLayout)(!(root instanceof FrameLayout) ? null : root);
         if (let != null) {
            FrameLayout vgH5Fragment = (FrameLayout)let.findViewById(R.id.fl_h5);
            if (vgH5Fragment != null) {
               vgH5Fragment.addView(this.webView);
            }
         }
      } catch (Exception exception) {
         // the WebView could not be created: open the page externally instead
         String urlStr = this.url;
         String lastFolder;
         if (urlStr != null) {
            // Takes the text after the last "/", or the whole url when there is none. Example:
            // ".../docs/tos.html" gives "tos.html", and "tos.html" stays "tos.html".
            lastFolder = StringsKt.substringAfterLast(urlStr, "/", urlStr);
         } else {
            lastFolder = null;
         }

         // The terms and policy pages are replaced by fixed external addresses, and any other url
         // is opened as it is. Every branch finishes the activity afterwards.
         if (Intrinsics.areEqual(lastFolder, "tos.html")) {
            this.openExternalUrl(this.getContext(), "https://legal.example/tos.html");
            Activity activity = this.getActivity();
            if (activity != null) {
               activity.finish();
            }
         } else if (Intrinsics.areEqual(lastFolder, "policy.html")) {
            this.openExternalUrl(this.getContext(), "https://legal.example/policy.html");
            Activity activity = this.getActivity();
            if (activity != null) {
               activity.finish();
            }
         } else {
            urlStr = this.url;
            if (urlStr != null) {
               this.openExternalUrl(this.getContext(), urlStr);
            }

            Activity activity = this.getActivity();
            if (activity != null) {
               activity.finish();
            }
         }
      }

      View root = this.rootView;
      if (root == null) {
         Intrinsics.throwUninitializedPropertyAccessException("root");
         throw null;
      }

      return root;
   }

   /**
    * Removes a pending progress step so the runnable stops once the fragment is destroyed.
    */
   @Override
   public void onDestroy() {
      this.handler.removeCallbacks(this.progressRunnable);
      super.onDestroy();
   }

   /**
    * Destroys the WebView and clears the field before the view hierarchy goes, so later callbacks
    * and lifecycle methods see null and skip it. The id cache is cleared last because the views in
    * it belong to the old hierarchy.
    */
   @Override
   public void onDestroyView() {
      WebView currentWebView = this.webView;
      if (currentWebView != null) {
         currentWebView.destroy();
      }

      this.webView = null;
      super.onDestroyView();
      this._$_clearFindViewByIdCache();
   }

   /**
    * Pauses this WebView and then the WebView timers. pauseTimers stops timers for every WebView
    * in the process, not just this one, and onResume undoes both steps.
    */
   @Override
   public void onPause() {
      WebView currentWebView = this.webView;
      if (currentWebView != null) {
         currentWebView.onPause();
      }

      currentWebView = this.webView;
      if (currentWebView != null) {
         currentWebView.pauseTimers();
      }

      super.onPause();
   }

   /**
    * Resumes the timers and the WebView after super.onResume, undoing onPause in reverse order.
    */
   @Override
   public void onResume() {
      super.onResume();
      WebView currentWebView = this.webView;
      if (currentWebView != null) {
         currentWebView.resumeTimers();
      }

      currentWebView = this.webView;
      if (currentWebView != null) {
         currentWebView.onResume();
      }

   }

   /**
    * With no url the activity finishes. Otherwise the bar starts, the WebView is configured, and
    * the first load is posted 200 ms later through loadUrl, so that it also enters urlHistory.
    */
   @Override
   public void onViewCreated(final View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      if (TextUtils.isEmpty(this.url)) {
         Activity activity = this.getActivity();
         if (activity != null) {
            activity.finish();
         }

      } else {
         this.startProgress();
         WebView currentWebView = this.webView;
         if (currentWebView != null) {
            WebSettings settings = currentWebView.getSettings();
            if (settings != null) {
               settings.setJavaScriptCanOpenWindowsAutomatically(true);
            }
         }

         currentWebView = this.webView;
         if (currentWebView != null) {
            WebSettings settings = currentWebView.getSettings();
            if (settings != null) {
               settings.setDomStorageEnabled(true);
            }
         }

         currentWebView = this.webView;
         if (currentWebView != null) {
            WebSettings settings = currentWebView.getSettings();
            if (settings != null) {
               // -1 is WebSettings.LOAD_DEFAULT: cached resources are used while they are valid,
               // otherwise the network is used.
               settings.setCacheMode(-1);
            }
         }

         currentWebView = this.webView;
         if (currentWebView != null) {
            WebSettings settings = currentWebView.getSettings();
            if (settings != null) {
               settings.setAllowFileAccess(true);
            }
         }

         currentWebView = this.webView;
         if (currentWebView != null) {
            WebSettings settings = currentWebView.getSettings();
            if (settings != null) {
               settings.setAllowFileAccessFromFileURLs(false);
            }
         }

         currentWebView = this.webView;
         if (currentWebView != null) {
            WebSettings settings = currentWebView.getSettings();
            if (settings != null) {
               settings.setAllowUniversalAccessFromFileURLs(false);
            }
         }

         int currentVersion = Build.VERSION.SDK_INT;
         currentWebView = this.webView;
         if (currentWebView != null) {
            WebSettings settings = currentWebView.getSettings();
            if (settings != null) {
               settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
         }

         // setSafeBrowsingEnabled exists only from API level 26, hence the version check.
         if (currentVersion >= 26) {
            currentWebView = this.webView;
            if (currentWebView != null) {
               WebSettings settings = currentWebView.getSettings();
               if (settings != null) {
                  settings.setSafeBrowsingEnabled(true);
               }
            }
         }

         currentWebView = this.webView;
         if (currentWebView != null) {
            WebSettings settings = currentWebView.getSettings();
            if (settings != null) {
               settings.setJavaScriptEnabled(true);
            }
         }

         currentWebView = this.webView;
         if (currentWebView != null) {
            WebSettings settings = currentWebView.getSettings();
            if (settings != null) {
               settings.setUseWideViewPort(true);
            }
         }

         currentWebView = this.webView;
         if (currentWebView != null) {
            // Exposes a WebBridge object to page scripts under the global name androidLSJsObj. It
            // is registered here, before the delayed first load, so it is visible to the first
            // page.
            currentWebView.addJavascriptInterface(new WebBridge(), "androidLSJsObj");
         }

         currentWebView = this.webView;
         if (currentWebView != null) {
            WebSettings settings = currentWebView.getSettings();
            if (settings != null) {
               // Reads the WebView's current user agent and stores what
               // LayoutInflaterUtil.appendUserAgent returns for it and a fixed suffix. If nothing
               // is read, the setting receives null, which makes WebView use its default string.
               String userAgent = null;
               WebView sourceWebView = this.webView;
               if (sourceWebView != null) {
                  WebSettings sourceSettings = sourceWebView.getSettings();
                  if (sourceSettings != null) {
                     userAgent = sourceSettings.getUserAgentString();
                  }
               }

               String newUserAgent;
               if (userAgent != null) {
                  newUserAgent = LayoutInflaterUtil.appendUserAgent(userAgent, " VPNMasterAppAndroid");
               } else {
                  newUserAgent = null;
               }

               settings.setUserAgentString(newUserAgent);
            }
         }

         currentWebView = this.webView;
         if (currentWebView != null) {
            currentWebView.setWebChromeClient(new TitleChromeClient());
         }

         currentWebView = this.webView;
         if (currentWebView != null) {
            // Starts fully transparent. onPageFinished fades it in only when the load did not
            // fail, so a failed page is never revealed.
            currentWebView.setAlpha(0.0F);
         }

         currentWebView = this.webView;
         if (currentWebView != null) {
            // The three callbacks share loadFailed and urlHistory with the fragment: navigation
            // clears the flag, an error sets it, and completion reads it.
            currentWebView.setWebViewClient(new WebViewClient() {
               // Keeps the default handling, which cancels the request on a certificate error.
               @Override
               public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                  super.onReceivedSslError(view, handler, error);
               }

               // mailto links go to an email chooser, with the product_name string as subject, and
               // returning true keeps the WebView from loading them. The prefix check is
               // case-sensitive, so "MAILTO:" falls through. Every other url restarts the bar, is
               // appended unless it exactly equals the last entry (without the trimming loadUrl
               // does), clears loadFailed, and returns false so the WebView loads it itself.
               @Override
               public boolean shouldOverrideUrlLoading(WebView view, String url) {
                  String logTag = GameLobbyFragment.this.logTag;
                  if (url != null && StringsKt.startsWith(url, "mailto", false)) {
                     Context context = GameLobbyFragment.this.getContext();
                     Intent intent = new Intent("android.intent.action.SENDTO");
                     intent.setType("message/rfc822");
                     intent.setData(Uri.parse(url));
                     intent.putExtra("android.intent.extra.SUBJECT", context != null ? context.getString(R.string.product_name) : null);
                     if (context != null) {
                        context.startActivity(Intent.createChooser(intent, "Send Email"));
                     }

                     return true;
                  }

                  GameLobbyFragment.this.startProgress();
                  if (url != null && !Intrinsics.areEqual(url, (String)CollectionsKt.lastOrNull(GameLobbyFragment.this.urlHistory))) {
                     GameLobbyFragment.this.urlHistory.add(url);
                     String addedLogTag = GameLobbyFragment.this.logTag;
                  }

                  GameLobbyFragment.this.loadFailed = false;
                  return false;
               }

               // Sub-resource errors, such as a failed image, are ignored. Only a main-frame
               // failure, or one reported without a request, marks the load as failed, completes
               // and hides the bar, and shows the retry layout.
               @Override
               public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                  super.onReceivedError(view, request, error);
                  if (request != null && !request.isForMainFrame()) {
                     return;
                  }

                  // Stays set until a new navigation or reloadCurrentPage clears it. While set,
                  // goBack declines and onPageFinished keeps the WebView invisible.
                  GameLobbyFragment.this.loadFailed = true;
                  WebView failedWebView = GameLobbyFragment.this.webView;
                  if (failedWebView != null) {
                     // loadUrl resumes the WebView again on the next load.
                     failedWebView.onPause();
                  }

                  ProgressBar progressBar = (ProgressBar)GameLobbyFragment.this._$_findCachedViewById(R.id.progress_bar);
                  if (progressBar != null) {
                     progressBar.setProgress(100);
                  }

                  progressBar = (ProgressBar)GameLobbyFragment.this._$_findCachedViewById(R.id.progress_bar);
                  if (progressBar != null) {
                     progressBar.setVisibility(8);
                  }

                  FrameLayout loadingFailLayout = (FrameLayout)GameLobbyFragment.this._$_findCachedViewById(R.id.fl_game_lobby_loading_fail);
                  // Old content is removed first so that repeated errors don't stack several
                  // failure layouts in the container.
                  if (loadingFailLayout != null) {
                     ((FrameLayout)GameLobbyFragment.this._$_findCachedViewById(R.id.fl_game_lobby_loading_fail)).removeAllViews();
                     FrameLayout flGameLobbyLoadingFail = (FrameLayout)GameLobbyFragment.this._$_findCachedViewById(R.id.fl_game_lobby_loading_fail);
                     Intrinsics.checkNotNullExpressionValue(flGameLobbyLoadingFail, "fl_game_lobby_loading_fail");
                     flGameLobbyLoadingFail.setVisibility(0);
                     // Inflated with attachToRoot false, so it gets the container's layout params
                     // but is added explicitly on the next line.
                     View v = LayoutInflater.from(loadingFailLayout.getContext())
                           .inflate(R.layout.layout_loading_fail, (FrameLayout)GameLobbyFragment.this._$_findCachedViewById(R.id.fl_game_lobby_loading_fail), false);
                     ((FrameLayout)GameLobbyFragment.this._$_findCachedViewById(R.id.fl_game_lobby_loading_fail)).addView(v);
                     TextView retryBtn = (TextView)v.findViewById(R.id.tv_loading_fail_retry);
                     TextView retryLabel = (TextView)v.findViewById(R.id.tv_loading_fail_tips);
                     // The message depends on NetworkRepository's connectivity value: TRUE shows
                     // the load-failed text, while false or a null value shows the no-network
                     // text.
                     if (Intrinsics.areEqual((Boolean)NetworkRepository.getInstance().connectivityState.getValue(), Boolean.TRUE)) {
                        if (retryLabel != null) {
                           retryLabel.setText(loadingFailLayout.getContext().getString(R.string.game_lobby_load_failed));
                        }
                     } else if (retryLabel != null) {
                        retryLabel.setText(loadingFailLayout.getContext().getString(R.string.game_lobby_no_network));
                     }

                     if (retryBtn != null) {
                        retryBtn.setOnClickListener(new ViewActionClickListener(11, GameLobbyFragment.this));
                     }
                  }

                  String logTag = GameLobbyFragment.this.logTag;
               }

               // Also runs after a failed load. It always completes and hides the bar, then either
               // fades the WebView in over 200 ms after a 200 ms delay or, when loadFailed is set,
               // makes it INVISIBLE (4).
               @Override
               public void onPageFinished(WebView view, String url) {
                  super.onPageFinished(view, url);
                  String logTag = GameLobbyFragment.this.logTag;
                  ProgressBar progressBar = (ProgressBar)GameLobbyFragment.this._$_findCachedViewById(R.id.progress_bar);
                  if (progressBar != null) {
                     progressBar.setProgress(100);
                  }

                  progressBar = (ProgressBar)GameLobbyFragment.this._$_findCachedViewById(R.id.progress_bar);
                  if (progressBar != null) {
                     progressBar.setVisibility(8);
                  }

                  WebView pageWebView = GameLobbyFragment.this.webView;
                  if (!GameLobbyFragment.this.loadFailed) {
                     if (pageWebView != null) {
                        ViewPropertyAnimator animator = pageWebView.animate();
                        if (animator != null) {
                           ViewPropertyAnimator fadeIn = animator.alpha(1.0F);
                           if (fadeIn != null) {
                              ViewPropertyAnimator withDuration = fadeIn.setDuration(200L);
                              if (withDuration != null) {
                                 ViewPropertyAnimator withDelay = withDuration.setStartDelay(200L);
                                 if (withDelay != null) {
                                    withDelay.start();
                                 }
                              }
                           }
                        }
                     }

                     pageWebView = GameLobbyFragment.this.webView;
                     if (pageWebView != null) {
                        pageWebView.setVisibility(0);
                     }
                  } else if (pageWebView != null) {
                     pageWebView.setVisibility(4);
                  }

                  AnalysisRepository.getInstance();
                  // Launches a GameLobbySuccessTask for the finished url on GlobalScope with
                  // ServerPrefs' coroutine context whenever url is non-empty, without looking at
                  // loadFailed. GlobalScope is not cancelled with the fragment, so the task can
                  // outlive it.
                  if (!TextUtils.isEmpty(url)) {
                     CoroutineUtils.launch(GlobalScope.INSTANCE, ServerPrefs.INSTANCE.getCoroutineContext(), null,
                           new GameLobbySuccessTask(url, null), 2, null);
                  }

               }
            });
         }

         // Runs through the view's message queue 200 ms after view creation. If onDestroyView has
         // cleared webView by then, loadUrl only records the url in the history.
         view.postDelayed(new Runnable() {
            @Override
            public final void run() {
               GameLobbyFragment.this.loadUrl(GameLobbyFragment.this.url);
            }
         }, 200L);
      }
   }

   /**
    * Called from onDestroyView, so views cached from a destroyed hierarchy aren't returned once
    * the view is recreated.
    */
   public void _$_clearFindViewByIdCache() {
      if (this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }

   /**
    * Looks the id up in a lazily created map and falls back to getView().findViewById on a miss.
    * Without a view it returns null and caches nothing. A null found under an existing view is
    * stored, but because null reads as a miss it is searched again on the next call.
    */
   public View _$_findCachedViewById(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(id);
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }
}
