/*
 * Manages the class's student rows and the logged-in user's own child. Sync methods post through
 * an API object and, only when doPost succeeds, merge the response into the database before
 * reading results back. syncStudents merges the class list and refresh time, and syncStudentDetail
 * replaces a student's parents. editStudent updates the student, the parents and the logged user,
 * and evaluateStudent bumps local counters and records a performance. Student lists come back with
 * the logged user's child first.
 */
package com.obnenia.service;

import android.content.Context;

import com.obnenia.api.BaseAPI;
import com.obnenia.api.EvaluationAPI;
import com.obnenia.api.EvaluationClassAPI;
import com.obnenia.api.StudentDetailAPI;
import com.obnenia.api.StudentEditorAPI;
import com.obnenia.api.params.EvaluationClassPm;
import com.obnenia.api.params.EvaluationPm;
import com.obnenia.api.params.StudentDetailPm;
import com.obnenia.api.params.StudentEditorPm;
import com.obnenia.api.params.StudentEditorSubPm;
import com.obnenia.dao.StudentDao;
import com.obnenia.entity.ParentEntity;
import com.obnenia.entity.PerformanceEntity;
import com.obnenia.entity.PerformanceModelEntity;
import com.obnenia.entity.StudentEntity;
import com.obnenia.entity.UserEntity;
import com.obnenia.net.LalaHttpException;
import com.obnenia.service.base.BaseService;
import com.obnenia.util.DateUtil;
import com.obnenia.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public final class StudentService extends BaseService {

    private StudentDao studentDao;

    public StudentService(Context context) {
        super(context);
        studentDao = (StudentDao) initSession().getDao(StudentEntity.class);
    }

    /**
     * On success, bumps the student's today, week, month and year counters by one locally instead
     * of syncing again. It also stores a PerformanceEntity built from the model whose flower id
     * matches the evaluation type, stamped with the current time and the server's returned id. The
     * post's status is returned either way.
     */
    public int evaluateStudent(EvaluationPm pm) throws LalaHttpException, JSONException {

        BaseAPI api = new EvaluationAPI(context, pm);

        if (api.doPost()) {
            StudentEntity entity = getStudentById(pm.getStudentId());
            entity.setTodayUp(entity.getTodayUp() + 1);
            entity.setWeekUp(entity.getWeekUp() + 1);
            entity.setMonthUp(entity.getMonthUp() + 1);
            entity.setYearUp(entity.getYearUp() + 1);
            updateStudent(entity);
            PerformanceModelService pms = new PerformanceModelService(context);
            PerformanceModelEntity pme = pms.getPerformanceModelByFlowerId(pm.getEvaluateTypeId());
            PerformanceService ps = new PerformanceService(context);
            PerformanceEntity item = new PerformanceEntity();
            item.setClassId(pm.getClassId());
            item.setName(pme.getName());
            item.setPic(pme.getPic());
            item.setStudentId(pm.getStudentId());
            item.setTime(DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
            item.setFlowerId(pm.getEvaluateTypeId());
            item.setId((Integer) api.getHandleResult());
            ps.savePerformance(item);
        }
        return api.getStatus();
    }

    public List getStudentsByClassId(int classId) {
        return getSortedStudentsByClassId(classId, 0);
    }

    /**
     * Keeps the DAO's order for sortType, then moves the first student whose id equals the logged
     * user's student id to index 0; the DAO's list must be modifiable.
     */
    public List getSortedStudentsByClassId(int classId, int sortType) {
        int currentUserId = getLoggedUser().getStudentId();

        List list = studentDao.getStudentListByClassId(classId, sortType);

        // move the logged-in user's own child to the top
        StudentEntity currentStudent = null;
        Iterator<StudentEntity> iter = list.iterator();
        while (iter.hasNext()) {
            StudentEntity item = iter.next();
            if (item.getStudentId() == currentUserId) {
                currentStudent = item;
                break;
            }
        }

        // For [A, B, C] with C as the user's child, the result is [C, A, B]; the others keep their
        // relative order.
        if (currentStudent != null) {
            list.remove(currentStudent);
            list.add(0, currentStudent);
        }
        return list;
    }

    /**
     * Merges the server's class list, a map keyed by student id, into the stored rows: stored
     * students missing from it are deleted, matched ones are updated and leftovers are inserted as
     * new. Returns the re-queried list, or null on a failed post.
     */
    public List syncStudents(EvaluationClassPm pm) throws LalaHttpException, JSONException {
        List<StudentEntity> list = null;
        BaseAPI api = new EvaluationClassAPI(context, pm);
        if (api.doPost()) {
            List<Long> ids = new ArrayList<Long>();

            Map<Integer, StudentEntity> map = (Map<Integer, StudentEntity>) api.getHandleResult();
            list = getSortedStudentsByClassId(pm.getClassId(), pm.getType());

            for (StudentEntity item : list) {
                // A stored student absent from the response is queued for deletion and skipped.
                StudentEntity student = map.get(item.getStudentId());
                if (null == student) {
                    ids.add(Long.valueOf(item.getStudentId()));
                    continue;
                }
                item.setName(student.getName());
                item.setPic(student.getPic());
                // Name and picture are always copied, but only the counter for the requested type:
                // 1 today, 2 week, 3 month, 4 year.
                switch (pm.getType()) {
                    case 1 :
                        item.setTodayUp(student.getTodayUp());
                        break;
                    case 2 :
                        item.setWeekUp(student.getWeekUp());
                        break;
                    case 3 :
                        item.setMonthUp(student.getMonthUp());
                        break;
                    case 4 :
                        item.setYearUp(student.getYearUp());
                        break;
                }
                // Removing matched entries leaves the map holding only students not yet stored,
                // plus the -10 entry.
                map.remove(item.getStudentId());
            }

            studentDao.insertOrReplaceInTx(list);

            if (ids.size() > 0) {
                studentDao.deleteByKeyInTx(ids);
            }

            // the entry keyed -10 carries the update time in its name
            String updateTime = map.get(-10).getName();
            // The -10 entry must be removed before the leftovers are inserted, or it would be
            // stored as a student.
            map.remove(-10);

            if (map.size() > 0) {
                for (StudentEntity item : map.values()) {
                    // Only newly inserted students get their pinyin computed here; updated rows
                    // keep the pinyin they had.
                    item.setPinyin(DeviceUtil.getPinyin(item.getName()));
                }
                studentDao.insertOrReplaceInTx(map.values());
            }
            // Re-queried, so the list comes sorted by the new counts.
            list = getSortedStudentsByClassId(pm.getClassId(), pm.getType());

            UserEntity user = getLoggedUser();
            // The logged user's name and picture are refreshed from their child's stored row,
            // which this sync may just have changed; nothing is written if the row is missing.
            StudentEntity studentEntity = getStudentById(user.getStudentId().intValue());
            if (null != studentEntity) {
                user.setName(studentEntity.getName());
                user.setPic(studentEntity.getPic());
                updateUserEntity(user);
            }

            RefreshTimeService rs = new RefreshTimeService(context);
            // RedFlowerService.syncRedFlowers also writes action type 5, so whichever sync ran
            // last sets this time.
            rs.saveRefreshTime(pm.getUserId(), pm.getClassId(), 5, updateTime);
        }
        return list;
    }

    /**
     * On success, replaces the student's parents with the server's list by deleting and then
     * inserting; on failure the stored rows are left alone. Either way the result is read from the
     * database.
     */
    public List syncStudentDetail(StudentDetailPm pm) throws LalaHttpException, JSONException {
        int studentId = pm.getStudentId();
        BaseAPI api = new StudentDetailAPI(context, pm);
        ParentService pas = new ParentService(context);
        if (api.doPost()) {
            List<ParentEntity> list = (List<ParentEntity>) api.getHandleResult();
            pas.deleteByStudentId(studentId);
            pas.saveParents(list);
        }
        return pas.getParentsByStudentId(studentId);
    }

    public void updateStudent(StudentEntity student) {
        studentDao.update(student);
    }

    /**
     * On success, updates the stored student's name, nickname and pinyin and replaces the parents
     * with those in pm. It then copies the name, the nickname, and the matching parent's relation
     * and id onto the logged user. Returns whether the post succeeded.
     */
    public boolean editStudent(StudentEditorPm pm) throws LalaHttpException, JSONException {

        BaseAPI api = new StudentEditorAPI(context, pm);
        boolean isSuccess = false;
        if (api.doPost()) {
            isSuccess = true;

            Map<String, Integer> map = (Map<String, Integer>) api.getHandleResult();

            // The student row and the parents are both keyed by pm.getStudentId().
            StudentEntity student = (StudentEntity) studentDao.load((long) pm.getStudentId());

            if (student != null) {
                student.setName(pm.getName());
                student.setNickName(pm.getNickName());
                student.setPinyin(DeviceUtil.getPinyin(pm.getName()));
                studentDao.update(student);
            }

            ParentService ps = new ParentService(context);
            ps.deleteByStudentId(pm.getStudentId());

            List<StudentEditorSubPm> subPms = pm.getList();

            List<ParentEntity> parentEntities = new ArrayList<ParentEntity>();
            UserEntity user = getLoggedUser();
            int bfId = 0;
            String relation = "";
            for (StudentEditorSubPm item : subPms) {
                ParentEntity entity = new ParentEntity();
                // The response map gives each parent's id, keyed by phone number.
                entity.setBfId(map.get(item.getTel()));
                entity.setClassId(pm.getClassId());
                entity.setEntrance(item.getEntrance());
                entity.setMobile(item.getTel());
                entity.setName(item.getRelation());
                entity.setStudentId(pm.getStudentId());
                parentEntities.add(entity);
                // The parent whose phone equals the logged user's mobile supplies the user's
                // relation and id. If none matches, the user is saved with 0 and an empty
                // relation; if several match, the last one wins.
                if (item.getTel().equals(user.getMobile())) {
                    bfId = map.get(item.getTel());
                    relation = item.getRelation();
                }
            }
            ps.saveParents(parentEntities);

            user.setName(pm.getName());
            user.setNickName(pm.getNickName());
            user.setRelation(relation);
            user.setBfId(bfId);

            updateUserEntity(user);
        }

        return isSuccess;
    }

    public StudentEntity getStudentById(int id) {
        return studentDao.getStudentInfoByStudentId(id);
    }

    /**
     * Deletes by primary key, the student id, the same key syncStudents uses for its deletions.
     */
    public void deleteStudentById(int id) {
        studentDao.deleteByKey((long) id);
    }
}
