package a.a.a.b;

import de.greenrobot.dao.identityscope.IdentityScope;

/**
 * Stand-in for greenDAO's IdentityScope as a.a.a.c.a_2.b() returns it; a() clears the wrapped
 * de.greenrobot.dao.identityscope.IdentityScope. With d.None there is no scope and a() does
 * nothing.
 */
public final class a {

    private final IdentityScope<?, ?> scope;

    public a(IdentityScope<?, ?> scope) {
        this.scope = scope;
    }

    public void a() {
        if (scope != null) {
            scope.clear();
        }
    }
}
