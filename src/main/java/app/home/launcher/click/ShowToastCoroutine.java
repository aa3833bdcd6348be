package app.home.launcher.click;

import android.view.View;
import android.widget.Toast;

import d2.o;
import d2.v.a.p;
import d2.v.b.j;

import e2.a.k0;

import app.ads.CoroutineUtils;

public final class ShowToastCoroutine extends d2.s.r.a.h implements p {
    public k0 scope;
    public final String $label;
    public final String $message;
    public final AppRowHolder owner;

    public ShowToastCoroutine(String str, d2.s.g gVar, AppRowHolder appRowHolder, String str2) {
        super(2, gVar);
        this.$message = str;
        this.owner = appRowHolder;
        this.$label = str2;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        o oVar = o.a;
        d2.s.g completion = (d2.s.g) obj2;
        j.e(completion, "completion");
        String str = this.$message;
        AppRowHolder appRowHolder = this.owner;
        completion.getContext();
        CoroutineUtils.throwOnFailure(oVar);
        View view = appRowHolder.itemView;
        j.d(view, "itemView");
        Toast.makeText(view.getContext(), str, 0).show();
        return oVar;
    }

    @Override
    public final Object k(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        View view = this.owner.itemView;
        j.d(view, "itemView");
        Toast.makeText(view.getContext(), this.$message, 0).show();
        return o.a;
    }

    /**
     * Each start gets a fresh instance holding its own scope, so runs never share that field.
     */
    @Override
    public final d2.s.g<o> c(Object obj, d2.s.g<?> gVar) {
        j.e(gVar, "completion");
        ShowToastCoroutine showToastCoroutine = new ShowToastCoroutine(this.$message, gVar, this.owner, this.$label);
        showToastCoroutine.scope = (k0) obj;
        return (d2.s.g) showToastCoroutine;
    }
}
