/*
 * Builds the full server request URLs for the student client by joining fixed endpoint paths onto
 * four base URLs read from CommonConfig. Every field is a static final string evaluated once, in
 * textual order, when the class is first initialized, so later changes to what CommonConfig
 * returns are not seen here. The base fields must stay declared above the constants that use them.
 * The class only supplies these strings and sends no request itself.
 */
package com.ixbevan.student.commons;

import com.zenmevan.CommonConfig;

/**
 * Final holder of static URL strings; it has no instance state or methods.
 */
public final class BizInterface {

	/**
	 * Base for account operations such as login, validation codes and password reset. concat adds
	 * no separator, so each base must end with a slash: a base B/ plus userController/loginAjax.do
	 * gives B/userController/loginAjax.do, while B without the slash would run the two parts
	 * together.
	 */
	public static final String SERVICE_URL_PREFIX = CommonConfig.getServerBaseUrl();
	/**
	 * Base for most study features: preview, assignments, error book, question center and personal
	 * center.
	 */
	public static final String SERVICE_URL_MOBILE_PREFIX = CommonConfig.getServerBaseMobileUrl();

	/**
	 * The feedback base is used only by MY_FEED_BACK, and the analysis base below only by the
	 * message center constants. If a getter returned null, the first concat on it would throw and
	 * class initialization would fail.
	 */
	public static final String SERVICE_URL_FEED_BACK = CommonConfig.getServerFeedBackUrl();
	public static final String SERVICE_URL_ANALYSIS = CommonConfig.getServerAnalysisUrl();

	//公共接口
	public static final String LOGIN_URL = SERVICE_URL_PREFIX.concat("userController/loginAjax.do");//登录
	/**
	 * Unlike the question center entry below, these account endpoints use the non-mobile base.
	 */
	public static final String QUERY_USER_MESSAGE_URL = SERVICE_URL_PREFIX.concat("userController/searchAccountInfo.do");//查询账号信息
	public static final String SEND_VALIDECODE_URL = SERVICE_URL_PREFIX.concat("userController/sendValideCode.do");//发送验证码
	public static final String CHECK_VALIDECODE_URL = SERVICE_URL_PREFIX.concat("userController/checkValideCode.do");//校验验证码
	public static final String ACTIVITE_ACCOUNT_URL = SERVICE_URL_PREFIX.concat("userController/bindPhoneAndPwd.do");//激活账号
	public static final String RESET_PASSWORD_URL = SERVICE_URL_PREFIX.concat("userController/resetPwd.do");//重置密码
	/**
	 * The question center list is the one entry in this group built on the mobile base.
	 */
	public static final String QUERY_QUESTION_LIST_URL = SERVICE_URL_MOBILE_PREFIX.concat("questionController/queryQuestionList.do");//问题中心列表

	//预习
	public static final String GET_STUDENT_NEW_PUBLISH = SERVICE_URL_MOBILE_PREFIX.concat("previewController/getStudentNewPublish.do");//显示欢迎界面列表
	public static final String QUERY_BANNER_LIST = SERVICE_URL_MOBILE_PREFIX.concat("bannerController/queryBannerList.do");//轮播广告

	public static final String GET_ASSIGNMENTS = SERVICE_URL_MOBILE_PREFIX.concat("assignmentController/getAssignments.do");// 查询已结束和未结束的作业
	public static final String QUERY_REAL_QUESTION = SERVICE_URL_MOBILE_PREFIX.concat("questionController/queryRealQuestion.do");// 查询真题
	public static final String GET_ONE_STUDENT_ALL_SUBJECTS = SERVICE_URL_MOBILE_PREFIX.concat("commonController/getOneStudentAllSubjects.do");// 获取学生的所有科目
	 
	//错题本
	public static final String QUERY_ERROR_QUESTION_LIST = SERVICE_URL_MOBILE_PREFIX.concat("questionController/queryErrorQuestionList.do");//获取错题本列表 
	public static final String QUERY_ERROR_QUESTION_NUMBER = SERVICE_URL_MOBILE_PREFIX.concat("questionController/queryErrorQuestionNumber.do");//查询错题数量
	public static final String QUERY_GROUP_ERROR_QUESTIONS = SERVICE_URL_MOBILE_PREFIX.concat("questionController/groupErrorQuestions.do");//根据小节id模拟错题本组题  
	public static final String QUERY_GROUP_ERROR_RESOURCES = SERVICE_URL_MOBILE_PREFIX.concat("questionController/queryGroupErrorResources.do");//根据资源id模拟错题本组题  
	
	//作业
	public static final String GET_ONE_STUDENT_ALL_QUESTIONS = SERVICE_URL_MOBILE_PREFIX.concat("assignmentController/getOneStudentAllQuestions.do");// 查询作业里面所有问题与个人答案  
	public static final String QUERY_AT_ME = SERVICE_URL_MOBILE_PREFIX.concat("questionController/queryAtme.do");// 与我相关问题
	public static final String GET_QUESTIONS_BY_ASSIGNMENT_ID = SERVICE_URL_MOBILE_PREFIX.concat("assignmentController/getQuestionsByAssignmentId.do");// 得到作业里面所有问题
	public static final String GET_INVITEES_INFO = SERVICE_URL_MOBILE_PREFIX.concat("commonController/getInviteesInfo.do");// 获取帮课
	public static final String SAVE_INVITEE_INFO = SERVICE_URL_MOBILE_PREFIX.concat("commonController/saveInviteeInfo.do");// 答案里帮课
	public static final String SAVE_OR_UPDATE_MANY_QUESTION_ANSWER = SERVICE_URL_MOBILE_PREFIX.concat("assignmentController/saveOrUpdateManyQuestionAnswer.do");// 学生保存作业
	public static final String UPDATE_ONE_STUDENT_ASSIGNMENT_FINISH = SERVICE_URL_MOBILE_PREFIX.concat("assignmentController/updateOneStudentAssignmentFinish.do");// 学生提交作业
	public static final String SAVE_OR_UPDATE_ONE_QUESTION_ANSWER = SERVICE_URL_MOBILE_PREFIX.concat("assignmentController/saveOrUpdateOneQuestionAnswer.do");// 训练中的一道题保存答案
	public static final String SAVE_MANY_ERRO_RPRACTICE_ANSWER = SERVICE_URL_MOBILE_PREFIX.concat("questionController/saveManyErrorPracticeAnswer.do");// 提交错题本保存答案
	public static final String FINISH_ERROR_PRACTICE = SERVICE_URL_MOBILE_PREFIX.concat("questionController/finishErrorPractice.do");// 完成错题本练习
	public static final String SAVE_MY_RESOLUTION = SERVICE_URL_MOBILE_PREFIX.concat("assignmentController/saveMyResolution.do");// 对答案解析保存问题
	
	//	个人中心
	public static final String GET_MY_INFO = SERVICE_URL_MOBILE_PREFIX.concat("commonController/getMyInfo.do");// 个人中心  
	public static final String GET_COLLECTIONS = SERVICE_URL_MOBILE_PREFIX.concat("commonController/getCollections.do");// 查询收藏  
	public static final String DELETE_COLLECTION_BY_ID = SERVICE_URL_MOBILE_PREFIX.concat("commonController/deleteCollectionByID.do");// 删除收藏  
	/**
	 * The built path ends in getAnalysises2.do, so the constant name does not match the path
	 * exactly.
	 */
	public static final String GET_ANALYSISES = SERVICE_URL_MOBILE_PREFIX.concat("commonController/getAnalysises2.do");// 课程问题
	public static final String DELETE_ANALYSIS_BY_ID = SERVICE_URL_MOBILE_PREFIX.concat("commonController/deleteAnalysisByID.do");// 删除课程问题
	//	提交反馈
	public static final String MY_FEED_BACK = SERVICE_URL_FEED_BACK.concat("restful/submitAdvice.do");// 提交用户反馈  
	
	
	//修改密码
	public static final String UPDATE_BIND_INFO = SERVICE_URL_PREFIX.concat("userController/updateBindInfo.do");// 更换绑定手机号  
	/**
	 * Both phone-related endpoints sit on the account base and differ only in the final file name.
	 */
	public static final String UPDATE_PHONE_NUMBER = SERVICE_URL_PREFIX.concat("userController/updatePhoneNumber.do");// 更换手机号码
	
	/**
	 * Builds the same string as RESET_PASSWORD_URL; both name resetPwd.do on the account base.
	 */
	public static final String RESET_PASSWORD = SERVICE_URL_PREFIX.concat("userController/resetPwd.do");// 修改密码
	
	public static final String SET_PORTRAIT_PATH = SERVICE_URL_PREFIX.concat("userController/setPortraitPath.do");// 设置头像
	
	//消息中心
	public static final String QUERY_MESSAGE_LIST = SERVICE_URL_ANALYSIS.concat("restful/queryMessageList.do");// 获取课程消息列表 
	public static final String QUERY_REPLY_LIST = SERVICE_URL_ANALYSIS.concat("restful/replyList.do");//消息的回复信息  
	public static final String QUERY_MESSAGE_COUNT = SERVICE_URL_ANALYSIS.concat("restful/queryMessageCount.do");//获取未读数量 
	public static final String GOOD_COUNT = SERVICE_URL_ANALYSIS.concat("restful/goodCount.do");//点赞 
	public static final String SAVE_REPLY = SERVICE_URL_ANALYSIS.concat("restful/saveReply.do");//发表说说 
	 
	//预习
	public static final String SEARCH_THIS_TERM = SERVICE_URL_MOBILE_PREFIX.concat("commonController/searchThisTerm.do");//获取当前学期之前的所有课程
	public static final String QUERY_ONE_COURSE_REAL_QUESTIONS = SERVICE_URL_MOBILE_PREFIX.concat("questionController/queryOneCourseRealQuestions.do");//查询课程知识点的真题
	
	
	/**
	 * Both error-book result and question-id grouping endpoints sit under questionController on
	 * the mobile base.
	 */
	public static final String SHOW_ERROR_PRACTICE_RESULT = SERVICE_URL_MOBILE_PREFIX.concat("questionController/showErrorPracticeResult.do");//错题本做完提交显示做题结果
	public static final String GROUP_ERROR_QUESTIONS_BY_QUESTION_IDS = SERVICE_URL_MOBILE_PREFIX.concat("questionController/groupErrorQuestionsByQuestionIds.do");//通过题目id出错题
	
	/**
	 * Preview endpoints all live under previewController on the mobile base.
	 */
	public static final String GET_ONE_STUDENT_PREVIEWS = SERVICE_URL_MOBILE_PREFIX.concat("previewController/getOneStudentPreviews.do");//获取一个学生的预习
	public static final String GET_ONE_STUDENT_ONE_PREVIEW = SERVICE_URL_MOBILE_PREFIX.concat("previewController/getPreviewResourcesAndMicroCourse.do");//查询某个课程知识点和微课与资源
	public static final String GET_ONE_STUDENT_PROBLEMS = SERVICE_URL_MOBILE_PREFIX.concat("previewController/getOneStudentProblems.do");//查询某个课程知识点的问题
	
	/**
	 * Adding, updating and removing a student's questions share the previewController path and
	 * differ only in the final file name.
	 */
	public static final String ADD_PROBLEM = SERVICE_URL_MOBILE_PREFIX.concat("previewController/addProblem.do");//添加我的疑问
	public static final String UPDATE_PROBLEM = SERVICE_URL_MOBILE_PREFIX.concat("previewController/updateProblem.do");//修改我的疑问
	public static final String REMOVE_PROBLEM = SERVICE_URL_MOBILE_PREFIX.concat("previewController/removeProblem.do");//删除我的疑问
	public static final String ADD_ONE_STUDENT_PREVIEW_DURATION = SERVICE_URL_MOBILE_PREFIX.concat("previewController/addOneStudentPreviewDuration.do");//增加学生预习时长
	
}
