/*
 * Holds one question's answer for saving: the question id, the answer text, and a resource given
 * by its type and URL, each with a plain getter and setter.
 */
package com.ixbevan.student.entity.request;

/** 保存问题答案 */
public class SaveQuestionAnswerRequest {
	private String question_id;
	private String answer_solution;
	private String answer_resource_type;// 回答资源类型
	private String answer_resource_url;
	/**
	 * No accessor checks, trims or converts its value; null is stored and returned as given.
	 */
	public String getQuestion_id() {
		return question_id;
	}
	public void setQuestion_id(String question_id) {
		this.question_id = question_id;
	}
	public String getAnswer_solution() {
		return answer_solution;
	}
	public void setAnswer_solution(String answer_solution) {
		this.answer_solution = answer_solution;
	}
	public String getAnswer_resource_type() {
		return answer_resource_type;
	}
	public void setAnswer_resource_type(String answer_resource_type) {
		this.answer_resource_type = answer_resource_type;
	}
	public String getAnswer_resource_url() {
		return answer_resource_url;
	}
	public void setAnswer_resource_url(String answer_resource_url) {
		this.answer_resource_url = answer_resource_url;
	}
	
	 
}
