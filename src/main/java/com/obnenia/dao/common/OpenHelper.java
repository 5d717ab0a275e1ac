/*
 * Opens the app's SQLite file at the version in DBConstant and builds or migrates its schema. On a
 * fresh file, onCreate makes every table through DaoMaster and then runs the sql.txt asset. On a
 * file with a lower stored version, onUpgrade enters a switch at the old version and falls through
 * each later step. SQLiteOpenHelper runs both methods inside a transaction, so an uncaught SQL
 * error rolls the work back and leaves the stored version unchanged.
 */
package com.obnenia.dao.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obnenia.dao.BabySignInDao;

/**
 * DB连接
 */
class OpenHelper extends SQLiteOpenHelper {

    /** 上下文 */
    private Context	context;

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param name 名称
     * @param factory CursorFactory
     */
    public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, DBConstant.DBVERSION);
        // The context is kept so that onCreate can read sql.txt from the app's assets.
        this.context = context;
    }

    /*
     * (非 Javadoc)
     *
     * @see
     * android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite
     * .SQLiteDatabase)
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Tables come first because the sql.txt statements run against the new schema. ifNotExists
        // is false here because the file is new.
        DaoMaster.createAllTables(db, false);
        DaoMaster.loadAssetsData(db, context);
    }

    /*
     * (非 Javadoc)
     *
     * @see
     * android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite
     * .SQLiteDatabase, int, int)
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        /** 逐版本升级，各case依次贯穿执行 */
        switch (oldVersion) {
            // newVersion is never read; only the stored version decides where execution enters.
            // For example, oldVersion 5 runs cases 5, 6 and 7 in turn, and any value above 7 lands
            // on default and changes nothing.
            case 1:
                /** 向segment表添加153和189两条记录 */
                db.execSQL("INSERT INTO `segment` VALUES(31, '153', '')");
                db.execSQL("INSERT INTO `segment` VALUES(32, '189', '')");
            case 2:
                /** 创建通知类 */
                String sql = new StringBuffer(0)
                        .append("CREATE TABLE NOTICE ( NOTOCEID Integer,CONTENT Text ,TITLE Text ,MODIFYTIME Text ,BFID Integer ,PICS TEXT ,READBFID TEXT,PRIMARY KEY (NOTOCEID,BFID));")
                        .toString();
                // sql is declared in case 2 but stays in scope for the later cases. Each later
                // case assigns it before use, which the compiler requires because entering at case
                // 3 or above skips this assignment.
                db.execSQL(sql);

                /** 创建点餐类 */
                sql = new StringBuffer(0).append("CREATE TABLE DINNER ( DINNERID INTEGER PRIMARY KEY,DATE TEXT ,CLASSID INTEGER ,TYPE INTEGER ,NOTE TEXT ,PICS TEXT );")
                        .toString();
                db.execSQL(sql);

                /** 创建课程表类 */
                sql = new StringBuffer(0)
                        .append("CREATE TABLE PLAN ( COURSEID INTEGER PRIMARY KEY ,CLASSID INTEGER ,DATE TEXT ,AMTEACH TEXT ,AMGAME TEXT ,PMTEACH TEXT ,PMGAME TEXT ,REQUESTED TEXT ,MODIFYDATE TEXT );")
                        .toString();
                db.execSQL(sql);

                /** 创建红花类 */
                sql = new StringBuffer(0)
                        .append("CREATE TABLE RED_FLOWER (INFOID Integer PRIMARY KEY,DATE Text ,CLASSID Integer ,TYPEID Integer ,NAME Text ,CONTENT Text ,CREATORPIC Text ,STUID Integer ,ATTACHMENTPICS Text );")
                        .toString();
                db.execSQL(sql);

                /** 清表 */
                db.execSQL("DELETE FROM Message");
                db.execSQL("DELETE FROM RefreshTime WHERE ACTIONTYPE = 1 OR ACTIONTYPE = 2");
                // IF EXISTS lets this step run whether or not Reply is present. The table is then
                // recreated keyed on REPLYID and BELONGID, which discards its old rows.
                db.execSQL("DROP TABLE IF EXISTS Reply");
                sql = new StringBuffer(0)
                        .append("CREATE TABLE Reply ( REPLYID Integer ,CONTENT TEXT ,TYPE Integer ,CREATETIME TEXT ,CAPTION TEXT ,MSGID Integer ,TCID Integer ,BELONGID Integer ,BFID Integer,PRIMARY KEY (REPLYID,BELONGID))")
                        .toString();
                db.execSQL(sql);
            // Passing true makes the creation skip a table that already exists.
            case 3:
                /** 创建签到类 */
                BabySignInDao.createTable(db, true);

            case 4:
                /** 创建红花评语类 */
                sql = new StringBuffer(0)
                        .append("CREATE TABLE RED_FLOWER_COMMENT ( ID INTEGER PRIMARY KEY,TCID INTEGER ,BFID INTEGER ,REDFLOWERID INTEGER,CAPTION TEXT );")
                        .toString();
                db.execSQL(sql);
                /** 修改Message表 */
                db.execSQL("DROP TABLE MESSAGE ");
                db.execSQL("DELETE FROM RefreshTime WHERE ACTIONTYPE = 1 OR ACTIONTYPE = 2");
                sql = new StringBuffer(0)
                        .append("CREATE TABLE MESSAGE ( MSGID  Integer,TCID  Integer,PIC TEXT ,BFID Integer ,NAME TEXT ,CREATETIME TEXT ,NAMES TEXT ,CONTENT TEXT ,FLAG Integer ,CLASSID Integer ,TYPE Integer ,MSGTYPE Integer ,BELONGID Integer,PRIMARY KEY (MSGID,BELONGID));")
                        .toString();
                db.execSQL(sql);
                /** 修改小红花类 */
                db.execSQL("ALTER TABLE RED_FLOWER ADD COLUMN STUNAME TEXT");
                db.execSQL("ALTER TABLE RED_FLOWER ADD COLUMN EVALUATENAME TEXT");
            case 5:
                db.execSQL("ALTER TABLE TEACHER ADD COLUMN PINYIN TEXT");
                /** 创建老师评语权限类 */
                sql = new StringBuffer(0).append("CREATE TABLE EVAL_TEACHER (TEACHERID Integer,CLASSID Integer,TYPE Integer,PRIMARY KEY (TEACHERID,CLASSID))")
                        .toString();
                db.execSQL(sql);
            case 6:
                /** 修改小红花模板类 */
                db.execSQL("DELETE FROM RefreshTime WHERE ACTIONTYPE = 6");
                // Rebuilding the table drops every PERFORMANCEMODEL row. The new table keys on
                // FLOWERID and CLASSID together, and RefreshTime entries with ACTIONTYPE 6 are
                // removed in the same step.
                db.execSQL("DROP TABLE PERFORMANCEMODEL ");
                sql = new StringBuffer(0)
                        .append("CREATE TABLE PERFORMANCEMODEL ( FLOWERID  INTEGER,CLASSID  INTEGER,NAME TEXT ,FLAG  INTEGER,PIC  TEXT,NOTE  TEXT,CUSTOMIZATION  INTEGER,PINYIN  TEXT,TYPE  INTEGER,PRIMARY KEY (FLOWERID,CLASSID))")
                        .toString();
                db.execSQL(sql);
            case 7:
                /** 修改起床时间 */
                db.execSQL("UPDATE SYSTEMCONFIG SET VALUE = '7:00' WHERE ID = 3");
            default:
                break;
        }
    }
}
