/*
 * One homework entry as a mutable bean: id, name, course name, start and end times, and two
 * separate state strings, each returned exactly as set.
 */
package com.ixbevan.student.entity.response;

public class Assignment {
	private String id;
	private String name;
	private String base_coursename;
	/**
	 * Start and end are plain strings, and nothing here checks that endTime comes after startTime
	 * or that either parses as a time.
	 */
	private String startTime;
	private String endTime;
	private String studentstate;
	private String workstate;
	
	
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getStudentstate() {
		return studentstate;
	}
	public void setStudentstate(String studentstate) {
		this.studentstate = studentstate;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getBase_coursename() {
		return base_coursename;
	}
	public void setBase_coursename(String base_coursename) {
		this.base_coursename = base_coursename;
	}
	public String getWorkstate() {
		return workstate;
	}
	public void setWorkstate(String workstate) {
		this.workstate = workstate;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
}
