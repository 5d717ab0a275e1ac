package a.a.a.c;

import a.a.a.b.a;
import a.a.a.b.d;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Stand-in for greenDAO's DaoConfig under the obfuscated name; wraps the final
 * de.greenrobot.dao.internal.DaoConfig. a() = clone(), a(d) = initIdentityScope, b() = the
 * identity scope.
 */
public final class a_2 {

    /** The wrapped greenDAO config, handed to AbstractDao by a.a.a.a_2. */
    public final DaoConfig config;

    private a_2(DaoConfig config) {
        this.config = config;
    }

    public a_2(SQLiteDatabase db, Class daoClass) {
        this(new DaoConfig(db, daoClass));
    }

    public a_2 a() {
        return new a_2(config.clone());
    }

    public void a(d type) {
        config.initIdentityScope(IdentityScopeType.valueOf(type.name()));
    }

    public a b() {
        return new a(config.getIdentityScope());
    }
}
