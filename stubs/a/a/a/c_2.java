package a.a.a;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoSession;

/**
 * Stand-in for greenDAO's AbstractDaoSession under the obfuscated name DaoSession extends; hands
 * on to de.greenrobot.dao.AbstractDaoSession.
 */
public class c_2 extends AbstractDaoSession {

    public c_2(SQLiteDatabase db) {
        super(db);
    }
}
