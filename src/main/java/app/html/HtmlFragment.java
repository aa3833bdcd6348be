/*
 * Shows one page in a WebView that it builds in code, for the url given through instance. A
 * progress bar is advanced by a posted ProgressRunnable2 and completed in onPageFinished.
 * Navigation stays inside the WebView only for urls on the same host as the starting page; links
 * to other hosts and mailto links are handed to other apps. There is no history and no error view,
 * and the WebView stays transparent until a finished load fades it in. If the WebView cannot be
 * built, only the terms and policy pages open externally before the activity finishes.
 */
package app.html;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.miderex.vpnmaster.R;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import app.ads2.BaseFragment;
import app.util.LayoutInflaterUtil;
import app.web.WebBridge;

public final class HtmlFragment extends BaseFragment {
   public static final HtmlFragment DEFAULT_INSTANCE = null;
   public static final String TAG;
   /**
    * Starting page; its host is also the reference that shouldOverrideUrlLoading compares links
    * against.
    */
   public String url;
   /**
    * Null when construction failed in onCreateView; every use checks for that.
    */
   public WebView webView;
   public View rootView;
   public Handler handler = new Handler();
   /**
    * Holds this fragment weakly and reposts itself on handler until progress reaches 96.
    */
   public ProgressRunnable2 progressRunnable = new ProgressRunnable2(this);
   /**
    * Advanced by ProgressRunnable2 in steps of 3 and set back to 0 by startProgress.
    */
   public int progress;
   public HashMap _$_findViewCache;
   public final String logTag = TAG;

   static {
      String simpleName = HtmlFragment.class.getSimpleName();
      Intrinsics.checkNotNullExpressionValue(simpleName, "HtmlFragment::class.java.simpleName");
      TAG = simpleName;
   }

   /**
    * A new fragment that shows the page at url.
    */
   public static HtmlFragment instance(String url) {
      HtmlFragment fragment = new HtmlFragment();
      Bundle arguments = new Bundle();
      arguments.putString("com.miderex.core.KEY_HTML_URL", url);
      fragment.setArguments(arguments);
      return fragment;
   }

   /**
    * Resets the bar to 0 and posts one step; ProgressRunnable2 then schedules each further step 10
    * ms after the previous one.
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
    * Builds and attaches the WebView the same way GameLobbyFragment does. The fallback differs:
    * only pages whose last path segment is tos.html or policy.html are opened externally.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.rootView = LayoutInflaterUtil.inflate(inflater, "inflater", R.layout.fragment_html, container, false,
            "inflater.inflate(R.layou\u2026t_html, container, false)");

      try {
         this.webView = new WebView(this.getContext());
         View root = this.rootView;
         if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
            throw null;
         }

         FrameLayout let = (FrameLayout)(!(root instanceof FrameLayout) ? null : root);
         if (let != null) {
            FrameLayout frameLayout = (FrameLayout)let.findViewById(R.id.fl_h5);
            if (frameLayout != null) {
               frameLayout.addView(this.webView);
            }
         }
      } catch (Exception exception) {
         // the WebView could not be created: open the legal pages in a browser instead
         String urlStr = this.url;
         // Last path segment, or the whole url when it contains no "/".
         String lastFolder;
         if (urlStr != null) {
            lastFolder = StringsKt.substringAfterLast(urlStr, "/", urlStr);
         } else {
            lastFolder = null;
         }

         // For any other url nothing opens and the activity stays open. webView is then null, and
         // onViewCreated skips all WebView work.
         if (Intrinsics.areEqual(lastFolder, "tos.html")) {
            Context context = this.getContext();
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://legal.example/tos.html"));
            if (context != null) {
               context.startActivity(intent);
            }

            Activity activity = this.getActivity();
            if (activity != null) {
               activity.finish();
            }
         } else if (Intrinsics.areEqual(lastFolder, "policy.html")) {
            Context context = this.getContext();
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://legal.example/policy.html"));
            if (context != null) {
               context.startActivity(intent);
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
    * Clears the id cache so lookups after the view is recreated search the new hierarchy.
    */
   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this._$_clearFindViewByIdCache();
   }

   /**
    * An empty url finishes the activity. Otherwise the load is requested first and the settings,
    * bridge, user agent and clients below are applied after it.
    */
   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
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
            currentWebView.loadUrl(this.url);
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
            // The bridge is registered under the same name that GameLobbyFragment uses.
            currentWebView.addJavascriptInterface(new WebBridge(), "androidLSJsObj");
         }

         currentWebView = this.webView;
         if (currentWebView != null) {
            WebSettings settings = currentWebView.getSettings();
            if (settings != null) {
               // Same user agent step as in GameLobbyFragment, but the suffix is spelled
               // differently, so the two screens send different user agents.
               String ua = null;
               WebView sourceWebView = this.webView;
               if (sourceWebView != null) {
                  WebSettings sourceSettings = sourceWebView.getSettings();
                  if (sourceSettings != null) {
                     ua = sourceSettings.getUserAgentString();
                  }
               }

               String newUserAgent;
               if (ua != null) {
                  newUserAgent = LayoutInflaterUtil.appendUserAgent(ua, " VpnMasterAppAndroid");
               } else {
                  newUserAgent = null;
               }

               settings.setUserAgentString(newUserAgent);
            }
         }

         currentWebView = this.webView;
         if (currentWebView != null) {
            currentWebView.setWebChromeClient(new TitleChromeClient2(this));
         }

         currentWebView = this.webView;
         if (currentWebView != null) {
            // Starts transparent until onPageFinished fades it in.
            currentWebView.setAlpha(0.0F);
         }

         currentWebView = this.webView;
         if (currentWebView != null) {
            currentWebView.setWebViewClient(new WebViewClient() {
               // Completes and hides the bar, then fades the WebView in over 200 ms after a 200 ms
               // delay. There is no failure check, so error pages become visible as well.
               @Override
               public void onPageFinished(WebView view, String url) {
                  super.onPageFinished(view, url);
                  String logTag = HtmlFragment.this.logTag;
                  ProgressBar progressBar = (ProgressBar)HtmlFragment.this._$_findCachedViewById(R.id.progress_bar);
                  if (progressBar != null) {
                     progressBar.setProgress(100);
                  }

                  progressBar = (ProgressBar)HtmlFragment.this._$_findCachedViewById(R.id.progress_bar);
                  if (progressBar != null) {
                     progressBar.setVisibility(8);
                  }

                  WebView pageWebView = HtmlFragment.this.webView;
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

               }

               // mailto links are handled as in GameLobbyFragment. Other links are compared by
               // host with the starting url: a different host opens in another app, any launch
               // exception is swallowed, and true stops the WebView. The same host restarts the
               // bar and returns false. Example: from a page on host h, a link to h/b stays inside
               // while one to k/b leaves; when both hosts are null, TextUtils.equals treats them
               // as equal and the link stays.
               @Override
               public boolean shouldOverrideUrlLoading(WebView view, String url) {
                  String logTag = HtmlFragment.this.logTag;
                  if (url != null && StringsKt.startsWith(url, "mailto", false)) {
                     Context context = HtmlFragment.this.getContext();
                     Intent intent = new Intent("android.intent.action.SENDTO");
                     intent.setType("message/rfc822");
                     intent.setData(Uri.parse(url));
                     intent.putExtra("android.intent.extra.SUBJECT", context != null ? context.getString(R.string.product_name) : null);
                     if (context != null) {
                        context.startActivity(Intent.createChooser(intent, "Send Email"));
                     }

                     return true;
                  }

                  String pageHost = HtmlFragment.this.url != null ? Uri.parse(HtmlFragment.this.url).getHost() : null;
                  if (url != null && !TextUtils.equals(Uri.parse(url).getHost(), pageHost)) {
                     Context context = HtmlFragment.this.getContext();
                     if (context != null) {
                        try {
                           context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        } catch (Exception exception) {
                        }
                     }

                     return true;
                  }

                  HtmlFragment.this.startProgress();
                  return false;
               }
            });
         }

      }
   }

   public void _$_clearFindViewByIdCache() {
      if (this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }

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
