/*
 * Builds one DAO per table over a shared database handle and maps each entity class to its DAO, so
 * session-level calls find the right DAO from an entity's class. The constructor takes the per-DAO
 * configs that DaoMaster registered, copies each one, gives the copy an identity scope of the
 * requested type and hands it to a new DAO. clear() empties those same scopes, so cached entities
 * are dropped and later loads go back to the database. DaoMaster.newSession builds this session
 * and caches it, so in practice one instance serves every caller.
 */
package com.obnenia.dao.common;

import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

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
import com.obnenia.entity.AttachmentEntity;
import com.obnenia.entity.AttachmentQueueEntity;
import com.obnenia.entity.BabySignInEntity;
import com.obnenia.entity.ChildrenEntity;
import com.obnenia.entity.DinnerEntity;
import com.obnenia.entity.EvaluationEntity;
import com.obnenia.entity.EvaluationTeacherEntity;
import com.obnenia.entity.MessageEntity;
import com.obnenia.entity.MessageQueueEntity;
import com.obnenia.entity.NoticeEntity;
import com.obnenia.entity.ParentEntity;
import com.obnenia.entity.PerformanceEntity;
import com.obnenia.entity.PerformanceModelEntity;
import com.obnenia.entity.PersonLetterEntity;
import com.obnenia.entity.PlanEntity;
import com.obnenia.entity.RedFlowerCommentEntity;
import com.obnenia.entity.RedFlowerEntity;
import com.obnenia.entity.RefreshTimeEntity;
import com.obnenia.entity.ReplyEntity;
import com.obnenia.entity.SegmentEntity;
import com.obnenia.entity.StudentEntity;
import com.obnenia.entity.SystemConfigEntity;
import com.obnenia.entity.TeacherEntity;
import com.obnenia.entity.UserEntity;

import java.util.Map;

/**
 * DaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /** 附件表参数 */
    private final DaoConfig	attachmentDaoConfig;

    /** 附件表 */
    private final AttachmentDao	attachmentDao;

    /** 附件上传队列表参数 */
    private final DaoConfig	attachmentQueueDaoConfig;

    /** 附件上传队列表 */
    private final AttachmentQueueDao	attachmentQueueDao;

    /** 小孩信息表参数 */
    private final DaoConfig	childrenDaoConfig;

    /** 小孩信息表 */
    private final ChildrenDao	childrenDao;

    /** 点评表参数 */
    private final DaoConfig	evaluationDaoConfig;

    /** 点评表 */
    private final EvaluationDao	evaluationDao;

    /** 消息表参数 */
    private final DaoConfig	messageDaoConfig;

    /** 消息表 */
    private final MessageDao	messageDao;

    /** 消息队列表参数 */
    private final DaoConfig	messageQueueDaoConfig;

    /** 消息队列表 */
    private final MessageQueueDao	messageQueueDao;

    /** 家长信息表参数 */
    private final DaoConfig	parentDaoConfig;

    /** 家长信息表 */
    private final ParentDao	parentDao;

    /** 表现表参数 */
    private final DaoConfig	performanceDaoConfig;

    /** 表现表 */
    private final PerformanceDao	performanceDao;

    /** 人员关联表参数 */
    private final DaoConfig	personLetterDaoConfig;

    /** 人员关联表 */
    private final PersonLetterDao	personLetterDao;

    /** 回复表参数 */
    private final DaoConfig	replyDaoConfig;

    /** 回复表 */
    private final ReplyDao	replyDao;

    /** 学生信息表参数 */
    private final DaoConfig	studentDaoConfig;

    /** 学生信息表 */
    private final StudentDao	studentDao;

    /** 系统信息表参数 */
    private final DaoConfig	systemConfigDaoConfig;

    /** 系统信息表 */
    private final SystemConfigDao	systemConfigDao;

    /** 老师信息表参数 */
    private final DaoConfig	teacherDaoConfig;

    /** 老师信息表 */
    private final TeacherDao	teacherDao;

    /** 用户信息表参数 */
    private final DaoConfig	userDaoConfig;

    /** 用户信息表 */
    private final UserDao	userDao;

    /** 刷新时间表参数 */
    private final DaoConfig	refreshTimeConfig;

    /** 刷新时间表 */
    private final RefreshTimeDao	refreshTimeDao;

    /**
     * 表现模板的参数
     */
    private final DaoConfig	performanceModelConfig;

    /**
     * 表现模板的表
     */
    private final PerformanceModelDao	performanceModelDao;

    /**
     * segment表的配置参数
     */
    private final DaoConfig	segmentConfig;

    /**
     * segment表
     */
    private final SegmentDao	segmentDao;

    /** 通知信息类参数 */
    private final DaoConfig	noticeConfig;

    /** 通知信息类 */
    private final NoticeDao	noticeDao;

    /** 点餐信息类参数 */
    private final DaoConfig	dinnerConfig;

    /** 点餐信息类 */
    private final DinnerDao	dinnerDao;

    /** 课程表信息类参数 */
    private final DaoConfig	planConfig;

    /** 课程表信息类 */
    private final PlanDao	planDao;

    /** 小红花信息类参数 */
    private final DaoConfig	redFlowerConfig;

    /** 小红花信息类 */
    private final RedFlowerDao	redFlowerDao;

    /** 签到信息类参数 */
    private final DaoConfig	babySignInConfig;

    /** 签到信息类 */
    private final BabySignInDao	babySignInDao;

    /** 红花评语信息类参数 */
    private final DaoConfig	redFlowerCommentConfig;

    /** 红花评语信息类 */
    private final RedFlowerCommentDao	redFlowerCommentDao;

    /** 老师评语权限信息类参数 */
    private final DaoConfig	EvaluationTeacherConfig;

    /** 老师评语权限信息类 */
    private final EvaluationTeacherDao	evaluationTeacherDao;

    /**
     * 清除各表的缓存
     */
    public void clear() {
        // Each line empties the in-memory entity cache of one DAO's config, covering all 24
        // configs the constructor set up. Rows in the database are not touched. Entity objects
        // obtained before the call are no longer the instances that later loads return; those
        // loads read fresh copies from the database.
        attachmentDaoConfig.getIdentityScope().clear();
        attachmentQueueDaoConfig.getIdentityScope().clear();
        childrenDaoConfig.getIdentityScope().clear();
        evaluationDaoConfig.getIdentityScope().clear();
        messageDaoConfig.getIdentityScope().clear();
        messageQueueDaoConfig.getIdentityScope().clear();
        parentDaoConfig.getIdentityScope().clear();
        performanceDaoConfig.getIdentityScope().clear();
        personLetterDaoConfig.getIdentityScope().clear();
        replyDaoConfig.getIdentityScope().clear();
        studentDaoConfig.getIdentityScope().clear();
        systemConfigDaoConfig.getIdentityScope().clear();
        teacherDaoConfig.getIdentityScope().clear();
        userDaoConfig.getIdentityScope().clear();
        refreshTimeConfig.getIdentityScope().clear();
        performanceModelConfig.getIdentityScope().clear();
        segmentConfig.getIdentityScope().clear();
        noticeConfig.getIdentityScope().clear();
        dinnerConfig.getIdentityScope().clear();
        planConfig.getIdentityScope().clear();
        redFlowerConfig.getIdentityScope().clear();
        babySignInConfig.getIdentityScope().clear();
        redFlowerCommentConfig.getIdentityScope().clear();
        // This mirrors the last block of the constructor. A config added there but left out here
        // would keep its cached entities across clear().
        EvaluationTeacherConfig.getIdentityScope().clear();
    }

    /**
     * 构造函数
     *
     * @param db 数据库
     * @param type 类型
     * @param daoConfigMap 各DAO的配置参数
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map daoConfigMap) {
        // The session keeps the database handle that DaoMaster opened, and every DAO built below
        // works through this same connection.
        super(db);
        // The config is looked up by DAO class, so the key must be a class that DaoMaster
        // registered. type is set on the value returned by clone(), and that value is what the DAO
        // receives and what clear() reaches.
        attachmentDaoConfig = ((DaoConfig) daoConfigMap.get(AttachmentDao.class)).clone();
        // The scope must be set before the DAO is constructed, because the DAO takes its identity
        // scope from the config it receives. Reversing these lines would leave the DAO without the
        // requested scope.
        attachmentDaoConfig.initIdentityScope(type);
        attachmentDao = new AttachmentDao(attachmentDaoConfig, this);
        // registerDao files the DAO under its entity class, so generic session calls such as
        // insert(entity) or load(Class, key) are routed to it. Registering the same entity class
        // twice would keep only the later DAO.
        registerDao(AttachmentEntity.class, attachmentDao);

        // Every block below repeats the same four steps for one table. Each config and DAO field
        // is final, so the compiler requires this constructor to assign every one exactly once.
        attachmentQueueDaoConfig = ((DaoConfig) daoConfigMap.get(AttachmentQueueDao.class)).clone();
        attachmentQueueDaoConfig.initIdentityScope(type);
        attachmentQueueDao = new AttachmentQueueDao(attachmentQueueDaoConfig, this);
        registerDao(AttachmentQueueEntity.class, attachmentQueueDao);

        // clone() leaves the config stored in DaoMaster's map unchanged, so initIdentityScope
        // below alters only this session's copy.
        childrenDaoConfig = ((DaoConfig) daoConfigMap.get(ChildrenDao.class)).clone();
        childrenDaoConfig.initIdentityScope(type);
        childrenDao = new ChildrenDao(childrenDaoConfig, this);
        registerDao(ChildrenEntity.class, childrenDao);

        evaluationDaoConfig = ((DaoConfig) daoConfigMap.get(EvaluationDao.class)).clone();
        evaluationDaoConfig.initIdentityScope(type);
        evaluationDao = new EvaluationDao(evaluationDaoConfig, this);
        registerDao(EvaluationEntity.class, evaluationDao);

        // Fresh installs get their tables from the DAOs' createTable calls, while upgraded
        // installs get them from OpenHelper's hand-written SQL. A DAO like this one works on both
        // kinds of database only while the two schemas agree.
        messageDaoConfig = ((DaoConfig) daoConfigMap.get(MessageDao.class)).clone();
        messageDaoConfig.initIdentityScope(type);
        messageDao = new MessageDao(messageDaoConfig, this);
        registerDao(MessageEntity.class, messageDao);

        messageQueueDaoConfig = ((DaoConfig) daoConfigMap.get(MessageQueueDao.class)).clone();
        messageQueueDaoConfig.initIdentityScope(type);
        messageQueueDao = new MessageQueueDao(messageQueueDaoConfig, this);
        registerDao(MessageQueueEntity.class, messageQueueDao);

        parentDaoConfig = ((DaoConfig) daoConfigMap.get(ParentDao.class)).clone();
        parentDaoConfig.initIdentityScope(type);
        parentDao = new ParentDao(parentDaoConfig, this);
        registerDao(ParentEntity.class, parentDao);

        // A session made with IdentityScopeType.None, which DaoMaster.newSession() passes by
        // default, gives these DAOs no entity cache, so every load builds new objects.
        performanceDaoConfig = ((DaoConfig) daoConfigMap.get(PerformanceDao.class)).clone();
        performanceDaoConfig.initIdentityScope(type);
        performanceDao = new PerformanceDao(performanceDaoConfig, this);
        registerDao(PerformanceEntity.class, performanceDao);

        personLetterDaoConfig = ((DaoConfig) daoConfigMap.get(PersonLetterDao.class)).clone();
        personLetterDaoConfig.initIdentityScope(type);
        personLetterDao = new PersonLetterDao(personLetterDaoConfig, this);
        registerDao(PersonLetterEntity.class, personLetterDao);

        replyDaoConfig = ((DaoConfig) daoConfigMap.get(ReplyDao.class)).clone();
        replyDaoConfig.initIdentityScope(type);
        replyDao = new ReplyDao(replyDaoConfig, this);
        registerDao(ReplyEntity.class, replyDao);

        // The same type argument goes to all 24 copies, so one session never mixes scope kinds
        // between tables.
        studentDaoConfig = ((DaoConfig) daoConfigMap.get(StudentDao.class)).clone();
        studentDaoConfig.initIdentityScope(type);
        studentDao = new StudentDao(studentDaoConfig, this);
        registerDao(StudentEntity.class, studentDao);

        // Because each DAO gets its own cloned config, one table's cached entities are kept apart
        // from another's.
        systemConfigDaoConfig = ((DaoConfig) daoConfigMap.get(SystemConfigDao.class)).clone();
        systemConfigDaoConfig.initIdentityScope(type);
        systemConfigDao = new SystemConfigDao(systemConfigDaoConfig, this);
        registerDao(SystemConfigEntity.class, systemConfigDao);

        teacherDaoConfig = ((DaoConfig) daoConfigMap.get(TeacherDao.class)).clone();
        teacherDaoConfig.initIdentityScope(type);
        teacherDao = new TeacherDao(teacherDaoConfig, this);
        registerDao(TeacherEntity.class, teacherDao);

        userDaoConfig = ((DaoConfig) daoConfigMap.get(UserDao.class)).clone();
        userDaoConfig.initIdentityScope(type);
        userDao = new UserDao(userDaoConfig, this);
        registerDao(UserEntity.class, userDao);

        refreshTimeConfig = ((DaoConfig) daoConfigMap.get(RefreshTimeDao.class)).clone();
        refreshTimeConfig.initIdentityScope(type);
        refreshTimeDao = new RefreshTimeDao(refreshTimeConfig, this);
        registerDao(RefreshTimeEntity.class, refreshTimeDao);

        performanceModelConfig = ((DaoConfig) daoConfigMap.get(PerformanceModelDao.class)).clone();
        performanceModelConfig.initIdentityScope(type);
        performanceModelDao = new PerformanceModelDao(performanceModelConfig, this);
        registerDao(PerformanceModelEntity.class, performanceModelDao);

        segmentConfig = ((DaoConfig) daoConfigMap.get(SegmentDao.class)).clone();
        segmentConfig.initIdentityScope(type);
        segmentDao = new SegmentDao(segmentConfig, this);
        registerDao(SegmentEntity.class, segmentDao);

        noticeConfig = ((DaoConfig) daoConfigMap.get(NoticeDao.class)).clone();
        noticeConfig.initIdentityScope(type);
        noticeDao = new NoticeDao(noticeConfig, this);
        registerDao(NoticeEntity.class, noticeDao);

        dinnerConfig = ((DaoConfig) daoConfigMap.get(DinnerDao.class)).clone();
        dinnerConfig.initIdentityScope(type);
        dinnerDao = new DinnerDao(dinnerConfig, this);
        registerDao(DinnerEntity.class, dinnerDao);

        planConfig = ((DaoConfig) daoConfigMap.get(PlanDao.class)).clone();
        planConfig.initIdentityScope(type);
        planDao = new PlanDao(planConfig, this);
        registerDao(PlanEntity.class, planDao);

        redFlowerConfig = ((DaoConfig) daoConfigMap.get(RedFlowerDao.class)).clone();
        redFlowerConfig.initIdentityScope(type);
        redFlowerDao = new RedFlowerDao(redFlowerConfig, this);
        registerDao(RedFlowerEntity.class, redFlowerDao);

        // For databases upgraded from version 3 or earlier, OpenHelper creates this table by
        // calling BabySignInDao.createTable directly. Those databases therefore get the same
        // schema as fresh installs.
        babySignInConfig = ((DaoConfig) daoConfigMap.get(BabySignInDao.class)).clone();
        babySignInConfig.initIdentityScope(type);
        babySignInDao = new BabySignInDao(babySignInConfig, this);
        registerDao(BabySignInEntity.class, babySignInDao);

        redFlowerCommentConfig = ((DaoConfig) daoConfigMap.get(RedFlowerCommentDao.class)).clone();
        redFlowerCommentConfig.initIdentityScope(type);
        redFlowerCommentDao = new RedFlowerCommentDao(redFlowerCommentConfig, this);
        registerDao(RedFlowerCommentEntity.class, redFlowerCommentDao);

        // Adding a table needs several matching changes: another field pair and block here, a line
        // in clear(), matching createTable and registerDaoClass calls in DaoMaster, and an upgrade
        // step in OpenHelper with DBVERSION raised.
        EvaluationTeacherConfig = ((DaoConfig) daoConfigMap.get(EvaluationTeacherDao.class)).clone();
        EvaluationTeacherConfig.initIdentityScope(type);
        evaluationTeacherDao = new EvaluationTeacherDao(EvaluationTeacherConfig, this);
        // Registration order does not affect lookups, since registerDao keys each DAO by its
        // entity class.
        registerDao(EvaluationTeacherEntity.class, evaluationTeacherDao);
    }
}
