package a.a.a;

import a.a.a.b.d;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for greenDAO's AbstractDaoMaster under the obfuscated name DaoMaster extends. It keeps
 * its own config map because DaoSession casts the values to a.a.a.c.a_2, and it takes raw DAO
 * classes because most DAOs extend a_2 raw.
 */
public abstract class b_2 {

    protected final SQLiteDatabase db;

    /** DAO class -> a.a.a.c.a_2 */
    protected final Map<Class<?>, a.a.a.c.a_2> daoConfigMap = new HashMap<Class<?>, a.a.a.c.a_2>();

    public b_2(SQLiteDatabase db, int schemaVersion) {
        this.db = db;
    }

    protected void registerDaoClass(Class<?> daoClass) {
        daoConfigMap.put(daoClass, new a.a.a.c.a_2(db, daoClass));
    }

    public abstract c_2 newSession();

    public abstract c_2 newSession(d type);
}
