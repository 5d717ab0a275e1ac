package a.a.a.d;

import a.a.a.f;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

/**
 * Stand-in for greenDAO's QueryBuilder under the obfuscated name; hands on to
 * de.greenrobot.dao.query.QueryBuilder. a(cond, conds) = where, a(props) = orderAsc,
 * b(props) = orderDesc, b() = list, c() = unique, a() = build.
 */
public class d<T> extends QueryBuilder<T> {

    public d(AbstractDao<T, ?> dao) {
        super(dao);
    }

    public d<T> a(WhereCondition cond, WhereCondition... condMore) {
        where(cond, condMore);
        return this;
    }

    public d<T> a(f... properties) {
        orderAsc(properties);
        return this;
    }

    public d<T> b(f... properties) {
        orderDesc(properties);
        return this;
    }

    public List<T> b() {
        return list();
    }

    public T c() {
        return unique();
    }

    public e<T> a() {
        return new e<T>(build());
    }
}
