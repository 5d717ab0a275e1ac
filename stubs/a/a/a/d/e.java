package a.a.a.d;

import de.greenrobot.dao.query.Query;

import java.util.List;

/**
 * Stand-in for greenDAO's Query as d.a() returns it (no call site names this class); b() = list()
 * of the wrapped de.greenrobot.dao.query.Query.
 */
public final class e<T> {

    private final Query<T> query;

    e(Query<T> query) {
        this.query = query;
    }

    public List<T> b() {
        return query.list();
    }
}
