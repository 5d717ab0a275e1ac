/*
 * Maps rows of the User table to UserEntity objects through greenDAO's AbstractDao, in the same
 * shape as the teacher DAO. It has static DDL helpers, bindValues to write an entity into a
 * statement, and setEntity to read a row back at offsets set by the Properties ordinals. On top of
 * that it tracks the signed-in user through the text ISLOGIN column: signOut clears the flag on
 * every row, and getLoggedUser finds a row where it is "1". getLastUser and getUserEntityByMobile
 * each pick one row from a list query and return null when nothing matches.
 */
package com.obnenia.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.obnenia.dao.common.DaoSession;
import com.obnenia.entity.UserEntity;

import java.util.List;

/**
 * DAO for table "User".
 */
public class UserDao extends AbstractDao {

    /**
     * Quoted in the DDL and used unquoted in the raw UPDATE of signOut.
     */
    public static final String TABLENAME = "User";

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuffer stringBuffer = new StringBuffer(0);
        // AUTOINCREMENT keeps ids increasing and never reuses one freed by a delete, unlike the
        // plain INTEGER PRIMARY KEY of the teacher table.
        stringBuffer.append("CREATE TABLE " + constraint + "'" + TABLENAME + "' ( ")
                .append("ID INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("USERID  INTEGER,")
                .append("MOBILE TEXT ,")
                .append("PWD TEXT ,")
                .append("STUDENTID  INTEGER,")
                .append("CLASSID  INTEGER,")
                .append("BFID  INTEGER,")
                .append("RELATION TEXT ,")
                .append("CLASSNAME TEXT ,")
                .append("ENDTIME TEXT ,")
                .append("PAID  INTEGER,")
                .append("LEVEL  INTEGER,")
                .append("ACADEMICYEAR TEXT,")
                .append("ISLOGIN TEXT ,")
                .append("CREATETIME TEXT,")
                .append("PIC TEXT ,")
                .append("NAME TEXT,")
                .append("NICKNAME TEXT );");


        db.execSQL(stringBuffer.toString());
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /**
     * Copies the cursor row, starting at offset, into the entity.
     */
    private UserEntity setEntity(Cursor cursor, UserEntity entity, int offset) {

        // Offsets 0 to 17 follow the Properties ordinals; offset shifts them when this entity's
        // columns start later in a joined row.
        entity.setId(cursor.getInt(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setMobile(cursor.getString(offset + 2));
        entity.setPwd(cursor.getString(offset + 3));
        entity.setStudentId(cursor.getInt(offset + 4));
        entity.setClassId(cursor.getInt(offset + 5));
        entity.setBfId(cursor.getInt(offset + 6));
        entity.setRelation(cursor.getString(offset + 7));
        entity.setClassName(cursor.getString(offset + 8));
        entity.setEndTime(cursor.getString(offset + 9));
        entity.setPaid(cursor.getInt(offset + 10));
        entity.setLevel(cursor.getInt(offset + 11));
        entity.setAcademicYear(cursor.getString(offset + 12));
        entity.setIsLogin(cursor.getString(offset + 13));
        entity.setCreateTime(cursor.getString(offset + 14));
        entity.setPic(cursor.getString(offset + 15));
        entity.setName(cursor.getString(offset + 16));
        entity.setNickName(cursor.getString(offset + 17));
        return entity;
    }

    protected void bindValues(SQLiteStatement statement, UserEntity entity) {
        // Reset so that fields skipped below as null are written as NULL rather than as a value
        // left from an earlier use of the statement.
        statement.clearBindings();

        // A null Id stays unbound on insert, so SQLite assigns the next key, and
        // updateKeyAfterInsert copies it back.
        if (entity.getId() != null) {
            statement.bindLong(1, entity.getId());
        }

        if (entity.getUserId() != null) {
            statement.bindLong(2, entity.getUserId());
        }

        if (entity.getMobile() != null) {
            statement.bindString(3, entity.getMobile());
        }

        if (entity.getPwd() != null) {
            statement.bindString(4, entity.getPwd());
        }

        if (entity.getStudentId() != null) {
            statement.bindLong(5, entity.getStudentId());
        }

        if (entity.getClassId() != null) {
            statement.bindLong(6, entity.getClassId());
        }

        if (entity.getBfId() != null) {
            statement.bindLong(7, entity.getBfId());
        }

        if (entity.getRelation() != null) {
            statement.bindString(8, entity.getRelation());
        }

        if (entity.getClassName() != null) {
            statement.bindString(9, entity.getClassName());
        }

        if (entity.getEndTime() != null) {
            statement.bindString(10, entity.getEndTime());
        }

        if (entity.getPaid() != null) {
            statement.bindLong(11, entity.getPaid());
        }

        if (entity.getLevel() != null) {
            statement.bindLong(12, entity.getLevel());
        }

        if (entity.getAcademicYear() != null) {
            statement.bindString(13, entity.getAcademicYear());
        }

        if (entity.getIsLogin() != null) {
            statement.bindString(14, entity.getIsLogin());
        }

        if (entity.getCreateTime() != null) {
            statement.bindString(15, entity.getCreateTime());
        }

        if (entity.getPic() != null) {
            statement.bindString(16, entity.getPic());
        }

        if (entity.getName() != null) {
            statement.bindString(17, entity.getName());
        }

        if (entity.getNickName() != null) {
            statement.bindString(18, entity.getNickName());
        }
    }

    /**
     * 退出登录，退出后ISLogin设为0
     */
    public void signOut() {
        // There is no WHERE clause, so every stored user is marked signed out at once. Afterwards
        // getLoggedUser returns null until some row is set back to "1".
        db.execSQL("UPDATE " + TABLENAME + " SET ISLOGIN = ?", new String[]{"0"});
    }

    /*
     *  获取已登录用户信息
     */
    public UserEntity getLoggedUser() {
        // Compares against the string "1" because ISLOGIN is TEXT. If several rows carry the flag,
        // the first row returned wins, in no set order.
        List<UserEntity> userEntityList = queryBuilder().where(UserDao$Properties.IsLogin.eq("1")).list();
        if (userEntityList != null && userEntityList.size() > 0) {
            return userEntityList.get(0);
        } else {
            return null;
        }

    }

    public UserEntity getLastUser() {
        // Loads every user sorted by CREATETIME descending and keeps the first. The sort compares
        // text, so it gives the newest only when stored times sort correctly as strings. For
        // example, with the values "9" and "10", descending order puts "9" first.
        List<UserEntity> userEntityList = queryBuilder().orderDesc(UserDao$Properties.CreateTime).list();
        if (userEntityList != null && userEntityList.size() > 0) {
            return userEntityList.get(0);
        } else {
            return null;
        }
    }

    @Override
    protected UserEntity readEntity(Cursor cursor, int offset) {
        UserEntity entity = new UserEntity();
        entity = setEntity(cursor, entity, offset);
        return entity;
    }

    protected void readEntity(Cursor cursor, UserEntity entity, int offset) {
        setEntity(cursor, entity, offset);
    }

    protected Long updateKeyAfterInsert(UserEntity entity, long rowId) {
        // Narrows the rowid to int to store it in the Integer Id field; only the low 32 bits
        // survive.
        entity.setId((int) rowId);
        return rowId;
    }

    protected Long getKey(UserEntity entity) {
        if (entity != null) {
            // A null entity gives a null key, but an entity whose Id is still null throws
            // NullPointerException on longValue.
            return entity.getId().longValue();
        } else {
            return null;
        }
    }

    public UserEntity getUserEntityByMobile(String mobile) {
        // Matches the mobile string exactly. MOBILE has no UNIQUE constraint, so several rows can
        // match and the first wins; with no match the result is null.
        List<UserEntity> userEntityList = queryBuilder().where(UserDao$Properties.Mobile.eq(mobile)).list();
        if (userEntityList != null && userEntityList.size() > 0) {
            return userEntityList.get(0);
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        // The Object overrides only cast and delegate to the typed methods above, so any other
        // object type throws ClassCastException.
        bindValues(stmt, (UserEntity) entity);
    }

    @Override
    protected Object getKey(Object entity) {
        return getKey((UserEntity) entity);
    }

    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (UserEntity) entity, offset);
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((UserEntity) entity, rowId);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Reads the Id column at the row offset and maps NULL to a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
