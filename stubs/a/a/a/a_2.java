package a.a.a;

import a.a.a.d.d;

import de.greenrobot.dao.AbstractDao;

/**
 * Stand-in for greenDAO's AbstractDao under the obfuscated name the DAOs extend; hands on to
 * de.greenrobot.dao.AbstractDao (greenDAO 1.3.7).
 */
public abstract class a_2<T, K> extends AbstractDao<T, K> {

    public a_2(a.a.a.c.a_2 config) {
        super(config.config);
    }

    public a_2(a.a.a.c.a_2 config, c_2 daoSession) {
        super(config.config, daoSession);
    }

    @Override
    public d<T> queryBuilder() {
        return new d<T>(this);
    }
}
