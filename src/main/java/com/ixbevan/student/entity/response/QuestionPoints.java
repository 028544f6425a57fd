/*
 * Holds one point name string, returned exactly as set and null until then.
 */
package com.ixbevan.student.entity.response;

public class QuestionPoints {
	private String pointName;

	public String getPointName() {
		return pointName;
	}
	public void setPointName(String pointName) {
		this.pointName = pointName;
	}
	
}
