/*
 * Carries an error-practice answer batch: a group id plus a list of ErrorQuestionAnswer items,
 * each exposed through a plain getter and setter.
 */
package com.ixbevan.student.entity.request;

import java.util.List;

public class SaveErrorPracticeRequest {
	private String question_error_group_id;// 问题错误分组ID
	private List<ErrorQuestionAnswer> answers_json;// 多个答案
	

	public String getQuestion_error_group_id() {
		return question_error_group_id;
	}

	public void setQuestion_error_group_id(String question_error_group_id) {
		this.question_error_group_id = question_error_group_id;
	}

	/**
	 * Returns the stored list itself, so changes made through it show here.
	 */
	public List<ErrorQuestionAnswer> getAnswers_json() {
		return answers_json;
	}

	public void setAnswers_json(List<ErrorQuestionAnswer> answers_json) {
		this.answers_json = answers_json;
	}

	
	
}
