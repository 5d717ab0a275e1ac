/*
 * Collects the server address parts and the relative endpoint paths of the REST API.
 * getWebServerPath() builds the root URL, and each endpoint constant is a path with no leading
 * slash that is meant to follow that root. The root is rebuilt on every call, so a change to the
 * "obnenia.host" system property takes effect on the next request.
 */
package com.obnenia.api.params;

/**
 * 路径参数
 */
public class Urls {

	// 主机名称
	public static final String HOST = "api.example";
	// 端口
	public static final String PORT = "80";
	// 协议
	public static final String PROTOCOL = "http";
	// 项目下请求地址，上下文
	public static final String CONTEXT_PATH = "/rest/";

	// 服务器请求根地址; the system property "obnenia.host" (host[:port]) replaces HOST, read on each call
	public static String getWebServerPath() {
		return Urls.PROTOCOL + "://" + System.getProperty("obnenia.host", Urls.HOST) + Urls.CONTEXT_PATH;
	}

	public static final String REGISTER = "user/register";
	// 获取验证码
	public static final String OBTAIN_VERIFICATIONCODE = "user/verificationcode";
	// 验证码验证
	public static final String USER_VERIFYCODE = "user/verifycode";
	public static final String AUTH = "user/auth";
	/**
	 * Relative endpoint path for changing a password. It sits next to the UserChangePwdPm body,
	 * which sends mobile, password and newPwd.
	 */
	public static final String CHANGE_PWD = "user/changepwd";
	//忘记密码
	public static final String USER_FORGET_PWD = "user/forgetpwd";
	// 用户表APP登录
	public static final String USER_LOGIN = "user/login";
	/** 重新获取用户相关宝贝信息 */
	public static final String USER_BABIES = "user/getfamilybaby";
	/** 用户邀请信息 */
	public static final String USER_INVITATION = "students/invitation";
	// 用户表注销
	public static final String LOGOUT = "user/canceled";
	// 用户表销户
	public static final String USER_CANCEL = "user/cancel";
	// 用户编辑信息
	public static final String USER_EDITOR = "user/editor";
	// 用户头像
	public static final String USER_HEAD = "user/head";
	// 用户更改手机号码
	public static final String USER_CHANGE_MOBILE = "user/changemobile";
	// update devToken
	public static final String UPDATE_DEVICE_TOKEN = "user/updateDevToken";

	// 意见反馈
	public static final String SUGGEST = "customer/suggest";

	/** 老师班级相关 */
	public static final String CLASS_LIST = "classes/list";
	/** 老师班级添加 */
	public static final String CLASS_ADD = "classes/add";
	/** 老师班级-编辑 */
	public static final String CLASS_EDITOR = "classes/editor";
	/** 老师班级-删除 */
	public static final String CLASS_DEL = "classes/del";
	/** 老师班级-积分排行 */
	public static final String CLASS_DYNAMIC = "classes/dynamic";

	/** 宝贝相关 */
	public static final String STUDENTS_LIST = "students/list";
	/** 宝贝添加 */
	public static final String STUDENTS_ADD = "students/add";
	/** 宝贝-编辑 */
	public static final String STUDENTS_EDITOR = "students/editor";
	/** 宝贝-删除 */
	public static final String STUDENTS_DEL = "students/del";
	/** 宝贝-详情 */
	public static final String STUDENTS_DETAIL = "students/detail";

	/** 老师相关 */
	public static final String TEACHER_LIST = "teacher/list";
	/** 老师添加 */
	public static final String TEACHER_ADD = "teacher/add";
	/** 老师-编辑 */
	public static final String TEACHER_EDITOR = "teacher/editor";
	/** 老师-删除 */
	public static final String TEACHER_DEL = "teacher/del";
	/** 老师-分数管理 */
	public static final String TEACHER_GRADE = "teacher/grade";
	/** 老师-现金红包分享 */
	public static final String TEACHER_CASH = "teacher/cash";

	// 红花表
	public static final String RED_FLOWER = "evaluation/getTodayClassEvaluation";
	/**
	 * Relative endpoint path, distinct from RED_FLOWER above even though both relate to red
	 * flowers.
	 */
	public static final String FLOWER_LIST = "flower/list";
	// 赠送红花
	public static final String FLOWER_SEND = "flower/sendFlower";
	// 消息表
	public static final String MSG_LIST = "msg/list";

	// 添加最新消息
	public static final String MSG_ADD = "msg/add";

	// 获取教育日志
	public static final String EVAL_MONTH = "students/getSurveyByMonth";

	// 老师评价
	public static final String EVALUATION = "evaluation/evaluate";

	// 老师反馈
	public static final String PARENT_FEEDBACK = "feedback/parent";

	// 老师评价-列表
	public static final String EVALUATION_INFO = "evaluation/info";

	// 老师评价-列表-次数统计
	public static final String EVALUATION_TYPE_DETAIL = "evaluation/evaluaTypeInfo";

	// 家长评价
	public static final String PARENT_EVAL = "students/saveSurvey";

	// 通知通用记录表
	public static final String NOTICE_LIST = "notice/noticeList";

	// 添加通用评价
	public static final String EVALUATION_ADD = "evaluation/add";

	// 课程表
	public static final String COURSE_LIST = "course/courseList";

	// 点赞
	public static final String EVALUATION_PRAISE = "evaluation/setBabyEvaluationPraise";

	// Check Version
	public static final String VERSION_UPDATE = "app/version";

	// 添加班级相册照片——老师(image/multipart)
	public static final String MSG_UPLOAD = "msg/upload";

	// 老师审核——老师(image/multipart)
	public static final String MSG_REVIEW = "msg/review";

	// 发消息给单个人
	public static final String MSG_ADDPRIVATE = "msg/addprivate";

	// 通用记录表-评价统计-班级
	public static final String EVALUATION_CLASS = "evaluation/statistics_class";

	// 通用记录表-评价统计-学生
	public static final String EVALUATION_STUDENT = "evaluation/statistics_student";

	// 签到统计
	public static final String BABY_SIGN_IN_LIST = "signin/getBabySigninList";

	/** 食谱列表 */
	public static final String RECIPE_LIST = "recipe/getRecipeList";
}
