/*
 * Keeps one database connection and one DAO session for the whole app. getInstance builds the
 * master once. Its constructor opens the writable database through OpenHelper, which creates or
 * upgrades the schema, and then records a DaoConfig for each DAO class. newSession turns that
 * database and config map into a DaoSession on its first call and returns the same static session
 * afterwards. clear drops both static references so that the next calls rebuild them.
 */
package com.obnenia.dao.common;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;

import com.obnenia.dao.AttachmentDao;
import com.obnenia.dao.AttachmentQueueDao;
import com.obnenia.dao.BabySignInDao;
import com.obnenia.dao.ChildrenDao;
import com.obnenia.dao.DinnerDao;
import com.obnenia.dao.EvaluationDao;
import com.obnenia.dao.EvaluationTeacherDao;
import com.obnenia.dao.MessageDao;
import com.obnenia.dao.MessageQueueDao;
import com.obnenia.dao.NoticeDao;
import com.obnenia.dao.ParentDao;
import com.obnenia.dao.PerformanceDao;
import com.obnenia.dao.PerformanceModelDao;
import com.obnenia.dao.PersonLetterDao;
import com.obnenia.dao.PlanDao;
import com.obnenia.dao.RedFlowerCommentDao;
import com.obnenia.dao.RedFlowerDao;
import com.obnenia.dao.RefreshTimeDao;
import com.obnenia.dao.ReplyDao;
import com.obnenia.dao.SegmentDao;
import com.obnenia.dao.StudentDao;
import com.obnenia.dao.SystemConfigDao;
import com.obnenia.dao.TeacherDao;
import com.obnenia.dao.UserDao;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * DaoMaster
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * 创建表
     *
     * @param db SQLite DB
     * @param ifNotExists 如果不存在
     */
    static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // OpenHelper.onCreate calls this with ifNotExists false on a new file. It covers the same
        // 24 DAO classes that the constructor registers and DaoSession wires up.
        AttachmentDao.createTable(db, ifNotExists);
        AttachmentQueueDao.createTable(db, ifNotExists);
        ChildrenDao.createTable(db, ifNotExists);
        EvaluationDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        MessageQueueDao.createTable(db, ifNotExists);
        ParentDao.createTable(db, ifNotExists);
        PerformanceDao.createTable(db, ifNotExists);
        PersonLetterDao.createTable(db, ifNotExists);
        ReplyDao.createTable(db, ifNotExists);
        StudentDao.createTable(db, ifNotExists);
        SystemConfigDao.createTable(db, ifNotExists);
        TeacherDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        RefreshTimeDao.createTable(db, ifNotExists);
        PerformanceModelDao.createTable(db, ifNotExists);
        SegmentDao.createTable(db, ifNotExists);
        NoticeDao.createTable(db, ifNotExists);
        DinnerDao.createTable(db, ifNotExists);
        PlanDao.createTable(db, ifNotExists);
        RedFlowerDao.createTable(db, ifNotExists);
        BabySignInDao.createTable(db, ifNotExists);
        RedFlowerCommentDao.createTable(db, ifNotExists);
        EvaluationTeacherDao.createTable(db, ifNotExists);

    }

    /** 数据库实例 */
    private static DaoMaster	instance;

    private static DaoSession	daoSession;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    private DaoMaster(Context context) {
        // Opening the writable database is what makes SQLiteOpenHelper run onCreate or onUpgrade.
        // So the first getInstance call may create tables and execute sql.txt before it returns.
        super(new OpenHelper(context, DBConstant.DBNAME, null).getWritableDatabase(), DBConstant.DBVERSION);

        // Each call stores a DaoConfig keyed by the DAO class. DaoSession fetches configs by
        // exactly these keys, so a DAO left out here makes session construction fail.
        registerDaoClass((Class) AttachmentDao.class);
        registerDaoClass((Class) AttachmentQueueDao.class);
        registerDaoClass((Class) ChildrenDao.class);
        registerDaoClass(EvaluationDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(MessageQueueDao.class);
        registerDaoClass(ParentDao.class);
        registerDaoClass(PerformanceDao.class);
        registerDaoClass(PersonLetterDao.class);
        registerDaoClass((Class) ReplyDao.class);
        registerDaoClass((Class) StudentDao.class);
        registerDaoClass((Class) SystemConfigDao.class);
        registerDaoClass((Class) TeacherDao.class);
        registerDaoClass((Class) UserDao.class);
        registerDaoClass((Class) RefreshTimeDao.class);
        registerDaoClass(PerformanceModelDao.class);
        registerDaoClass((Class) SegmentDao.class);
        registerDaoClass(NoticeDao.class);
        registerDaoClass((Class) DinnerDao.class);
        registerDaoClass(PlanDao.class);
        registerDaoClass((Class) RedFlowerDao.class);
        registerDaoClass((Class) BabySignInDao.class);
        registerDaoClass((Class) RedFlowerCommentDao.class);
        registerDaoClass((Class) EvaluationTeacherDao.class);
    }

    /**
     * 清除实例和会话
     */
    public static void clear() {
        // References already handed out keep pointing at the old master and session. Only later
        // getInstance and newSession calls build new ones, and they reopen the database through a
        // fresh OpenHelper.
        instance = null;
        daoSession = null;
    }

    /**
     * 获取实例
     *
     * @param context 上下文
     * @return DB实例
     */
    public static DaoMaster getInstance(Context context) {
        // The outer check skips locking once the master exists. The inner check stops two threads
        // that both saw null from each building a master. Only the first caller's context reaches
        // OpenHelper.
        if (instance == null) {
            synchronized (DaoMaster.class) {
                if (instance == null) {
                    instance = new DaoMaster(context);
                }
            }
        }
        return instance;
    }

    /** 执行assets中sql.txt的初始化语句（以分号结束一条语句） */
    public static void loadAssetsData(SQLiteDatabase db, Context context) {
        AssetManager assetManager = context.getAssets();
        try {
            InputStream is = assetManager.open("sql.txt");
            if (is == null) {
                throw new RuntimeException("sql.txt不存在");
            }
            // The file is decoded as GBK, so the asset must be saved in that encoding for
            // non-ASCII text to come through intact.
            InputStreamReader isr = new InputStreamReader(is, "GBK");
            BufferedReader br = new BufferedReader(isr);
            String str = null;
            StringBuffer sb = new StringBuffer(0);
            // Lines are joined with no separator until one ends in ';', then the buffer runs as
            // one statement and empties. For example, 'INSERT INTO T ' plus 'VALUES(1);' runs as
            // 'INSERT INTO T VALUES(1);', so a split statement needs its own spaces. Text after
            // the last ';' never runs.
            while ((str = br.readLine()) != null) {
                sb.append(str);
                if (str.endsWith(";")) {
                    db.execSQL(sb.toString());
                    sb.setLength(0);
                }

            }
            isr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public DaoSession newSession() {
        return newSession(IdentityScopeType.None);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // The first newSession call fixes the scope type, which is None by default. Later calls
        // get the cached session whatever type they pass. This reads the static instance's fields,
        // so getInstance must have run first.
        if (null == daoSession) {
            daoSession = new DaoSession(instance.db, type, instance.daoConfigMap);
        }
        return daoSession;
    }

}
