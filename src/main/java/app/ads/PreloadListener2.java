package app.ads;

import android.graphics.drawable.Drawable;

import com.miderex.vpnmaster.datasource.db.entity.HarbourAdEntity;

/**
 * Image callbacks for one creative. The shared refs track readyCounter (successes only) and
 * loadCounter (successes and failures).
 */
public final class PreloadListener2 implements z1.b.a.a0.d {
  public final HarbourInterstitial owner;
  public final d2.v.b.o loadCounter;
  public final e2.a.e3.r deferred;
  public final d2.v.b.o readyCounter;
  public final HarbourAdEntity.AdCreative creative;

  @Override
  public boolean a(Object obj, Object obj2, z1.b.a.a0.i.j imageTarget, z1.b.a.w.a imageDataSource, boolean z) {
    Drawable drawable = (Drawable) obj;
    // A success counts toward loadCounter as well as readyCounter.
    this.loadCounter.a++;
    int i = this.readyCounter.a + 1;
    this.readyCounter.a = i;
    // Both images are ready
    if (i == 2) {
      CoroutineUtil.launch(e2.a.l1.a, e2.a.v0.b, null, new PreloadReadyContinuation2(this, null), 2, null);
    }
    return true;
  }

  @Override
  public boolean b(z1.b.a.w.w.p0 imageLoadException, Object obj, z1.b.a.a0.i.j imageTarget, boolean z) {
    int i = this.loadCounter.a + 1;
    this.loadCounter.a = i;
    // False is passed only when this failure is the second finished load. If a success makes
    // loadCounter 2, nothing is passed here.
    if (i == 2) {
      this.deferred.c(false);
    }
    return true;
  }

  public PreloadListener2(HarbourInterstitial interstitial, d2.v.b.o intRef, e2.a.e3.r deferred, d2.v.b.o intRef2, HarbourAdEntity.AdCreative adCreative) {
    this.owner = interstitial;
    this.loadCounter = intRef;
    this.deferred = deferred;
    this.readyCounter = intRef2;
    this.creative = adCreative;
  }
}
