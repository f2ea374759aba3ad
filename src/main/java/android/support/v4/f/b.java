/*
 * Wraps a delegate of type k as a playback controller: transport commands and getters are
 * forwarded to it, and every state change is pushed into an optional helper f and announced to
 * registered l listeners. Construction takes either an Activity or a View, and from it derives the
 * context, the AudioManager and the view used for key handling. The helper f exists only on SDK 18
 * and above, so every use of it is null-checked. Each of a(), b() and c() follows the same order:
 * helper, then delegate, then a sync through o(), then listener notification through m().
 */
package android.support.v4.f;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;

public class b extends a {
    final Context a;
    final AudioManager c;
    final k b;
    final View d;
    final f f;
    /**
     * Listeners are never iterated directly; l() copies them first, so a listener may add or
     * remove listeners during a callback without disturbing the loop.
     */
    final ArrayList<l> g = new ArrayList<>();
    final Object e;
    final e h = new c(this);
    final KeyEvent.Callback t = new d(this);
    /**
     * Powers of two from 1 to 128, so these can be OR-ed together as bit flags; the last three
     * constants share values with codes accepted by a(int).
     */
    public static final int l = 1;
    public static final int m = 2;
    public static final int n = 4;
    public static final int o = 8;
    public static final int p = 16;
    public static final int q = 32;
    public static final int r = 64;
    public static final int s = 128;
    public static final int k = 130;
    public static final int i = 126;
    public static final int j = 127;

    public b(Activity activity, k delegate) {
        this(activity, null, delegate);
    }

    public b(View view, k delegate) {
        this(null, view, delegate);
    }

    private b(Activity activity, View view, k delegate) {
        // When activity is null, view must be non-null or this line throws a NullPointerException.
        this.a = (activity != null ? activity : view.getContext());
        this.b = delegate;
        // "audio" is the name behind Context.AUDIO_SERVICE.
        this.c = ((AudioManager) this.a.getSystemService("audio"));
        // An Activity contributes its window's decor view; otherwise the given view itself is
        // used.
        this.d = (activity != null ? activity.getWindow().getDecorView() : view);
        this.e = android.support.v4.view.l.a(this.d);
        // Below SDK 18 the helper stays null, so i() returns null and k() does nothing.
        if (Build.VERSION.SDK_INT >= 18)
            this.f = new f(this.a, this.c, this.d, this.h);
        else
            this.f = null;
    }

    public Object i() {
        return this.f != null ? this.f.a() : null;
    }

    /**
     * Returns true only for the eleven listed key codes; any other code, including 0, gives false.
     */
    static boolean a(int keyCode) {
        switch (keyCode) {
            case 79:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
            case 90:
            case 91:
            case 126:
            case 127:
            case 130:
                return true;
        }
        return false;
    }

    public boolean a(KeyEvent event) {
        return android.support.v4.view.l.a(event, this.t, this.e, this);
    }

    @Override
    public void a(l listener) {
        this.g.add(listener);
    }

    @Override
    public void b(l listener) {
        this.g.remove(listener);
    }

    private l[] l() {
        // Returns null rather than an empty array when there are no listeners, so m() and n() can
        // return early.
        l[] copy = this.g.size() <= 0 ? null : new l[this.g.size()];
        if (copy != null)
            this.g.toArray(copy);
        return copy;
    }

    private void m() {
        l[] copy = l();
        if (copy == null)
            return;

        for (l listener : copy)
            listener.a(this);
    }

    private void n() {
        l[] copy = l();
        if (copy == null)
            return;

        for (l listener : copy)
            listener.b(this);
    }

    /**
     * Copies three current values from the delegate into the helper: f(), e() and h().
     */
    private void o() {
        if (this.f != null)
            this.f.a(this.b.f(), this.b.e(), this.b.h());
    }

    /**
     * Forces a full sync: the helper is updated first, then listeners get both of their callbacks,
     * a() before b().
     */
    public void j() {
        o();
        m();
        n();
    }

    @Override
    public void a() {
        // The helper is told first, then the delegate acts, and only then is the new delegate
        // state read back by o(). If o() ran before this.b.a(), the helper would see the old
        // state.
        if (this.f != null)
            this.f.f();
        this.b.a();
        o();
        m();
    }

    @Override
    public void b() {
        if (this.f != null)
            this.f.g();
        this.b.b();
        o();
        m();
    }

    @Override
    public void c() {
        if (this.f != null)
            this.f.h();
        this.b.c();
        o();
        m();
    }

    @Override
    public long d() {
        return this.b.d();
    }

    @Override
    public long e() {
        return this.b.e();
    }

    @Override
    public void a(long value) {
        this.b.a(value);
    }

    @Override
    public boolean f() {
        return this.b.f();
    }

    @Override
    public int g() {
        return this.b.g();
    }

    @Override
    public int h() {
        return this.b.h();
    }

    public void k() {
        if (this.f != null)
            this.f.b();
    }
}
