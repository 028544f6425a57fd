/*
 * IResponse carrying a list of PreviewProblem items together with a studentNum string.
 */
package com.ixbevan.student.entity.response;

import com.zenmevan.entity.IResponse;

import java.util.List;

public class PreviewProblemsResponse implements IResponse{
	private List<PreviewProblem> problems;
	/**
	 * Set on its own rather than derived from the problems list, and kept as a String, so counting
	 * or comparing it needs parsing first.
	 */
	private String studentNum;

	public List<PreviewProblem> getProblems() {
		return problems;
	}
	public void setProblems(List<PreviewProblem> problems) {
		this.problems = problems;
	}
	public String getStudentNum() {
		return studentNum;
	}
	public void setStudentNum(String studentNum) {
		this.studentNum = studentNum;
	}
	
}
